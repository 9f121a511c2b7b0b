/*
 * Links a phone number to the account authorised through WxinUser, then logs in with that account.
 * The send-code button checks the number, disables itself, asks LoginPresenter to send a code and
 * shows a 60-second countdown. The login button checks the phone and password fields and calls
 * bindPhone with the phone number, the password and the WxinUser profile. bindSuccess then logs in
 * with "WX@" plus the union id. loginSuccess posts a refresh event, opens MainActivity and
 * finishes. The countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.MainActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.base.EventConfig;
import com.mimevio.smartcommunity.bean.WxinUser;
import com.mimevio.smartcommunity.mvp.login.LoginPresenter;
import com.mimevio.smartcommunity.mvp.login.LoginView;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号页面
 */
@Route(path = "/activity/bind_phone_path")
public class BindPhoneActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;


    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    @NonNull
    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    public void initView() {
        toolBar.setTitleText("绑定手机号");
        toolBar.setBackground(R.drawable.bar_background);
    }

    /**
     * Both buttons share this handler, which switches on the view id.
     */
    @OnClick({R.id.tv_login, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                toLogin();
                break;
            case R.id.tv_send_code:
                String phone = etPhone.getText().toString().trim();

                // An empty phone number gets the empty-username message, the same one toLogin
                // uses.
                if (phone.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.empty_username));
                    return;
                }

                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(getString(R.string.check_hone_number_tip));
                    return;
                }

                // The button stays unclickable until the countdown's onFinish, so only one timer
                // runs at a time.
                tv_send_code.setClickable(false);
                getPresenter().sendCode(phone);

                // 60000 ms in 1000 ms ticks, each showing whole seconds left; for example, 45300
                // ms divided by 1000 shows "45秒".
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_send_code.setText(millisUntilFinished / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        tv_send_code.setClickable(true);
                        tv_send_code.setText(getString(R.string.send_code));
                    }
                };
                timer.start();
                break;
        }
    }

    /**
     * Unlike the send-code path, the phone number is only checked for emptiness here, not for
     * format.
     */
    private void toLogin() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.empty_username));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(getString(R.string.empty_password));
            return;
        }

        showLoding(getString(R.string.bingding), false);

        // Without the authorised WxinUser there is nothing to bind, so the loading dialog is
        // closed and the failure is shown.
        WxinUser wxinUser = SmartApp.getInstance().getWxinUser();

        if (wxinUser != null) {
            // These profile fields go to bindPhone together with the phone number and password.
            String open_id = wxinUser.getOpenid();
            String nick_picture = wxinUser.getProfile_image_url();
            String nickname = wxinUser.getName();
            String sex = wxinUser.getGender();
            String union_id = wxinUser.getUnionid();

            //绑定
            getPresenter().bindPhone(phone, password, open_id, nick_picture, nickname, sex, union_id);
        } else {
            dismissLoging();
            ToastUtils.showShort(getString(R.string.author_fail));
        }
    }

    /**
     * Cancelling stops onTick and onFinish from touching views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Nothing to do: the countdown already started when the button was clicked.
     */
    @Override
    public void sendCodeSuccess(String msg) {

    }

    /**
     * The button stays disabled until the countdown ends, even when sending fails.
     */
    @Override
    public void sendCodeFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess(String msg) {
        // Closes the loading dialog opened in toLogin, which stayed up through the bind and login
        // steps.
        dismissLoging();

        EventBus.getDefault().post(new CommonEvent(EventConfig.isRefresh));

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        dismissLoging();
        ToastUtils.showShort(msg);
    }

    /**
     * Second step after binding: logs in with "WX@" plus the same union id, and "1" and
     * "wx_login". The result arrives in loginSuccess or loginFail.
     */
    @Override
    public void bindSuccess(String data) {
        getPresenter().login("WX@" + SmartApp.getInstance().getWxinUser().getUnionid(),
                "1", "wx_login");
    }
}
