/*
 * Shows a single message: the title and body come from the starting intent's "title" and "content"
 * extras and go into the toolbar and a text view. The status bar is made translucent with a
 * light-mode style, and the screen has no presenter.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

@Route(path = "/activity/message_detail_path")
public class MessageDetailActivity extends BaseMVPActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.message_detail);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra yields null, which is passed on to the views as is.
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        toolBar.setTitleText(title);
        toolBar.setBackground(R.drawable.bar_background);
        tv_content.setText(content);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
