/*
 * Lets the user type a new door password twice, checks both entries locally and sends it through
 * CallPresenter.updateDoorPwd for the current user. A loading dialog is shown before the request,
 * and requestSuccess or requestFail closes it. Success shows a toast and closes the screen.
 * Failure shows the message and keeps the screen open.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.mvp.call.CallPresenter;
import com.mimevio.smartcommunity.mvp.call.CallView;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.List;

/**
 * 修改门禁密码：输入两次
 */
@Route(path = "/activity/update_door_pwd")
public class UpdateDoorPwdActivity extends BaseMVPActivity<CallPresenter> implements CallView {

    private EditText et_new_pwd, et_confirm_pwd;

    @NonNull
    @Override
    public CallPresenter initPresenter() {
        return new CallPresenter(this);
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_door_pwd);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Toolbar toolBar = findViewById(R.id.toolBar);
        toolBar.setTitleText("修改门禁密码");
        toolBar.setBackground(R.drawable.bar_background);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_confirm_pwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Both inputs are trimmed, so spaces alone count as empty, and spaces around the password
        // are not sent.
        String pwd = et_new_pwd.getText().toString().trim();
        String confirm = et_confirm_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm)) {
            ToastUtils.showShort("请输入新密码并确认");
            return;
        }
        // Comparison is exact and case-sensitive; for example "1234" and "1234 " match after
        // trimming, while "abcd" and "ABCD" do not.
        if (!pwd.equals(confirm)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }
        // Dismissed in requestSuccess or requestFail, whichever the presenter calls.
        showLoding(getString(R.string.saving), false);
        // type 1: the normal (not time-limited) password, so no validTime.
        getPresenter().updateDoorPwd(pwd, SmartApp.getInstance().getCurrentUser().getUserId(), 1, null);
    }

    @Override
    public void requestSuccess(String data) {
        dismissLoging();
        // An empty server message falls back to the generic 修改成功 text before the screen closes.
        ToastUtils.showShort(TextUtils.isEmpty(data) ? "修改成功" : data);
        finish();
    }

    @Override
    public void requestFail(String message) {
        dismissLoging();
        // The screen stays open with both entries kept, so the user can retry.
        ToastUtils.showShort(message);
    }

    /**
     * The other CallView callbacks do nothing on this screen.
     */
    @Override
    public void getSipDevListSuccess(List<SipDevs> data) {
    }

    @Override
    public void openSuccess(String data, Integer position) {
    }

    @Override
    public void getDoorPwd(DoorPwd data) {
    }
}
