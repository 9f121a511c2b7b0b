/*
 * Lists visitor door-access records for the current user's household, paged, with pull-to-refresh
 * and load-more. onCreateView inflates the layout and binds the views, then initView sets up the
 * adapter, empty view, header and footer, and initData creates the RecordPresenter and registers
 * the pull listeners. Each request calls appGetAccessVisitorPage with the household id, the stored
 * time and a page number, and results come back through VisitorListSuccess or requestFail. The
 * shared page field decides whether a response replaces the list or is appended, so every sender
 * sets it before calling the presenter.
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
import com.mimevio.smartcommunity.ui.adapter.VisitorOpendoorAdapter;

import java.util.List;

public class VisitorOpendoorFragment extends BaseMVPFragment implements RecordView {
    private RecordPresenter recordPresenter;
    private VisitorOpendoorAdapter visitorOpendoorAdapter;
    /**
     * One-based page of the request in flight; it is reset to 1 for refresh, resume and search,
     * and incremented for load-more.
     */
    private int page = 1;
    /**
     * Expected rows per page, compared with each load-more result to decide whether more pages can
     * exist; the presenter is not given this value.
     */
    private int size = 10;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Defaults to 0 (all); onResume, refresh and load-more send the last searched value.
     */
    private int time;

    /**
     * Stores a new time and reloads from page 1. It needs recordPresenter, created in initData, so
     * it may only be called after onCreateView. It does nothing without a current user.
     */
    public void searchVisitor(int time) {
        page = 1;
        this.time = time;
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if(user != null) {
            recordPresenter.appGetAccessVisitorPage(user.getHouseholdId(),this.time, 1);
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

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with no rows, so the empty layout below is shown until data arrives.
        visitorOpendoorAdapter = new VisitorOpendoorAdapter(null);
        visitorOpendoorAdapter.bindToRecyclerView(recyclerView);
        View view = View.inflate(getActivity(),R.layout.empty_layout,null);
        visitorOpendoorAdapter.setEmptyView(view);

        // Header and footer use the application context and the theme colour.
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
            // Registered only if a user exists now; the lambdas keep this user, and without one
            // the pulls trigger no request.
            refreshLayout.setOnRefreshListener(refreshlayout -> {
                page = 1;
                recordPresenter.appGetAccessVisitorPage(user.getHouseholdId(), time,page);
            });
            refreshLayout.setOnLoadMoreListener(refreshlayout ->{
                // Advances before sending; requestFail steps back if this request fails.
                page ++;
                recordPresenter.appGetAccessVisitorPage(user.getHouseholdId(),time, page);
            });
        }
    }

    @Override
    public void MyRecordListSuccess(Resident resident) {

    }

    @Override
    public void requestFail(String mesg) {
        // Both refresh and load-more are finished, since either request may be the one that
        // failed. A failed load-more gives its page back, so the next one asks again.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(1000);
        ToastUtils.showShort(mesg);
    }

    @Override
    public void VisitorListSuccess(Visitor visitor) {
        List<Visitor.RecordsBean> data = visitor.getRecords();
        // Page 1 replaces the data and turns load-more back on; later pages append. For example,
        // page 2 returning 10 rows keeps load-more on, while 4 rows turns it off.
        if(page ==1) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            visitorOpendoorAdapter.setNewData(data);
        }else {
            // The footer finishes after a 1000 ms delay.
            refreshLayout.finishLoadMore(1000);
            visitorOpendoorAdapter.addData(data);
            refreshLayout.setEnableLoadMore(!(data.size() < size));
        }
    }

    @Override
    @NonNull
    public BasePresenter initDaggerPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the last searched time, which later pulls use too.
        page = 1;
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if(user != null) {
            recordPresenter.appGetAccessVisitorPage(user.getHouseholdId(), time, 1);
        }
    }


}
