/*
 * Settings screen: it shows the app version, opens one routed screen for each settings row, and
 * starts an app update from the update row once reading external storage is permitted. Clicks
 * reach showClick and tvUpdate through the ButterKnife binding. A missing permission is requested
 * with code 1200, and the update resumes in onPermissionsGranted when that code comes back.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.update.UpdateUtils;

import java.util.List;

@Route(path = "/activity/setting_path")
public class SettingActivity extends BaseMVPActivity {


    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Both storage permissions are requested together, although only the read permission is
     * checked before updating.
     */
    private static String[] requestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };



    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Views are bound before initView sets the toolbar text and the version label.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    public void initView() {
        toolBar.setTitleText("设置");
        toolBar.setBackground(R.drawable.bar_background);
        // Example: a version name of 2.1.0 is shown as "V 2.1.0".
        tv_version.setText("V "+ UpdateUtils.getVersionName(getContext()));
    }

    /**
     * One handler serves eight rows. Each case maps a row id to a single ARouter path with no
     * extras, and ids not listed in the annotation never reach this method.
     */
    @OnClick({R.id.iv_disturb, R.id.iv_harass, R.id.iv_call_transfer, R.id.iv_bell, R.id.iv_zhuhu, R.id.iv_noice_set,R.id.iv_about_me,R.id.iv_privacy})
    public void showClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bell:
                ARouter.getInstance().build("/activity/bell_path").navigation();
                break;
            case R.id.iv_disturb:
                ARouter.getInstance().build("/activity/disturb_path").navigation();
                break;
            case R.id.iv_harass:
                ARouter.getInstance().build("/activity/harass_path").navigation();
                break;
            case R.id.iv_noice_set:
                ARouter.getInstance().build("/activity/noice_setting_path").navigation();
                break;
            case R.id.iv_call_transfer:
                ARouter.getInstance().build("/activity/call_transfer_path").navigation();
                break;
            case R.id.iv_zhuhu:
                ARouter.getInstance().build("/activity/house_path").navigation();
                break;
            case R.id.iv_about_me:
                ARouter.getInstance().build("/activity/about_me_path").navigation();
                break;
            case R.id.iv_privacy:
                ARouter.getInstance().build("/activity/webview_path").navigation();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_update)
    protected void tvUpdate(View v) {
        // Only READ_EXTERNAL_STORAGE decides the branch: when it is granted the update starts at
        // once; otherwise the permission array is requested.
        if (ContextCompat.checkSelfPermission(SettingActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request code 1200 must match the check in onPermissionsGranted, or the update
            // would not start after the grant.
            requestPermissions(getString(R.string.location_need_permissions),
                    1200, requestPermissions);
        } else {
            UpdateUtils.updateApp(this,1);
        }

    }
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Grants for any other request code are only passed to the base class.
        if(requestCode==1200){
            UpdateUtils.updateApp(this,1);
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
