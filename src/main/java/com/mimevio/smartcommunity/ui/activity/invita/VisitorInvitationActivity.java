/*
 * Shows the current user's visitor invitations as a paged list with pull-to-refresh and load-more.
 * onResume and pull-to-refresh set page to 1 and ask VisitorPresenter for the household's first
 * page, while load-more first increments page. visitorInvitationListSuccess replaces the list when
 * page is 1 and appends otherwise, and requestFail gives back a page that failed to load. The page
 * field, shared by all these handlers, is what ties each response to the request that caused it.
 * Tapping a child view of a list item opens the invitation-detail route with that record's id and
 * status.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.bean.VisitorInvitation;
import com.mimevio.smartcommunity.mvp.visitor.VisitorPresenter;
import com.mimevio.smartcommunity.mvp.visitor.VisitorView;
import com.mimevio.smartcommunity.ui.adapter.InviteAdapter;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.List;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/activity/visitor_invitation_path")
public class VisitorInvitationActivity extends BaseMVPActivity implements VisitorView {


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in initView; when it is null, no list request is sent and the refresh and
     * load-more listeners are never installed.
     */
    private User.oneUser user;

    private VisitorPresenter visitorPresenter;

    /**
     * 1-based number of the page last requested; a response is treated as a first page exactly
     * when this is 1.
     */
    private int page = 1;

    /**
     * Not sent with requests; it only decides whether a returned page was the last one.
     */
    private int size = 10;

    private InviteAdapter inviteAdapter;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.bar_recycler);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        // initView uses the bound toolbar, list and refresh layout, so it must come after
        // ButterKnife.bind.
        initView();
    }

    public void initView() {
        toolBar.setTitleText("我的邀请");
        // The user must be set before initData runs, because initData checks it.
        user = SmartApp.getInstance().getCurrentUser();
        toolBar.setBackground(R.drawable.bar_background);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        visitorPresenter = new VisitorPresenter(this);
        // The adapter starts with no data, so the empty view set below shows until the first page
        // arrives.
        inviteAdapter = new InviteAdapter(null);
        //设置数据为空时的布局
        View view = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.no_data) );
        inviteAdapter.setEmptyView(view);
        inviteAdapter.bindToRecyclerView(recyclerView);
        //设置 Header 为 贝塞尔圆圈 样式
        BezierCircleHeader header = new BezierCircleHeader(SmartApp.getInstance());
        header.setPrimaryColors(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color));
        refreshLayout.setRefreshHeader(header);
        //设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(SmartApp.getInstance())
                .setAnimatingColor(
                        ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color))
                .setSpinnerStyle(SpinnerStyle.Scale));
        // initData needs user and visitorPresenter set, and initListener needs inviteAdapter, all
        // of which are created above.
        initData();
        initListener();
    }

    public void initData() {
        if (user != null) {
            refreshLayout.setOnRefreshListener((refreshlayout) -> {
                page = 1;
                visitorPresenter.appGetAccessVisitorPage(user.getHouseholdId() ,page);
            });
            refreshLayout.setOnLoadMoreListener(refreshlayout -> {
                // The page counter moves forward before the request. For example, after page 2 is
                // shown, load-more asks for page 3; if that fails, requestFail sets page back to
                // 2.
                page++;
                visitorPresenter.appGetAccessVisitorPage(user.getHouseholdId(), page);
            });
        }

    }

    public void initListener() {
        inviteAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data. The status string must hold an integer,
            // or Integer.parseInt throws NumberFormatException.
            VisitorInvitation.RecordsBean recordsBean = inviteAdapter.getData().get(position);
            ARouter.getInstance().build("/activity/invita_detail")
                    .withString("id", recordsBean.getId())
                    .withInt("status", Integer.parseInt(recordsBean.getStatus()))
                    .navigation();

        });
    }

    @Override
    public void requestSuccess(String message) {

    }

    @Override
    public void requestFail(String message) {
        // A failure may follow either request, so both spinners are closed; the load-more one
        // closes after 1000 ms. A failed load-more gives its page back, so the next one asks again.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(1000);
    }

    @Override
    public void getHouseSuccess(List<House> houses) {

    }

    @Override
    public void visitorInvitationSuccess(VisitorInvitation.RecordsBean accessVisitor) {
    }

    @Override
    public void visitorInvitationListSuccess(VisitorInvitation accessVisitorList) {
        List<VisitorInvitation.RecordsBean> recordsBeanList = accessVisitorList.getRecords();
        // Load-more is switched on again here because an earlier short page may have switched it
        // off.
        if (page == 1) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            inviteAdapter.setNewData(recordsBeanList);
        } else {
            refreshLayout.finishLoadMore(1000);
            inviteAdapter.addData(recordsBeanList);
            // Fewer records than size marks the last page: 7 of 10 disables load-more, while
            // exactly 10 keeps it on, so the next request may return an empty page. This check
            // runs only for pages after the first.
            refreshLayout.setEnableLoadMore(recordsBeanList.size() < size ? false : true);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, and that response replaces the
        // whole list.
        page = 1;
        if (user != null) {
            visitorPresenter.appGetAccessVisitorPage(user.getHouseholdId(), page);
        }
    }


    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // The screen's presenter is the VisitorPresenter built in initView, not one supplied
        // through this hook.
        return null;
    }
}
