/*
 * Shows a fixed HTML page bundled in the app's assets inside a WebView, under a titled light
 * status bar. The screen has no presenter and makes no requests of its own.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

/**
 * 隐私政策：显示 assets 中的隐私政策页面
 */
@Route(path = "/activity/webview_path")
public class WebviewActivity extends BaseMVPActivity {

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // The page is static, so this screen creates no presenter.
        return null;
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Toolbar toolBar = findViewById(R.id.toolBar);
        toolBar.setTitleText("隐私政策");
        toolBar.setBackground(R.drawable.bar_background);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/privacy.html");
    }
}
