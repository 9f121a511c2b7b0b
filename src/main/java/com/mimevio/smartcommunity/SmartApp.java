/*
 * Holds the process-wide application object and the session data that screens share: the signed-in
 * user, the sign-in profile, the login type and the community's SIP devices. onCreate stores the
 * instance first so getInstance works for anything it starts, then sets up the utility library,
 * routing and the network receiver.
 */
package com.mimevio.smartcommunity;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.bean.WxinUser;
import com.mimevio.smartcommunity.receiver.NetWorkStateReceiver;

import java.util.List;

/**
 * 应用入口：初始化工具库、路由和网络监听，并保存当前登录的用户
 */
public class SmartApp extends Application {
    private static SmartApp instance;

    private User.oneUser user;
    private WxinUser wxinUser;
    private String loginType;
    private List<SipDevs> sipDevs;

    public static SmartApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        // Route logging and debug mode are switched on before ARouter.init, and only in debug
        // builds.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        NetWorkStateReceiver.registerReceiver(this);
    }

    public User.oneUser getCurrentUser() {
        return user;
    }

    /**
     * 保存用户，同时写入"USER"供无网络启动时使用；传 null 清除
     */
    public void setUser(User.oneUser user) {
        this.user = user;
        SPUtils sp = SPUtils.getInstance("SmartCommunity");
        if (user == null) {
            sp.remove("USER");
        } else {
            sp.put("USER", new Gson().toJson(user));
        }
    }

    public WxinUser getWxinUser() {
        return wxinUser;
    }

    public void setWxinUser(WxinUser wxinUser) {
        this.wxinUser = wxinUser;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /**
     * Null until setSipDevs runs; CallIncomingActivity checks for that and then treats the caller
     * as a door station.
     */
    public List<SipDevs> getSipDevs() {
        return sipDevs;
    }

    public void setSipDevs(List<SipDevs> sipDevs) {
        this.sipDevs = sipDevs;
    }
}
