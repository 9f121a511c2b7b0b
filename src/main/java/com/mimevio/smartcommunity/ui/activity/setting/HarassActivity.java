/*
 * Shows a screen with a titled toolbar on layout activity_harass, reached through the router path
 * /activity/harass_path. onCreateView inflates the layout, binds the toolbar, injects router
 * arguments, makes the status bar translucent with dark icons, and then sets the toolbar title and
 * background in initView.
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

@Route(path = "/activity/harass_path")
public class HarassActivity extends BaseMVPActivity {
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_harass);
        // Binding must follow setContentView so the toolBar id can be found.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView calls toolBar directly, so it must run after binding has filled that field.
        initView();
    }

    public void initView() {
        toolBar.setTitleText("防骚扰");
        toolBar.setBackground(R.drawable.bar_background);
    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return null;
    }
}
