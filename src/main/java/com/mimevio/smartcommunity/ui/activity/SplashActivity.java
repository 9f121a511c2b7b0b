/*
 * Launch screen that decides where the user goes next. It starts PhoneService if it is not ready,
 * then reads the stored refresh token. With no token it opens LoginActivity. Online with an
 * expired token, it starts a refresh whose loginSuccess or loginFail callback picks MainActivity
 * or LoginActivity. Offline, it enters MainActivity only when a cached user exists. Most exits
 * call delayFinish, which closes this screen a second later on the main thread.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sunO2.httpmodule.utils.NetUtils;
import com.mimevio.smartcommunity.MainActivity;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.login.LoginPresenter;
import com.mimevio.smartcommunity.mvp.login.LoginView;
import com.mimevio.smartcommunity.phone.PhoneService;

import java.util.Date;

public class SplashActivity extends AppCompatActivity implements LoginView{

    private Handler handler;

    private LoginPresenter loginPresenter;

    private SPUtils spUtils;

    public SplashActivity() {
        // The handler is tied to the main looper, so delayFinish runs finish on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        // The token, its expiry and the cached user are all read from the same "SmartCommunity"
        // preferences file.
        spUtils = SPUtils.getInstance("SmartCommunity");

        String refresh_token = spUtils.getString("refresh_token");
        loginPresenter=new LoginPresenter(this);

        if (!PhoneService.isReady()) {
            startService(new Intent(Intent.ACTION_MAIN).setClass(this, PhoneService.class));

        }


        if (TextUtils.isEmpty(refresh_token)) {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            // Without a token the screen finishes at once instead of through delayFinish.
            finish();
        } else {

            //如果有网
            if (NetUtils.isNetworkAvailable(this)) {
                //如果该token过期
                long expires_in=SPUtils.getInstance("SmartCommunity").getLong("expires_in");
                // expires_in is compared with the current time in milliseconds, so it must be
                // stored as an absolute timestamp, not a duration. Example: a stored value one
                // minute in the past starts a refresh.
                if(expires_in<new Date().getTime()){
                    //需要刷新token，刷新后再进入主页（各页面只在创建时读取token）
                    loginPresenter.refreshToken(refresh_token);
                    // Returning skips the MainActivity start below; navigation continues in
                    // loginSuccess or loginFail.
                    return;
                }
            } else {

                //如果没网，尝试获取以前登录过的用户
                String userJson = SPUtils.getInstance("SmartCommunity").getString("USER");

                if (TextUtils.isEmpty(userJson)) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    delayFinish();
                    return;
                } else {
                    //如果之前有登录过，进入主页
                    try {
                        Gson gson = new Gson();
                        // The cached JSON becomes the app-wide user. If parsing throws, the error
                        // is only printed and MainActivity is still started below.
                        User.oneUser user = gson.fromJson(userJson, User.oneUser.class);
                        SmartApp.getInstance().setUser(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            // Reached with the network up and a valid token, and offline only when a cached user
            // exists.
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            delayFinish();
        }

    }

    private class ServiceWaitThread extends Thread {

        @Override
        public void run() {
            // Polls every 30 ms until PhoneService reports ready; an interrupt ends the thread
            // with a RuntimeException.
            while (!PhoneService.isReady()) {
                try {
                    sleep(30L);
                } catch (InterruptedException ex) {
                    throw new RuntimeException("waiting thread sleep() has been interrupted");
                }
            }
        }
    }



    public void delayFinish() {
        // Finishes 1000 ms after the call, so the next activity, already started by the caller,
        // opens before this one closes.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                finish();
            }

        }, 1000);
    }



    @Override
    public void sendCodeSuccess(String msg) {

    }

    @Override
    public void sendCodeFail(String msg) {

    }

    @Override
    public void bindSuccess(String msg) {

    }

    @Override
    public void loginSuccess(String msg) {
        // Success from the presenter opens the main screen; failure, handled below, falls back to
        // login.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        delayFinish();
    }

    @Override
    public void loginFail(String message) {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        delayFinish();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void requestPermissions(String permission,int code,String... per) {

    }
}
