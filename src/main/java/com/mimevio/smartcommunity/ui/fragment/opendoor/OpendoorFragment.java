/*
 * Shows the current user's own door-opening history as a paged list with pull-to-refresh and
 * load-more. onCreateView inflates the layout and binds the views, then initView builds the
 * adapter, refresh header and footer, and initData creates the RecordPresenter and wires the pull
 * listeners. Every request goes through getMyOpenDoorHistoryList with the household id, the stored
 * time value and a page number, and the presenter answers through MyRecordListSuccess or
 * requestFail. The page field is shared state: the listeners, onResume and searchVisitor set it
 * before a request, and the callbacks read it to tell a first page from an appended one.
 */
package com.mimevio.smartcommunity.ui.fragment.opendoor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.Resident;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.bean.Visitor;
import com.mimevio.smartcommunity.mvp.record.RecordPresenter;
import com.mimevio.smartcommunity.mvp.record.RecordView;
import com.mimevio.smartcommunity.ui.adapter.OpendoorAdapter;

import java.util.List;

public class OpendoorFragment extends BaseMVPFragment implements RecordView {
    private RecordPresenter recordPresenter;
    private OpendoorAdapter opendoorAdapter;
    /**
     * One-based page of the last request; the callbacks read it, so it must be set before each
     * request is sent.
     */
    private int page = 1;
    /**
     * Page length used only to detect the last page: a load-more that returns fewer rows turns
     * load-more off. It is not passed to the presenter.
     */
    private int size = 10;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filter value sent with every request; it stays 0 until searchVisitor stores another.
     */
    private int time = 0;
    /**
     * Starts a fresh page-1 query with a new time. It uses recordPresenter from initData, so it
     * must run after onCreateView. With no current user, nothing is sent.
     */
    public void searchVisitor(int time) {
        page = 1;
        this.time = time;
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if(user != null) {
            recordPresenter.getMyOpenDoorHistoryList(user.getHouseholdId(), time, 1);
        }
    }
    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_message);
        ButterKnife.bind(this,getContentView());
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initView();
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data, so the empty layout set below shows until the first response
        // arrives.
        opendoorAdapter = new OpendoorAdapter(null);
        opendoorAdapter.bindToRecyclerView(recyclerView);
        View view1 = View.inflate(getActivity(),R.layout.empty_layout,null);
        opendoorAdapter.setEmptyView(view1);

        // Header and footer are built on the application context and tinted with the theme colour.
        BezierCircleHeader classicsHeader = new BezierCircleHeader(SmartApp.getInstance());
        classicsHeader.setPrimaryColors(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color));//更改主题
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setRefreshFooter(new BallPulseFooter(SmartApp.getInstance()).setAnimatingColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color)).setSpinnerStyle(SpinnerStyle.Scale));

        initData();
    }

    private void initData() {
        recordPresenter = new RecordPresenter(this);
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if(user != null) {
            // The listeners capture the user present at this moment. If there is no user then,
            // none are registered, and pulls send no request.
            refreshLayout.setOnRefreshListener(refreshlayout -> {
                page = 1;
                recordPresenter.getMyOpenDoorHistoryList(user.getHouseholdId(),time,page);
            });
            refreshLayout.setOnLoadMoreListener(refreshlayout ->{
                    page++;
                    recordPresenter.getMyOpenDoorHistoryList(user.getHouseholdId(),time,page);
            });
        }
    }

    @Override
    public void MyRecordListSuccess(Resident resident) {
        List<Resident.RecordsBean> data = resident.getRecords();
        // Page 1 replaces the list and re-enables load-more; later pages append. For example, if
        // page 3 returns 7 rows, 7 < 10, so load-more is switched off.
        if(page ==1) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            opendoorAdapter.setNewData(data);

        }else {
            // Finishes the footer after a 1000 ms delay.
            refreshLayout.finishLoadMore(1000);
            opendoorAdapter.addData(data);
            refreshLayout.setEnableLoadMore(!(data.size() < size));
        }
    }

    @Override
    public void VisitorListSuccess(Visitor visitor) {

    }

    @Override
    @NonNull
    public BasePresenter initDaggerPresenter() {
        return null;
    }

    @Override
    public void requestFail(String mesg) {
        // a failed load-more gives its page back, so the next one asks again
        if (page > 1) {
            page--;
        }
        // Both indicators are finished because either a refresh or a load-more may be the request
        // that failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(1000);
        ToastUtils.showShort(mesg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the stored time, the last searched value, which later
        // pulls use too.
        page = 1;
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if(user != null) {
            recordPresenter.getMyOpenDoorHistoryList(user.getHouseholdId(), time, 1);
        }
    }
}
