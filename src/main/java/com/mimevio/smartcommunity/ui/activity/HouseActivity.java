/*
 * Lists the houses of the signed-in user's household so that one can be chosen, then routes to
 * /activity/zhuhu_set_path with that house's id, hire flag and role. It uses FamilyPresenter and
 * the ResidentView callbacks, like the household list screen, but shows the rows through
 * HouseAdapter. It requests the houses in onResume, so the list is fetched again every time the
 * screen is shown. Only getHouseSuccess changes what is displayed.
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
import com.mimevio.smartcommunity.ui.adapter.HouseAdapter;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.List;

@Route(path = "/activity/house_path")
public class HouseActivity extends BaseMVPActivity implements ResidentView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private HouseAdapter houseAdapter;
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
        toolBar.setTitleText("选择房屋");
        toolBar.setBackground(R.drawable.bar_background);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        familyPresenter = new FamilyPresenter(this);
        // Starts with no data, so the empty view set below shows until the first non-empty result
        // arrives.
        houseAdapter = new HouseAdapter(null);
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView tvContent = emptyView.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.no_data));
        houseAdapter.setEmptyView(emptyView);
        houseAdapter.bindToRecyclerView(recyclerView);
        // Pull-to-refresh is disabled, because onResume does the reloading.
        refreshLayout.setEnableRefresh(false);
        initData();
    }

    public void initData() {
        // Taps on a row's item_house view open the chosen house, and other child views are
        // ignored.
        houseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_house:
                    House house = houseAdapter.getData().get(position);
                    // Unlike the household route, the role and hire flag are passed as raw
                    // strings, so nothing is parsed here.
                    ARouter.getInstance().
                            build("/activity/zhuhu_set_path").
                            withString("houseId", house.getHouseId()).
                            withString("isHired", house.getHireFlag()).
                            withString("role", house.getRoleValue()).
                            navigation();

                    break;
            }
        });
    }

    @Override
    public void getHouseSuccess(List<House> list) {
        // A non-empty list replaces the rows, while an empty or null result keeps the previous
        // rows shown.
        if (list != null && list.size() > 0) {
            houseAdapter.setNewData(list);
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
        // No request is made without a signed-in user, which leaves the empty view in place.
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if (user != null) {
            familyPresenter.getHouseList(user.getHouseholdId());
        }

    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
