/* Stand-in for the WeChat sign-in service (Umeng social SDK; not served by any registry): a plain
   replacement that hands back the profile configured by JVM system properties
   wechat.unionid (required: without it WeChat counts as not installed), wechat.openid, wechat.name,
   wechat.avatar and wechat.gender. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 0;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Only WeChat is offered, and only when a profile is configured. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN && !TextUtils.isEmpty(System.getProperty("wechat.unionid"));
    }

    /** onStart now, then onComplete with the configured profile (or onError) on the main looper. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        boolean ok = isInstall(activity, platform);
        Map<String, String> data = new HashMap<>();
        if (ok) {
            String unionid = System.getProperty("wechat.unionid");
            String openid = System.getProperty("wechat.openid", "o-" + unionid);
            data.put("unionid", unionid);
            data.put("openid", openid);
            data.put("accessToken", "wx-" + openid);
            data.put("name", System.getProperty("wechat.name"));
            data.put("profile_image_url", System.getProperty("wechat.avatar"));
            data.put("gender", System.getProperty("wechat.gender"));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) listener.onComplete(platform, ACTION_GET_PROFILE, data);
            else listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not available"));
        });
    }

    /** Nothing to forward: no other app is involved. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
