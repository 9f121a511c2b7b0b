/*
 * Builds a greeting letter for a newly added resident from the name, phone, sex and room passed in
 * the launch extras, and shows it. The share button sends the same text through the system share
 * chooser. Fields are filled by ARouter's inject, which must run before the letter is built.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.ui.view.Toolbar;

/**
 * 邀请函：告诉新添加的住户成员如何登录，可分享
 */
@Route(path = "/activity/invitation_letter_path")
public class InvitationActivity extends BaseMVPActivity {

    @Autowired(name = "userName")
    String userName;
    @Autowired(name = "phone")
    String phone;
    /**
     * 1 male, 0 female.
     */
    @Autowired(name = "sex")
    int sex;
    /**
     * May be null.
     */
    @Autowired(name = "room")
    String room;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitation);
        // Must come before the letter text below, or userName, phone and room are still null and
        // sex is 0.
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Toolbar toolBar = findViewById(R.id.toolBar);
        toolBar.setTitleText("邀请函");
        toolBar.setBackground(R.drawable.bar_background);
        // Any sex other than 1 gives 女士, and a null or empty room drops the room part entirely.
        // For example, user A with sex 1 and room 3-101 gets "A 先生，您好：" followed by "您已被添加为 3-101
        // 的住户成员。".
        String text = userName + (sex == 1 ? " 先生" : " 女士") + "，您好：\n"
                + "您已被添加为" + (TextUtils.isEmpty(room) ? "" : " " + room + " 的") + "住户成员。\n"
                + "请下载安装本小区的住户应用，使用手机号 " + phone + " 获取短信验证码登录，即可使用开门、访客邀请等功能。";
        ((TextView) findViewById(R.id.tv_letter)).setText(text);
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            // ACTION_SEND with text/plain lets the user pick any app that accepts shared text, and
            // it carries exactly the text shown on screen.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "分享"));
        });
    }
}
