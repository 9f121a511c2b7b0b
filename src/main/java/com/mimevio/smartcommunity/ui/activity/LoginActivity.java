/*
 * Login screen that signs a user in either by phone number plus SMS code or through WeChat
 * authorization; both paths end in the same presenter login call. Clicks enter through
 * onViewClicked, which checks input locally before it calls the presenter. The presenter answers
 * through the LoginView callbacks, which close the loading dialog and then either record the login
 * type and open the main screen or clear the stored users. A one-minute countdown locks the
 * send-code button, and an event-bus message can close the screen from outside.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mimevio.smartcommunity.MainActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.base.EventConfig;
import com.mimevio.smartcommunity.bean.WxinUser;
import com.mimevio.smartcommunity.mvp.login.LoginPresenter;
import com.mimevio.smartcommunity.mvp.login.LoginView;
import com.mimevio.smartcommunity.utils.CommonUtils;

import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/activity/login_path")
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView, TextWatcher, CustomAdapt {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.privacy_policy)
    TextView privacy_policy;
    @BindView(R.id.agree)
    CheckBox agree;
    //是否显示密码
    private boolean isOpenEye = false;
    /**
     * Running send-code countdown, kept so onDestroy can cancel it; null until the first code is
     * requested.
     */
    private CountDownTimer codeTimer;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
    }

    private void initView() {
        etPassword.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        // The policy text is stored as HTML in resources and rendered here as styled text.
        privacy_policy.setText(Html.fromHtml(getResources().getString(R.string.privacy_policy)));
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // A missing or unknown network only produces a warning toast; the screen still loads and
        // login can still be attempted.
        if(networkType == NetworkUtils.NetworkType.NETWORK_NO || networkType == NetworkUtils.NetworkType.NETWORK_UNKNOWN){
            ToastUtils.showShort(getString(R.string.no_network));
        }
    }

    @NonNull
    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.tv_login,R.id.ll_wxlogin,R.id.tv_send_code,R.id.privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login: //登录
                toLogin();
                break;
            case R.id.ll_wxlogin: //微信登录
                //判断有无安装微信
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    doThirdPartyLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.showShort(getString(R.string.install_weixin));
                }
                break;
            case R.id.tv_send_code: //获取验证码
                String phone = etPhone.getText().toString().trim();
                // The phone is trimmed first, so a field holding only spaces counts as empty; both
                // checks return before any request or countdown starts.
                if (phone.isEmpty()){
                    ToastUtils.showShort(getString(R.string.empty_username));
                    return;
                }
                if (!CommonUtils.isPhoneNumber(phone)){
                    ToastUtils.showShort(getString(R.string.check_hone_number_tip));
                    return;
                }
                // The button is locked before the request and is unlocked only by the countdown's
                // onFinish; sendCodeFail does not re-enable it, so after a failed send the user
                // still waits the full minute.
                tv_send_code.setClickable(false);
                getPresenter().sendCode(phone);
                // Runs 60000 ms in steps of 1000 ms; onTick shows whole seconds left, so 42000 ms
                // remaining displays 42 followed by the seconds character.
                codeTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long l) {
                        tv_send_code.setText((l / 1000) + "秒");
                    }

                    @Override
                    public void onFinish() {
                        tv_send_code.setClickable(true);
                        tv_send_code.setText(getString(R.string.send_code));
                    }
                }.start();
                break;
            case R.id.privacy_policy:
                startActivity(new Intent(this, WebviewActivity.class));
                break;
        }
    }

    //登陆
    private void toLogin() {
        String phone = etPhone.getText().toString().trim();
        String code = etPassword.getText().toString().trim();
        // Checks run in this order: phone, then code, then the agreement checkbox; the first
        // failure shows its toast and stops.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showShort(getString(R.string.empty_username));
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort(getString(R.string.empty_password));
            return;
        }
        if (!agree.isChecked()){
            ToastUtils.showShort(getString(R.string.agree));
            return;
        }
        // The loading dialog opened here is closed by loginSuccess or loginFail. The account sent
        // to the presenter is the phone number prefixed with "SMS@", with type "phone_login",
        // which is the value loginSuccess treats as a phone login.
        showLoding(getString(R.string.logining), false);
        //手机登录
        getPresenter().login("SMS@"+phone, code, "phone_login");
    }

    // 第三方登录
    private void doThirdPartyLogin(SHARE_MEDIA share_media) {
        // Asks the UMeng SDK for the user's profile on the chosen platform; the listener opens the
        // loading dialog in onStart and every other callback closes it. The answer arrives through
        // onActivityResult, which hands it back to the SDK.
        UMShareAPI.get(getContext()).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // The label starts as a generic logging-in text and becomes platform-specific for
                // WeChat or QQ.
                String loging = "正在" + "登录";
                if (share_media == SHARE_MEDIA.WEIXIN) {
                    loging = "正在" + "微信登录";
                } else if (share_media == SHARE_MEDIA.QQ) {
                    loging = "正在" + "QQ登录";
                }
                showLoding(loging, false);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Every failure path closes the dialog opened in onStart before it shows an error.
                if (null == map) {
                    dismissLoging();
                    showErrorDialog(getString(R.string.login_fail));
                    return;
                }
                String accessToken = map.get("accessToken");    //获得access_token；
                String openid = map.get("openid");              //微信openid；
                String unionid = map.get("unionid");            //微信unionid
                String name = map.get("name");                  //用户名
                String profile_image_url = map.get("profile_image_url");
                String gender = map.get("gender");

                // Gender becomes "1" only for the exact male value; any other value, including a
                // missing one, becomes "0".
                gender = "男".equals(gender) ? "1" : "0";

                //其他参数
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openid)) {
                    // The access token and openid must both be present; the other profile fields
                    // may be null.
                    dismissLoging();
                    showErrorDialog(getString(R.string.login_fail));
                    return;
                }

                // Only WeChat goes on. Its profile is stored in the app object first, and then the
                // presenter logs in with the unionid prefixed by "WX@", an empty code and type
                // "wx_login". Any other platform ends in the login-failed dialog.
                if (share_media == SHARE_MEDIA.WEIXIN) {    //微信登陆
                    WxinUser wxinUser = new WxinUser();
                    wxinUser.setGender(gender);
                    wxinUser.setName(name);
                    wxinUser.setOpenid(openid);
                    wxinUser.setProfile_image_url(profile_image_url);
                    wxinUser.setUnionid(unionid);
                    SmartApp.getInstance().setWxinUser(wxinUser);
                    //微信登录
                    getPresenter().login("WX@"+unionid, "", "wx_login");
                } else {
                    dismissLoging();
                    showErrorDialog(getString(R.string.login_fail));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                dismissLoging();
                showErrorDialog(getString(R.string.author_fail));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismissLoging();
                showErrorDialog(getString(R.string.login_cancle));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching the send-code view once the screen
        // is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    // 关闭登录界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent messageEvent) {
        // Any event whose message equals ACTIVITY_FINISH closes this screen; delivery happens on
        // the main thread.
        if (EventConfig.ACTIVITY_FINISH.equals(messageEvent.getMessage())) {
            this.finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the UMeng SDK finish the authorization started in
        // doThirdPartyLogin and call its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both input fields share this watcher, so any edit in either one hides tvPassword.
        tvPassword.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //发送验证码成功
    @Override
    public void sendCodeSuccess(String result) {

    }

    //发送验证码失败
    @Override
    public void sendCodeFail(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    //登录成功
    @Override
    public void loginSuccess(String result) {
        dismissLoging();
        // Any result other than "phone_login" is recorded as a WeChat login. The main screen is
        // started before this one finishes.
        if ("phone_login".equals(result)){
            SmartApp.getInstance().setLoginType("phone_login");
        }else {
            SmartApp.getInstance().setLoginType("wx_login");
        }
        Toast.makeText(LoginActivity.this, getString(R.string.login_success),Toast.LENGTH_SHORT).show();
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        this.finish();
    }

    //登录失败
    @Override
    public void loginFail(String errorMessage) {
        dismissLoging();
        // Clears both stored users, including the WeChat profile saved just before the presenter
        // call, so a failed attempt leaves no user behind.
        SmartApp.getInstance().setUser(null);
        SmartApp.getInstance().setWxinUser(null);
        ToastUtils.showShort(errorMessage);
    }

    @Override
    public void bindSuccess(String result) {

    }

    @Override
    public boolean isBaseOnWidth() {
        // With width-based adaptation off, AndroidAutoSize scales this screen against the design
        // height of 667 dp returned by getSizeInDp.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of closing login. The flag passed is
        // isFinishing(), so while the activity is not finishing the move only takes effect when it
        // is the root of its task.
        moveTaskToBack(isFinishing());
    }
}
