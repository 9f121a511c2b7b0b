/*
 * Lists the households of one house and lets the user add or remove them. Route extras fill
 * houseId, projectId, buildingId, roomAddr and role. The views are then bound, and initView sets
 * up the toolbar, adapter and empty view before initData asks FamilyPresenter for the list. The
 * presenter answers through the ResidentView callbacks: getHouseHoldSuccess filters and shows the
 * list, and requestSuccess, reached after a delete, reloads it.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.mvp.resident.FamilyPresenter;
import com.mimevio.smartcommunity.mvp.resident.ResidentView;
import com.mimevio.smartcommunity.ui.adapter.ResidentAdapter;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/house_hold")
public class ResidentActivity extends BaseMVPActivity implements ResidentView {


    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private ResidentAdapter residentAdapter;

    @Autowired(name = "houseId")
    String houseId;

    @Autowired(name = "projectId")
    String projectId;

    @Autowired(name = "buildingId")
    String buildingId;

    @Autowired(name = "roomAddr")
    String roomAddr;

    @Autowired(name = "role")
    int role = 0;

    private FamilyPresenter familyPresenter;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.bar_recycler);
        QMUIStatusBarHelper.translucent(this);//透明化状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);    //状态栏改为深色
        // Injection must come before initView, which reads roomAddr, role and the ids; without it
        // they stay null and 0.
        ARouter.getInstance().inject(this);
        // Binding must also come before initView, because toolBar, recyclerView and refreshLayout
        // are null until then.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        toolBar.setTitleText(roomAddr);
        toolBar.setBackground(R.drawable.bar_background);

        familyPresenter = new FamilyPresenter(this);


        // The adapter starts with no data, so the empty view shows until the first result arrives;
        // role is passed to the adapter as well.
        residentAdapter = new ResidentAdapter(null, role);
        toolBar.setRightText("+添加");
        toolBar.setOnRightListener(new Toolbar.OnRightListener() {
            @Override
            public void onRightClick() {
                // Passes the address under the key "room", not "roomAddr", together with the three
                // ids and the role.
                ARouter.getInstance()
                        .build("/activity/add_zhufu_path")
                        .withString("houseId", houseId)
                        .withString("projectId", projectId)
                        .withString("buildingId", buildingId)
                        .withString("room", roomAddr)
                        .withInt("role", role).navigation();
                // Finishing here means this list is not resumed when the add screen closes; the
                // list is only loaded from initData and requestSuccess.
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View view = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.no_data));
        residentAdapter.setEmptyView(view);
        residentAdapter.bindToRecyclerView(recyclerView);

        // Pull-to-refresh is off, so a reload only comes from initData or requestSuccess.
        refreshLayout.setEnableRefresh(false);
        initData();

    }

    public void initData() {
        familyPresenter.getHouseholdList(houseId);
        residentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_delete:
                    // position indexes the adapter's filtered list, which can differ from the
                    // server list when role is 3.
                    HouseHold houseHold = residentAdapter.getData().get(position);
                    showDeleteDialog(houseId, houseHold.getHouseholdId(),position);
                    break;
            }
        });
    }


    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private void showDeleteDialog(String houseId, String householdid, Integer position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("确定要移除该住户吗？");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming starts the removal; success comes back through requestSuccess, which
                // reloads the list, and failure comes back through requestFail.
                familyPresenter.appDeleteHousehold(houseId, householdid);
            }
        });
        dialog.show();
    }

    @Override
    public void getHouseHoldSuccess(List<HouseHold> data) {
        // A null result leaves the adapter's current data unchanged; an empty one empties the list.
        if (data != null) {
            // A fresh list is built so that setNewData replaces the shown rows instead of adding
            // to them. Example: with role 3 and role values "1", "2", "3", two rows are shown.
            List<HouseHold> currentHouses = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // role 3 does not see members with role value 2
                if (role == 3 && Integer.parseInt(data.get(i).getRoleValue()) == 2) {
                    continue;
                }
                currentHouses.add(data.get(i));
            }
            residentAdapter.setNewData(currentHouses);
        }
    }


    @Override
    public void requestSuccess(String msg) {
        // Any successful request reloads the household list for the same houseId.
        familyPresenter.getHouseholdList(houseId);
    }

    @Override
    public void requestFail(String msg) {
        // A failure only shows the message; the list stays as it was.
        ToastUtils.showShort(msg);
    }

    /**
     * House lists are ignored; this screen only shows households.
     */
    @Override
    public void getHouseSuccess(List<House> data) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
