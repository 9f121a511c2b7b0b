/*
 * Home screen that drives the signed-in user's setup. Creating the view requests the user info.
 * SuccessResult then stores the user in SmartApp, fills the header, asks for the SIP device list
 * and the messages, and registers the user's SIP account with Linphone. getSipDevListSuccess
 * shares the device list app-wide and remembers the office (type 3) and lobby (type 4) SIP names
 * that the call shortcuts dial. Message results fill a news list and a notice dialog, and the
 * unread count is posted on EventBus. A refresh event fetches the user again and runs the whole
 * chain once more. A Linphone listener reports failed registrations while the fragment is resumed.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.CallOutgoingActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.base.EventConfig;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.Message;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.bean.UnReadMessage;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.call.CallPresenter;
import com.mimevio.smartcommunity.mvp.call.CallView;
import com.mimevio.smartcommunity.mvp.message.MessagePresenter;
import com.mimevio.smartcommunity.mvp.message.MessageView;
import com.mimevio.smartcommunity.mvp.user.UserPresenter;
import com.mimevio.smartcommunity.mvp.user.UserView;
import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.mimevio.smartcommunity.ui.activity.MessageDetailActivity;
import com.mimevio.smartcommunity.ui.adapter.NewsAdapter;
import com.mimevio.smartcommunity.ui.view.CommonFunction;
import com.mimevio.smartcommunity.update.NoticeDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.LinphoneAccountCreator;
import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.mediastream.Log;

/**
 * 首页
 */


@Route(path = "/activity/main_path")
public class HomeFragment extends BaseMVPFragment implements UserView, CallView, MessageView {


    @BindView(R.id.community_name)
    TextView community_name;


    @BindView(R.id.rv_news)
    RecyclerView recyclerView;

    private NewsAdapter newsAdapter;

    private UserPresenter userPresenter;
    private CallPresenter callPresenter;

    private MessagePresenter messagePresenter;
    /**
     * SIP name of the last type 4 device in the device list. It stays null until
     * getSipDevListSuccess finds one.
     */
    private String lobby_sip;
    @BindView(R.id.ll_fkyq)
    LinearLayout ll_fkyq;
    /**
     * SIP name of the last type 3 device, set the same way as lobby_sip.
     */
    private String office_sip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events arrive for the
        // fragment's whole life, not just while its view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home);
        ButterKnife.bind(this, getContentView());
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        userPresenter = new UserPresenter(this);
        // The reply arrives in SuccessResult, and initView and registerSip use both callPresenter
        // and messagePresenter, so both must exist by then.
        userPresenter.getUserInfo();

        callPresenter = new CallPresenter(this);

        // Builds mCoreListener, which registerSip and onResume add to the Linphone core. It must
        // run before either one.
        initLogin();
        messagePresenter = new MessagePresenter(this);
    }

    @Override
    public void FailMessage(String msg) {

    }

    @Override
    public void LogoutSuccess(String msg) {

    }

    @Override
    public void SuccessResult(User user) {
        // Other screens read this stored user through getCurrentUser. showClick and
        // DoorDevicesFragment treat null as not signed in.
        SmartApp.getInstance().setUser(user.getSysUser());

        initView(user.getSysUser());
        registerSip(user.getSysUser());

    }

    public void initView(User.oneUser user) {


        community_name.setText(user.getProjectName() + "欢迎您回家");

        // The answer comes back in getSipDevListSuccess. That fills the shared list that
        // DoorDevicesFragment shows and the SIP names the call buttons use.
        callPresenter.getDevSipList(user.getProjectId(), user.getUserId());

        // The unread total comes back in getMessageNum.
        messagePresenter.appGetCountMessageNotify(user.getUserId(), "0");
        // Each run of initView, including one started by a refresh event, builds a new adapter and
        // click listener that replace the ones on the RecyclerView.
        newsAdapter = new NewsAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter.bindToRecyclerView(recyclerView);

        // The records come back in messageListSuccess.
        messagePresenter.appGetMessageNotifyPage(user.getUserId(), 1, null, "0", 5);


        newsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_news) {

                Message.RecordsBean bean = newsAdapter.getData().get(position);

                Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("content", bean.getContent());
                startActivity(intent);

                // The message's fields are copied into the intent before the row is removed, so
                // each opened message drops off the home list.
                newsAdapter.remove(position);

            }
        });


    }


    public void registerSip(User.oneUser user) {
        mAccountCreator = LinphoneCoreFactory.instance().createAccountCreator(LinphoneManager.getLc(), null);
        String pwd = user.getSipPassword();
        String sip = user.getSipName();
        String host = EventConfig.SIP_ADDR;
        String ha1 = null;
        String algo = null;

        String displayName = null;

        LinphoneAddress.TransportType transport;
        // The account is registered over UDP. The host comes from EventConfig.SIP_ADDR.
        transport = LinphoneAddress.TransportType.LinphoneTransportUdp;
        //注册到SIP服务器
        LinphoneManager.saveCreatedAccount(sip, sip, pwd, ha1, algo, displayName, host, transport);
        // onResume also adds this listener and onPause removes it.
        LinphoneManager.getLc().addListener(mCoreListener);
    }


    private LinphoneCoreListener mCoreListener;
    private LinphoneAccountCreator mAccountCreator;

    /**
     * 初始化注册对象
     */
    private void initLogin() {

        //动态获取录音和相机权限
        checkAndRequestCallPermissions();

        mCoreListener = new LinphoneCoreListenerBase() {
            @Override
            public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State cstate, String message) {
                super.callState(lc, call, cstate, message);
            }

            @Override
            public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState cstate, String smessage) {

                super.registrationState(lc, cfg, cstate, smessage);

                // Only a failed registration produces output: a long toast that carries the
                // server's message. Other states only reach the base class.
                if (cstate == LinphoneCore.RegistrationState.RegistrationFailed) {
                    Toast.makeText(getActivity(), "Failure: "
                            + smessage, Toast.LENGTH_LONG).show();

                }
            }
        };
    }


    @OnClick({R.id.ll_hjds, R.id.ll_hjglc, R.id.ll_fkyq, R.id.ll_house, R.id.ll_face})
    public void showClick(View view) {
        // Read once per click. With no user, every shortcut opens the phone-binding prompt.
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        switch (view.getId()) {

            case R.id.ll_hjds:
                if (user != null) {
                    Intent lobby = new Intent(getContext(), CallOutgoingActivity.class);
                    // The value is null when the device list has not arrived yet or has no type 4
                    // device.
                    lobby.putExtra("sipName", lobby_sip);
                    // 4 is the same type code that getSipDevListSuccess uses to pick lobby_sip.
                    lobby.putExtra("devType", 4);
                    startActivity(lobby);
                } else
                    new CommonFunction(getContext()).bindPhone();
                break;
            case R.id.ll_hjglc:
                if (user != null) {
                    Intent intent = new Intent(getContext(), CallOutgoingActivity.class);
                    intent.putExtra("sipName", office_sip);
                    // 3 is the type code that getSipDevListSuccess uses to pick office_sip.
                    intent.putExtra("devType", 3);
                    startActivity(intent);
                } else
                    new CommonFunction(getContext()).bindPhone();
                break;


            case R.id.ll_fkyq:
                if (user != null)
                    ARouter.getInstance().build("/activity/add_visitor_path").navigation();
                else
                    new CommonFunction(getContext()).bindPhone();
                break;

            case R.id.ll_house:

                if (user != null) {
                    ARouter.getInstance().build("/activity/family_path").navigation();
                } else
                    new CommonFunction(getContext()).bindPhone();

                break;
            case R.id.ll_face:

                if (user != null) {
                    ARouter.getInstance().build("/activity/face_fragment_path").navigation();
                } else
                    new CommonFunction(getContext()).bindPhone();

                break;
            default:
                break;
        }
    }

    /**
     * 检查SIP账号配置,无配置时提示
     */
    public void refreshAccounts() {
        // The same warning shows in two cases: there are no proxy configs, or there are some but
        // none is the default.
        if (LinphoneManager.getLc().getProxyConfigList() != null && LinphoneManager.getLc().getProxyConfigList().length > 0) {

            if (LinphoneManager.getLc().getDefaultProxyConfig() == null) {
                ToastUtils.showShort("当前无语音/视频账号配置信息");
            }

        } else {
            ToastUtils.showShort("当前无语音/视频账号配置信息");
        }
    }

    //动态获取录音和相机权限
    private void checkAndRequestCallPermissions() {
        ArrayList<String> permissionsList = new ArrayList<String>();
        // Both checks ask the package manager about this app's own package. Each gives
        // PERMISSION_GRANTED or a denied code.
        int recordAudio = getActivity().getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, getActivity().getPackageName());
        int camera = getActivity().getPackageManager().checkPermission(Manifest.permission.CAMERA, getActivity().getPackageName());


        if (recordAudio != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.RECORD_AUDIO);
        }

        if (camera != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }


        // Only missing permissions are requested, with request code 0. If both are already
        // granted, no dialog appears. If only the camera is missing, the array holds just CAMERA.
        if (permissionsList.size() > 0) {
            String[] permissions = new String[permissionsList.size()];
            permissions = permissionsList.toArray(permissions);
            ActivityCompat.requestPermissions(getActivity(), permissions, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults lines up with permissions by index, so each entry logs one permission's
        // outcome.
        for (int i = 0; i < permissions.length; i++) {
            Log.i("[Permission] " + permissions[i] + " is " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        }
    }

    @Override
    public void SuccessMessage(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDoorPwd(DoorPwd doorPwd) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // removed in onPause: registration failures are reported again once home is back
        LinphoneManager.getLc().addListener(mCoreListener);

        refreshAccounts();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so failure toasts appear only while this screen is
        // resumed.
        LinphoneManager.getLc().removeListener(mCoreListener);
    }


    @NonNull
    @Override
    public BasePresenter initDaggerPresenter() {
        // Nothing is injected. The user, call and message presenters are built by hand in
        // onCreateView.
        return null;
    }

    @Override
    public void openSuccess(String msg, Integer position) {

    }

    @Override
    public void requestFail(String msg) {

    }

    @Override
    public void requestSuccess(String msg) {

    }

    @Override
    public void getSipDevListSuccess(List<SipDevs> sipDevs) {

        // A null or empty reply leaves the shared list and both SIP names as they were.
        if (sipDevs != null && sipDevs.size() > 0) {
            SmartApp.getInstance().setSipDevs(sipDevs);
            for (int i = 0; i < sipDevs.size(); i++) {
                // If several devices share a type, the last one wins. For example, types [3 "a", 4
                // "b", 3 "c"] set office_sip to "c" and lobby_sip to "b".
                if (sipDevs.get(i).getDevType() == 3) {
                    office_sip = sipDevs.get(i).getSipName();
                }
                if (sipDevs.get(i).getDevType() == 4) {
                    lobby_sip = sipDevs.get(i).getSipName();
                }
            }
        }
    }

    @Override
    public void messageListSuccess(Message message) {


        List<Message.RecordsBean> records = message.getRecords();

        // An empty reply keeps the old rows and shows no dialog.
        if (records != null && records.size() > 0) {

            newsAdapter.setNewData(records);

            // The notice dialog opens on every non-empty reply, using the same records the list
            // shows.
            NoticeDialogFragment.newInstance(records).show(getActivity().getSupportFragmentManager(), "dialog");

        }

    }

    @Override
    public void getMessageNum(UnReadMessage unReadMessage) {

        // Only a positive total is posted. A zero count posts nothing, so subscribers keep the
        // count they last got.
        if (unReadMessage != null && unReadMessage.getTotal() > 0) {
            EventBus.getDefault().post(new CommonEvent(EventConfig.messageTotal, unReadMessage.getTotal()));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent commonEvent) {

        // equals is called on the constant, so an event with a null message is just ignored.
        if (EventConfig.isRefresh.equals(commonEvent.getMessage())) {
            // This leads back into SuccessResult. That rebuilds the list adapter, requests the
            // devices and messages again, and registers the SIP account once more.
            userPresenter.getUserInfo();
        }
    }
}
