/*
 * Shows the current user's avatar, name, phone and email. It reloads them on every resume from
 * SmartApp's current user. Tapping a row routes to an edit screen. Logout goes through
 * UserPresenter. On success, LogoutSuccess clears the stored tokens and the in-memory user, posts
 * a LOGOUT event, opens LoginActivity and finishes.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.base.EventConfig;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.user.UserPresenter;
import com.mimevio.smartcommunity.mvp.user.UserView;
import com.mimevio.smartcommunity.ui.img.ImageManager;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息：头像、昵称、手机号、邮箱，可进入修改页面，并可退出登录
 */
@Route(path = "/activity/profile_path")
public class ProfileActivity extends BaseMVPActivity<UserPresenter> implements UserView {

    private ImageView iv_avatar;
    private TextView tv_nickname, tv_phone, tv_email;

    @NonNull
    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_profile);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Toolbar toolBar = findViewById(R.id.toolBar);
        toolBar.setTitleText("个人信息");
        toolBar.setBackground(R.drawable.bar_background);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        // The same edit screen serves two fields: type 1 edits the name and type 2 the email. The
        // phone number has its own screen.
        findViewById(R.id.ll_nickname).setOnClickListener(v ->
                ARouter.getInstance().build("/activity/edit_user_path").withInt("type", 1).navigation());
        findViewById(R.id.ll_email).setOnClickListener(v ->
                ARouter.getInstance().build("/activity/edit_user_path").withInt("type", 2).navigation());
        findViewById(R.id.ll_phone).setOnClickListener(v ->
                ARouter.getInstance().build("/activity/edit_phone_path").navigation());
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            // The loading dialog stays up until the presenter calls back through LogoutSuccess or
            // FailMessage, and both of them dismiss it.
            showLoding("正在退出…", false);
            getPresenter().logout();
        });
    }

    /**
     * Refilled on every resume, since the edit screens change the user in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        // With no current user the views keep whatever they showed before.
        if (user == null) {
            return;
        }
        // A null avatar leaves the image view unchanged, while the text fields are set even when
        // their values are null.
        if (user.getAvatar() != null) {
            ImageManager.loadImage(user.getAvatar(), iv_avatar);
        }
        tv_nickname.setText(user.getRealName());
        tv_phone.setText(user.getPhone());
        tv_email.setText(user.getEmail());
    }

    @Override
    public void LogoutSuccess(String msg) {
        dismissLoging();
        // Removes the four stored login keys from the SmartCommunity preferences file, so the next
        // launch finds no saved session.
        SPUtils sp = SPUtils.getInstance("SmartCommunity");
        sp.remove("access_token");
        sp.remove("refresh_token");
        sp.remove("user_id");
        sp.remove("expires_in");
        // Clears the in-memory user too, so getCurrentUser returns null from now on.
        SmartApp.getInstance().setUser(null);
        // MainActivity finishes on this event.
        EventBus.getDefault().post(new CommonEvent(EventConfig.LOGOUT));
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void FailMessage(String msg) {
        dismissLoging();
        ToastUtils.showShort(msg);
    }

    /**
     * The remaining UserView callbacks do nothing on this screen.
     */
    @Override
    public void SuccessResult(User user) {
    }

    @Override
    public void SuccessMessage(String msg) {
    }
}
