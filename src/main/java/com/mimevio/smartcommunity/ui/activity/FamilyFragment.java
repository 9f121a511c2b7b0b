/*
 * Shows the houses of the signed-in user's household and opens a household screen for the tapped
 * house. initView builds the list with an empty placeholder. initData then asks FamilyPresenter
 * once for the houses, keyed by the household id, and registers the row click handler. Results
 * come back through the ResidentView callbacks, and only getHouseSuccess acts on them, replacing
 * the rows when the list is non-empty.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.resident.FamilyPresenter;
import com.mimevio.smartcommunity.mvp.resident.ResidentView;
import com.mimevio.smartcommunity.ui.adapter.FamilyAdapter;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.List;

@Route(path = "/activity/family_path")
public class FamilyFragment extends BaseMVPActivity implements ResidentView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private FamilyAdapter familyAdapter;
    private FamilyPresenter familyPresenter;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.bar_recycler);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        toolBar.setTitleText("我的房屋");
        toolBar.setBackground(R.drawable.bar_background);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        familyPresenter = new FamilyPresenter(this);
        familyAdapter = new FamilyAdapter(null);
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView tvContent = emptyView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.no_data));
        familyAdapter.setEmptyView(emptyView);
        familyAdapter.bindToRecyclerView(recyclerView);
        refreshLayout.setEnableRefresh(false);
        initData();
    }

    public void initData() {
        // The houses are requested once, at creation, and onResume does not request them again, so
        // returning to this screen shows the rows already loaded.
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if (user != null) {
            familyPresenter.getHouseList(user.getHouseholdId());
        }

        // Only taps on the houses view inside a row are handled.
        familyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.houses:
                    House house = familyAdapter.getData().get(position);
                    // Passes the house's full name, ids and role to the household route. The role
                    // is sent as an int parsed from the role value string, so that string must
                    // hold a number or parseInt throws NumberFormatException.
                    ARouter.getInstance().
                            build("/activity/house_hold").
                            withString("roomAddr", house.getFullName()).
                            withString("houseId", house.getHouseId()).
                            withString("projectId", house.getProjectId()).
                            withString("buildingId", house.getBuildingId()).
                            withInt("role", Integer.parseInt(house.getRoleValue())).
                            navigation();
                    break;
            }
        });
    }

    @Override
    public void getHouseSuccess(List<House> list) {
        // An empty or null list leaves the current rows in place, so the empty view stays until
        // some house arrives.
        if (list != null && list.size() > 0) {
            familyAdapter.setNewData(list);
        }
    }

    @Override
    public void getHouseHoldSuccess(List<HouseHold> list) {

    }

    @Override
    public void requestSuccess(String s) {

    }

    @Override
    public void requestFail(String s) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
