/*
 * Pages the current user's notification messages into a list as a MessageView, with
 * MessagePresenter fetching pages and results arriving through messageListSuccess and requestFail.
 * The user and the presenter are taken at construction. The typed constructor also keeps the type
 * in the arguments and, for type 3, asks for the first page at once. Refresh, load-more and search
 * requests send the shared page, type, time and size fields, and page decides whether a result
 * replaces the list or is appended. requestFail moves page back after a failed load-more.
 */
package com.mimevio.smartcommunity.ui.fragment.message;

import android.content.Intent;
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
import com.mimevio.smartcommunity.bean.Message;
import com.mimevio.smartcommunity.bean.UnReadMessage;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.message.MessagePresenter;
import com.mimevio.smartcommunity.mvp.message.MessageView;
import com.mimevio.smartcommunity.ui.activity.MessageDetailActivity;
import com.mimevio.smartcommunity.ui.adapter.MessageAdapter;

import java.util.List;

/**
 * 通知信息
 */
public class NoticeFragment extends BaseMVPFragment implements MessageView {

    private int page = 1;
    private int size = 10;
    /**
     * Default filter sent with requests until searchVisitor or the arguments replace it.
     */
    private String type = "3";
    private String time = "0";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private MessageAdapter messageAdapter;

    /**
     * Read once in the constructor. When it is null, no request is sent and no refresh listeners
     * are set.
     */
    private User.oneUser user;

    private MessagePresenter messagePresenter;

    /**
     * The system re-creates the fragment with this; onCreateView takes the type back from the
     * arguments.
     */
    public NoticeFragment() {
        user = SmartApp.getInstance().getCurrentUser();
        messagePresenter = new MessagePresenter(this);
    }

    public NoticeFragment(String type) {
        // Calling this() first makes user and presenter exist before the early request below.
        this();
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
        // The type has to parse as an integer, or NumberFormatException is thrown. Any value other
        // than 3 sends nothing here.
        if (Integer.parseInt(type) == 3) {
            if (user != null) {
                messagePresenter.appGetMessageNotifyPage(user.getUserId(), 1, "3", "0", size);
                // After asking for page 1 with time "0", it sends the read-status update with null
                // ids.
                unReadToReaded(null);
            }
        }
    }

    public void searchVisitor(String type, String time) {
        this.type = type;
        this.time = time;
        // Resetting to page 1 makes the answer replace the list instead of being appended.
        page = 1;
        if (user != null) {
            messagePresenter.appGetMessageNotifyPage(user.getUserId(), page, type, time, size);
        }
    }

    public void unReadToReaded(String ids) {
        if (user != null) {
            messagePresenter.appUpdateMessageNotifyIsRead(user.getUserId(), ids);
        }
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_message);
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
        // The arguments replace whatever type the field held, so the constructor's value reaches
        // the adapter even after re-creation. A missing Bundle makes requireArguments throw.
        type = requireArguments().getString("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter(null, type);
        messageAdapter.bindToRecyclerView(recyclerView);
        View view = View.inflate(getActivity(), R.layout.empty_layout, null);
        messageAdapter.setEmptyView(view);
        BezierCircleHeader header = new BezierCircleHeader(SmartApp.getInstance());
        header.setPrimaryColors(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new BallPulseFooter(SmartApp.getInstance()).setAnimatingColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.theme_color))
            .setSpinnerStyle(SpinnerStyle.Scale));
        initData();
    }

    private void initData() {
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the message_item child open the detail screen, carrying the record's
            // title and content.
            if (view.getId() == R.id.message_item) {
                // The position indexes getData().
                Message.RecordsBean net = messageAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), MessageDetailActivity.class);
                intent.putExtra("title", net.getTitle());
                intent.putExtra("content", net.getContent());
                startActivity(intent);
            }
        });
        // Without a user, no handler is registered here for pull-to-refresh or load-more.
        if (user != null) {
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                page = 1;
                messagePresenter.appGetMessageNotifyPage(user.getUserId(), page, type, time, size);
            });
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                page++;
                // Example: with page at 2, a load-more asks for page 3 with the current type and
                // time.
                messagePresenter.appGetMessageNotifyPage(user.getUserId(), page, type, time, size);
            });
        }
    }

    @Override
    public void messageListSuccess(Message message) {
        List<Message.RecordsBean> records = message.getRecords();
        // A null page returns at once. An empty one is a page like any other: a first page empties
        // the list, a later one ends paging.
        if (records == null) {
            return;
        }
        // A first page turns load-more back on even if the page is short, closes the refresh
        // header and replaces the list.
        if (this.page == 1) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            messageAdapter.setNewData(records);
        } else {
            // The footer closes after a 1000 ms delay.
            refreshLayout.finishLoadMore(1000);
            messageAdapter.addData(records);
            // With size 10, a page of 7 records turns load-more off, while a full page of 10
            // leaves it on.
            refreshLayout.setEnableLoadMore(records.size() < size ? false : true);
        }
    }

    @Override
    public void requestFail(String msg) {
        // Both indicators are closed because the failure could come from either a refresh or a
        // load-more. A failed load-more gives its page back, so the next one asks again.
        if (page > 1) {
            // Example: a load-more to page 3 fails, page drops to 2, and the next load-more asks
            // for 3 again.
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(1000);
        // The failure message is shown as a short toast.
        ToastUtils.showShort(msg);
    }

    @Override
    public void getMessageNum(UnReadMessage unReadMessage) {

    }

    @Override
    public void requestSuccess(String msg) {

    }


    @Override
    public void onResume() {
        super.onResume();


    }
}
