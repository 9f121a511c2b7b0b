/*
 * Lets the current user change the stored phone number. A code is requested first, then the number
 * and the code are sent to the server. Tapping send code checks the phone field, calls
 * loginPresenter.sendCode, and locks the button during a 60-second countdown. Save reads the
 * number and the code, shows a loading dialog and calls userPresenter.updateAppUserInfo. Both
 * presenters report back through the LoginView and UserView callbacks this activity implements. On
 * success, SuccessMessage writes the saved number into the in-memory user and closes the screen.
 */
package com.mimevio.smartcommunity.ui.activity.user;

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
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.login.LoginPresenter;
import com.mimevio.smartcommunity.mvp.login.LoginView;
import com.mimevio.smartcommunity.mvp.user.UserPresenter;
import com.mimevio.smartcommunity.mvp.user.UserView;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.utils.CommonUtils;

@Route(path = "/activity/edit_phone_path")
public class EditPhoneActivity extends BaseMVPActivity implements LoginView, UserView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;


    /**
     * Taken from SmartApp in initView. SuccessMessage changes this object directly, not a copy
     * held here.
     */
    private User.oneUser user;
    /**
     * Set only by Save. SuccessMessage reads phone, so it records the number that was submitted,
     * not whatever is in the field later.
     */
    private String phone, code;
    private UserPresenter userPresenter;
    private LoginPresenter loginPresenter;
    /**
     * Kept so onDestroy can cancel it. Each tap on send code replaces it with a new timer.
     */
    private CountDownTimer timer;

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        // Presenters are built in initView, not through this hook.
        return null;
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Must run after ButterKnife.bind, because initView calls methods on toolBar.
        initView();

    }


    public void initView() {
        toolBar.setTitleText("修改手机号");
        toolBar.setBackground(R.drawable.bar_background);
        user = SmartApp.getInstance().getCurrentUser();
        userPresenter = new UserPresenter(this);
        loginPresenter = new LoginPresenter(this);
    }


    @Override
    public void SuccessResult(User user) {
    }

    @Override
    public void FailMessage(String message) {
        dismissLoging();
        ToastUtils.showShort(message);
    }

    @Override
    public void SuccessMessage(String message) {
        dismissLoging();
        user.setPhone(phone);
        ToastUtils.showShort(message);
        this.finish();

    }

    @Override
    public void LogoutSuccess(String result) {
    }


    @OnClick({R.id.tv_login, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // This local phone shadows the field, so requesting a code never changes the
                // number that SuccessMessage will save.
                String phone = etPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.empty_username));
                    return;
                }
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastUtils.showShort(getString(R.string.check_hone_number_tip));
                    return;
                }
                // The button stays unclickable until the countdown's onFinish turns it back on.
                tv_send_code.setClickable(false);
                loginPresenter.sendCode(phone);
                // Runs for 60000 ms and ticks every 1000 ms. The label counts down in whole
                // seconds until onFinish restores the original text.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates. For example, 59400 ms left becomes 59, so
                        // the label reads "59秒".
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
            case R.id.tv_login:
                Save();
                break;
        }
    }

    private void Save() {
        phone = etPhone.getText().toString().trim();
        code = etPassword.getText().toString().trim();
        // Only emptiness is checked here. The phone-format check runs only on the send-code path.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(getString(R.string.empty_username));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(getString(R.string.empty_password));
            return;
        }
        // The loading dialog is dismissed in SuccessMessage on success or in FailMessage on failure.
        showLoding(getString(R.string.loading), false);
        // Only the phone and code arguments are filled. Every other argument passed to the update
        // is null.
        userPresenter.updateAppUserInfo(user.getUserId(), null, null, null, phone, code, null);
    }

    @Override
    public void loginSuccess(String message) {
    }

    @Override
    public void loginFail(String message) {
        // Login failures also close any loading dialog and show the message.
        dismissLoging();
        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null until a code has been requested. Cancelling stops onTick from touching
        // tv_send_code after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void sendCodeSuccess(String message) {
    }

    @Override
    public void sendCodeFail(String message) {
        // Shows the error only. Nothing here changes the countdown or the button.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindSuccess(String message) {
    }
}
