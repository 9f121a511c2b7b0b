/*
 * Shows visitor invitations in a pull-to-refresh list as an InviteView. onCreateView sets the
 * bar_recycler layout, binds the views, runs ARouter injection and styles the status bar. It then
 * calls initView, which creates the InvitePresenter, the adapter with its empty view, and the
 * refresh header and footer, then calls initData and initListener in that order. The page counter
 * is shared state: refresh and onResume set it to 1, and each load-more adds one.
 */
package com.mimevio.smartcommunity.ui.fragment.invite;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.Invite;
import com.mimevio.smartcommunity.mvp.invite.InvitePresenter;
import com.mimevio.smartcommunity.mvp.invite.InviteView;
import com.mimevio.smartcommunity.ui.adapter.InviteAdapter;

import java.util.ArrayList;

/**
 * 访客邀请
 */
public class InviteFragment extends BaseMVPFragment implements InviteView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private InviteAdapter inviteAdapter;
    private int page = 1;
    private int size = 5;

    private InvitePresenter invitePresenter;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.bar_recycler);
        ButterKnife.bind(this, getContentView());
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initView();
    }

    /**
     * 通过presenter创建进行访问的对象
     */
    @NonNull
    @Override
    public BasePresenter initDaggerPresenter() {
        return null;
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter gets this fragment as its view.
        invitePresenter = new InvitePresenter(this);
        inviteAdapter = new InviteAdapter(null);
        View view = View.inflate(getContext(), R.layout.empty_layout, null);
        // The empty layout is inflated fresh here, so replacing its tv_content text with no_police
        // changes only this fragment's empty view.
        TextView tv = view.findViewById(R.id.tv_content);
        tv.setText(getString(R.string.no_police));
        inviteAdapter.setEmptyView(view);
        inviteAdapter.bindToRecyclerView(recyclerView);
        BezierCircleHeader header = new BezierCircleHeader(SmartApp.getInstance());
        header.setPrimaryColors(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color));
        refreshLayout.setRefreshHeader(header);
        // The header and footer are built on the application context and tinted with theme_color.
        refreshLayout.setRefreshFooter(new BallPulseFooter(SmartApp.getInstance()).setAnimatingColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color))
            .setSpinnerStyle(SpinnerStyle.Scale));
        /*add the datas*/
        initData();
        initListener();
    }

    public void initData() {
        /*refreshlistener*/
        refreshLayout.setOnRefreshListener(refreshLayout -> page = 1);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> page++);
    }

    public void initListener() {
        inviteAdapter.setOnItemChildClickListener((adapter, view, position) -> new ArrayList<>());
    }

    @Override
    public void getInviteListSuccess(Invite bean) {
    }

    @Override
    public void requestFail(String msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment restarts the counter, so the next load-more moves to page 2.
        page = 1;

    }

}
