/*
 * Shows the current user's door-access password and a second password in et_force_password, both
 * masked by default, with toggles to reveal them. onResume asks CallPresenter for the password
 * whenever a user is signed in, and getDoorPwd fills et_password and resets its toggle to hidden.
 * The iv_show toggle keeps isOpenEye and the icon's selected state in step. The tv_xiepo toggle
 * does the same with xpOpenEye and the button's label. tv_update opens the password-change route
 * for a signed-in user and otherwise calls CommonFunction.bindPhone. The remaining CallView
 * callbacks do nothing.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.call.CallPresenter;
import com.mimevio.smartcommunity.mvp.call.CallView;
import com.mimevio.smartcommunity.ui.view.CommonFunction;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.List;

/**
 * 门禁密码
 */
@Route(path = "/activity/door_pwd_path")
public class DoorPsdActivity extends BaseMVPActivity<CallPresenter> implements CallView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_xiepo)
    TextView tv_xiepo;
    @BindView(R.id.et_force_password)
    EditText et_force_password;

    /**
     * True while et_password shows plain text; iv_show's selected state always matches it.
     */
    private boolean isOpenEye = false;
    /**
     * True while et_force_password shows plain text; tv_xiepo's label matches it.
     */
    private boolean xpOpenEye = false;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_door_password);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    @NonNull
    @Override
    public CallPresenter initPresenter() {
        return new CallPresenter(this);
    }

    public void initView() {
        toolBar.setTitleText("门禁密码");
        toolBar.setBackground(R.drawable.bar_background);

        //胁迫密码隐藏
        et_force_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * One handler serves the eye icon, the update button and the tv_xiepo toggle, switching on the
     * view id.
     */
    @OnClick({R.id.iv_show, R.id.tv_update, R.id.tv_xiepo})
    public void showClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show:
                // Each tap flips the flag, the icon state and the masking together, so all three
                // stay in step.
                if (!isOpenEye) {
                    iv_show.setSelected(true);
                    isOpenEye = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_show.setSelected(false);
                    isOpenEye = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                String password = et_password.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    // Puts the cursor back at the end of the text after the masking change; this
                    // is skipped when the field is empty.
                    et_password.setSelection(password.length());
                }
                break;
            case R.id.tv_update:
                // Without a signed-in user, CommonFunction.bindPhone runs instead of the route
                // navigation.
                if (SmartApp.getInstance().getCurrentUser() != null) {
                    //跳转到修改门禁密码界面
                    ARouter.getInstance().build("/activity/update_door_pwd").navigation();
                } else {
                    new CommonFunction(this).bindPhone();
                }
                break;

            //点击胁迫显示
            case R.id.tv_xiepo:
                // Unlike the eye toggle, this one does not reposition the cursor.
                if (!xpOpenEye) {
                    tv_xiepo.setText("隐藏胁迫密码");
                    xpOpenEye = true;
                    et_force_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tv_xiepo.setText("显示胁迫密码");
                    xpOpenEye = false;
                    et_force_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * The password is fetched on every resume, so coming back from the update screen shows the new
     * code. With no user, no request is made and the field keeps its text.
     */
    @Override
    public void onResume() {
        super.onResume();
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if (user != null) {
            getPresenter().getDoorPwd(user.getUserId());
        }
    }

    /**
     * A null result leaves the field and toggle as they were.
     */
    @Override
    public void getDoorPwd(DoorPwd doorPwd) {
        if (doorPwd != null) {
            // Appending "" turns the code into text. Masking is reapplied after each load, and the
            // eye toggle goes back to hidden with it.
            et_password.setText(doorPwd.getCode() + "");
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_show.setSelected(false);
            isOpenEye = false;
        }
    }

    /**
     * Success and failure callbacks are empty, so a failed fetch shows nothing to the user.
     */
    @Override
    public void requestSuccess(String msg) {

    }

    @Override
    public void getSipDevListSuccess(List<SipDevs> list) {

    }

    @Override
    public void openSuccess(String message, Integer position) {

    }

    @Override
    public void requestFail(String msg) {

    }
}
