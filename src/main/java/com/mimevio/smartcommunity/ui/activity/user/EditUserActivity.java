/*
 * Edits either the nickname or the email of the current user, selected by the routed type value: 1
 * for nickname, 2 for email. initView shows only the row being edited and sets the matching title.
 * save validates that one value and sends it through userPresenter.updateAppUserInfo with a
 * loading dialog. SuccessMessage copies the value into the in-memory user and closes the screen,
 * while FailMessage only reports the error. type must be injected before initView reads it.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.user.UserPresenter;
import com.mimevio.smartcommunity.mvp.user.UserView;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.utils.CommonUtils;

/**
 * 编辑用户信息
 */
@Route(path = "/activity/edit_user_path")
public class EditUserActivity extends BaseMVPActivity implements UserView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.rl_email)
    RelativeLayout rl_email;
    /**
     * Any value other than 1 gets the email title and hides the nickname row, but save only acts
     * on 1 or 2. For example, 0 shows the email form and a tap on save does nothing.
     */
    @Autowired(name = "type")
    int type;


    private User.oneUser user;
    private UserPresenter userPresenter;
    /**
     * Captured by save and read back in SuccessMessage, so the cached user receives exactly the
     * value that was submitted.
     */
    private String userName, email;

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_email);
        ButterKnife.bind(this);
        // Must come before initView, because it fills type from the Intent.
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();

    }


    public void initView() {
        // The else branch covers every value except 1, not just 2.
        if (type == 1) {
            toolBar.setTitleText("修改昵称");
            rl_email.setVisibility(View.GONE);
        } else {
            toolBar.setTitleText("修改邮箱");
            rl_nickname.setVisibility(View.GONE);
        }
        toolBar.setBackground(R.drawable.bar_background);
        user = SmartApp.getInstance().getCurrentUser();
        userPresenter = new UserPresenter(this);
    }

    @OnClick(R.id.tv_save)
    protected void save(View view) {
        // These are two separate ifs, not else-if. Because type has a single value, at most one
        // branch sends a request.
        if (type == 1) {
            userName = et_nickname.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showShort("昵称不能为空");
                return;
            }
            showLoding(getString(R.string.loading), false);
            // Only the last argument, the nickname, is non-null.
            userPresenter.updateAppUserInfo(user.getUserId(), null, null, null, null, null, userName);
        }
        if (type == 2) {
            email = et_email.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showShort("邮箱不能为空");
                return;
            }
            // The email must pass CommonUtils.checkEmail as well as being non-empty.
            if (!CommonUtils.checkEmail(email)) {
                ToastUtils.showShort(getString(R.string.check_email_tip));
                return;
            }
            showLoding(getString(R.string.loading), false);
            // The email goes in the fourth argument, and every other argument is null.
            userPresenter.updateAppUserInfo(user.getUserId(), null, null, email, null, null, null);

        }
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
        if (type == 1) {
            // The saved nickname is stored on the user through setRealName.
            user.setRealName(userName);

        }
        if (type == 2) {
            user.setEmail(email);
        }
        ToastUtils.showShort(message);
        this.finish();

    }

    @Override
    public void LogoutSuccess(String result) {

    }
}
