/*
 * Edits the current user's call-forwarding setting, made of an on/off switch and a forwarding
 * phone number. initView fills both from the user, and the switch listener keeps flag in step with
 * the user's taps. The toolbar's right action checks the number and sends the user id, phone and
 * flag through FamilyPresenter. requestSuccess copies flag and phone into the in-memory user and
 * closes the screen. requestFail leaves the screen open and shows the message.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.resident.FamilyPresenter;
import com.mimevio.smartcommunity.mvp.resident.ResidentView;
import com.mimevio.smartcommunity.ui.view.CommonFunction;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.utils.CommonUtils;

import java.util.List;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/activity/call_transfer_path")
public class CallTransferActivity extends BaseMVPActivity implements ResidentView {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.swith_transn)
    Switch swith_transn;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * 0 开启 1 关闭
     */
    private String flag;
    /**
     * The trimmed number read at save time, kept so requestSuccess stores the same number that was
     * sent.
     */
    private String phone;

    private User.oneUser user;

    private FamilyPresenter familyPresenter;


    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_call_transfer);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    public void initView() {
        toolBar.setTitleText("呼叫转移");
        toolBar.setBackground(R.drawable.bar_background);
        toolBar.setRightText("完成");
        user = SmartApp.getInstance().getCurrentUser();
        // With no user, flag stays null, but it is never sent, because the save action returns
        // early when user is null.
        if (user != null) {
            // callFlag must parse as an integer. "0" checks the switch and sets flag to "0"; any
            // other number, such as "1", unchecks it and sets flag to "1".
            if (Integer.parseInt(user.getCallFlag()) == 0) {
                swith_transn.setChecked(true);
                flag = "0";
            }else {
                swith_transn.setChecked(false);
                flag = "1";
            }
            et_phone.setText(user.getCallPhone());
        }
        familyPresenter = new FamilyPresenter(this);
        swith_transn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made by the user's touch update flag, so setChecked calls from code
                // leave it alone.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    flag = "0";
                }else {
                    flag = "1";
                }
            }
        });
        toolBar.setOnRightListener(() -> {
            // Without an account there is nothing to save the setting to: binding a phone is offered.
            if (user == null) {
                new CommonFunction(this).bindPhone();
                return;
            }
            // Surrounding spaces are dropped before the empty and format checks, and the trimmed
            // value is what gets sent.
            phone = et_phone.getText().toString().trim();
            if (phone.isEmpty()) {
                ToastUtils.showShort(getString(R.string.empty_username));
                return;
            }
            if (!CommonUtils.isPhoneNumber(phone)) {
                ToastUtils.showShort(getString(R.string.check_hone_number_tip));
                return;
            }
            // The loading dialog is dismissed in both requestSuccess and requestFail, whichever
            // one the presenter calls.
            showLoding(getString(R.string.saving), false);
            familyPresenter.updateCallFlag(user.getUserId(), phone, flag);
        });
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestSuccess(String message) {
        dismissLoging();
        // The in-memory user is updated only after the server accepts the change, so a failed save
        // leaves the old setting in place.
        if (Integer.parseInt(flag) == 0) {
            user.setCallFlag("0");
        }else {
            user.setCallFlag("1");
        }
        user.setCallPhone(phone);
        ToastUtils.showShort(getString(R.string.save_success));
        // The screen closes only on success.
        finish();
    }

    @Override
    public void requestFail(String message) {
        dismissLoging();
        // Shows the presenter's message and keeps the edits on screen so the user can try again.
        ToastUtils.showShort(message);
    }

    @Override
    public void getHouseSuccess(List<House> generalList) {

    }

    @Override
    public void getHouseHoldSuccess(List<HouseHold> generalList) {

    }
}
