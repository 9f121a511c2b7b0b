/*
 * Sets up a call-record list screen as a CallView. The type given at construction is kept in the
 * fragment arguments, and once the view exists, initView reads it back and hands it to a
 * CallAdapter bound to the RecyclerView. onCreateView sets the layout, binds the views and styles
 * the status bar before calling initView, so the bound fields are filled before initView uses
 * them. The refresh layout gets a Bezier circle header and a ball-pulse footer, both in the theme
 * color.
 */
package com.mimevio.smartcommunity.ui.fragment.call;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.Call;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.mvp.call.CallView;
import com.mimevio.smartcommunity.ui.adapter.CallAdapter;

import java.util.List;

public class CallHistoryFragment extends BaseMVPFragment implements CallView {

    private int page = 1;
    private int size = 10;
    private int allPage = 1;

    private List<Call.RecordsBean> allData;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private CallAdapter callAdapter;

    private int type;

    /**
     * The system re-creates the fragment with this; the type comes back from the arguments.
     */
    public CallHistoryFragment() {
    }

    /**
     * Writes the type to both the field and the arguments Bundle under "type". The arguments are
     * what initView reads, so a fragment re-created through the no-argument constructor still gets
     * its type back.
     */
    public CallHistoryFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_message);
        // Binding must follow setContentView, since it looks up recycler_view and refreshlayout
        // inside getContentView() and fails if either is absent.
        ButterKnife.bind(this, getContentView());
        // 沉浸式状态栏、状态栏黑色字体样式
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

    private void initView() {
        // The Bundle must exist, or requireArguments throws IllegalStateException. A Bundle
        // without "type" yields 0.
        type = requireArguments().getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null as its data and gets the type read just above.
        callAdapter = new CallAdapter(null, type);
        callAdapter.bindToRecyclerView(recyclerView);
        View view = View.inflate(getActivity(), R.layout.empty_layout, null);
        callAdapter.setEmptyView(view);
        BezierCircleHeader header = new BezierCircleHeader(SmartApp.getInstance());
        header.setPrimaryColors(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color));
        refreshLayout.setRefreshHeader(header);
        // The header and footer are both built on the application context and tinted with
        // theme_color.
        refreshLayout.setRefreshFooter(new BallPulseFooter(SmartApp.getInstance()).setAnimatingColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color))
                .setSpinnerStyle(SpinnerStyle.Scale));
    }

    @Override
    public void getSipDevListSuccess(List<SipDevs> bean) {
    }

    @Override
    public void getDoorPwd(DoorPwd bean) {

    }

    @Override
    public void openSuccess(String msg, Integer position) {

    }

    @Override
    public void requestSuccess(String msg) {

    }

    @Override
    public void requestFail(String msg) {

    }

}
