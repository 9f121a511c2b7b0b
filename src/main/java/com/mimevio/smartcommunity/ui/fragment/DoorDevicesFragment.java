/*
 * Lists the door-access devices and lets the user open one of them. On each resume the list is
 * rebuilt from the device list that SmartApp holds, which HomeFragment stores there. Only devices
 * of type 1 or 2 are kept. Tapping a row's open button shows a loading dialog that cannot be
 * cancelled and asks CallPresenter to open that gate. The presenter answers through openSuccess,
 * which changes that row's icon, or through requestFail, which shows the error message.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.call.CallPresenter;
import com.mimevio.smartcommunity.mvp.call.CallView;
import com.mimevio.smartcommunity.ui.adapter.DoorDevicesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description:智能门禁
 */
public class DoorDevicesFragment extends BaseMVPFragment implements CallView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initView with no data and filled only in onResume, so its empty view shows until
     * onResume finds matching devices.
     */
    private DoorDevicesAdapter opendoorAdapter;


    private CallPresenter callPresenter;


    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_devices);
        ButterKnife.bind(this, getContentView());
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initView();
    }


    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        opendoorAdapter = new DoorDevicesAdapter(null);
        opendoorAdapter.bindToRecyclerView(recyclerView);

        View emptyView = View.inflate(getActivity(), R.layout.empty_layout, null);
        opendoorAdapter.setEmptyView(emptyView);

        callPresenter = new CallPresenter(this);

        opendoorAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.tv_open) {

                // The row position indexes the adapter's current data, so the device sent is the
                // one the tapped row shows.
                SipDevs dataItem = opendoorAdapter.getData().get(position);
                User.oneUser user = SmartApp.getInstance().getCurrentUser();
                showLoding("正在开门中...", false);
                // The row position goes along with the request and comes back in openSuccess, so
                // that method can find the row to update.
                callPresenter.ctrlGate(dataItem.getDevId(), user.getPhone(), position);
            }
        });
    }

    @Override
    public void openSuccess(String msg, Integer position) {
        dismissLoging();

        // position is an adapter position, not a child index
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        // Null is not a BaseViewHolder, so a row that is not laid out at the moment, such as one
        // scrolled off screen, keeps its old icon while the toast still shows.
        if (viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).setImageResource(R.id.iv_image, R.mipmap.open);
        }
        ToastUtils.showShort("开门成功");
    }

    @Override
    public void requestFail(String msg) {
        dismissLoging();
        ToastUtils.showShort(msg);
    }

    @Override
    public void requestSuccess(String msg) {

    }

    @Override
    public void getDoorPwd(DoorPwd doorPwd) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // With no signed-in user nothing is rebuilt, and the adapter keeps whatever it already
        // holds.
        if (SmartApp.getInstance().getCurrentUser() != null) {

            // Drops the current child views before the list is refilled from the shared device
            // list, through the layout manager so the list keeps track of them.
            recyclerView.getLayoutManager().removeAllViews();

            List<SipDevs> sipDevs = SmartApp.getInstance().getSipDevs();
            if (sipDevs != null && sipDevs.size() > 0) {

                List<SipDevs> sipDevs1 = new ArrayList<>();
                for(int i =0;i<sipDevs.size();i++){
                    // Types 3 and 4 are the office and lobby devices that HomeFragment calls. For
                    // example, shared types [1, 3, 2, 4] give two rows.
                    if(sipDevs.get(i).getDevType()==1||sipDevs.get(i).getDevType()==2){
                        sipDevs1.add(sipDevs.get(i));
                    }
                }

                // If no device has type 1 or 2, setNewData is skipped and the adapter keeps its
                // earlier rows.
                if (sipDevs1.size() > 0) {
                    opendoorAdapter.setNewData(sipDevs1);
                }
            }
        }


    }

    @NonNull
    @Override
    public BasePresenter initDaggerPresenter() {
        // Nothing is injected. The CallPresenter is built by hand in initView.
        return null;
    }

    @Override
    public void getSipDevListSuccess(List<SipDevs> sipDevs) {

    }
}
