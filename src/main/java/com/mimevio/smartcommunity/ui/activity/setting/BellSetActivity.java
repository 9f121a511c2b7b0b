/*
 * Shows the call-settings screen. It sets the layout, binds the toolbar, makes the status bar
 * translucent in light mode, and sets the toolbar's title and background. Nothing is loaded or
 * saved here, and it has no presenter.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.os.Bundle;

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

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/activity/bell_path")
public class BellSetActivity extends BaseMVPActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bell);

        // Binding must come before initView, which reads toolBar.
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    public void initView() {
        toolBar.setTitleText("通话设置");
        toolBar.setBackground(R.drawable.bar_background);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // No presenter is supplied because the screen sends no requests.
        return null;
    }
}
