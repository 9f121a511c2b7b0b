/*
 * Runs an app update check and its prompt, with a Builder gathering the settings. checkNewApp
 * sends the update URL and its params through the chosen UpdateAppHttpUtil and posts the reply to
 * the main thread. There onReply has the UpdateCallback parse the reply and report whether a newer
 * version exists. The parsed bean is kept in updateApp, which showDialogFragment reads, so the
 * dialog can only appear after a check has parsed a reply. Exceptions go to the optional
 * ExceptionHandler, and onAfter ends a check whether it was skipped, failed or finished.
 */
package com.mimevio.smartcommunity.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update URL for a newer version and offers it in a dialog.
 */
public class UpdateAppManager {
    /**
     * This is the builder itself, not a copy, so setters called on it after build still change
     * this manager.
     */
    private final Builder b;
    /**
     * Replies arrive on OkHttp's thread, and this handler moves them to the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set by each parsed reply and null until the first one; showDialogFragment reads it.
     */
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        b = builder;
    }

    /**
     * onBefore; then (only on Wi-Fi when setOnlyWifi) fetches the update URL and hands the reply
     * to parseJson, then hasNewApp or noNewApp; onAfter at the end. Exceptions go to the
     * ExceptionHandler.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        try {
            // Off Wi-Fi the check ends without a request and without calling noNewApp.
            if (b.onlyWifi && !isWifi()) {
                callback.onAfter();
                return;
            }
            Map<String, String> params = new HashMap<>();
            if (b.params != null) params.putAll(b.params);
            // The default params are put after the caller's, so they replace any appKey or version
            // the caller set.
            if (!b.ignoreDefParams) {
                params.put("appKey", b.activity.getPackageName());
                params.put("version", UpdateUtils.getVersionName(b.activity));
            }
            UpdateAppHttpUtil.ResultCallback reply = new UpdateAppHttpUtil.ResultCallback() {
                @Override
                public void onResponse(String result) {
                    main.post(() -> onReply(result, callback));
                }

                @Override
                public void onError(String error) {
                    main.post(() -> {
                        callback.noNewApp(error);
                        callback.onAfter();
                    });
                }
            };
            if (b.post) {
                b.httpManager.asyncPost(b.updateUrl, params, reply);
            } else {
                b.httpManager.asyncGet(b.updateUrl, params, reply);
            }
        } catch (Exception e) {
            handle(e);
            callback.onAfter();
        }
    }

    private void onReply(String json, UpdateCallback callback) {
        // An exception from parseJson or from the report callbacks skips the rest of the report
        // and goes to the handler, but onAfter still runs below.
        try {
            updateApp = callback.parseJson(json);
            if (updateApp == null) {
                callback.noNewApp("版本信息有误");
            } else if (updateApp.isUpdate()) {
                callback.hasNewApp(updateApp, this);
            } else {
                callback.noNewApp("没有新版本");
            }
        } catch (Exception e) {
            handle(e);
        }
        callback.onAfter();
    }

    /**
     * Shows the top picture, the new version and its log. 升级 opens the apk address; 取消 (not
     * offered for a forced update, which also cannot be dismissed) tells the dialog listener.
     */
    public void showDialogFragment() {
        Activity activity = b.activity;
        // Does nothing before a reply has been parsed, or when the activity is missing or
        // finishing.
        if (updateApp == null || activity == null || activity.isFinishing()) return;
        boolean forced = updateApp.isConstraint();
        // This is 16 dp in pixels, 48 px at density 3; the log gets half of it above.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        if (b.topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setAdjustViewBounds(true);
            top.setImageResource(b.topPic);
            content.addView(top);
        }
        TextView version = new TextView(activity);
        version.setText("是否升级到" + updateApp.getNewVersion() + "版本？");
        version.setTextSize(16);
        version.setPadding(pad, pad, pad, 0);
        content.addView(version);
        TextView log = new TextView(activity);
        log.setText(updateApp.getUpdateLog());
        log.setPadding(pad, pad / 2, pad, 0);
        content.addView(log);

        // A forced update is not cancelable, so back presses and outside taps leave it open.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (!forced) {
            builder.setNegativeButton("取消", (dialog, which) -> {
                // The negative button dismisses the dialog by itself, and the dialog listener is
                // told of the cancel only when one was set.
                if (b.dialogListener != null) b.dialogListener.onUpdateNotifyDialogCancel(updateApp);
            });
        }
        AlertDialog dialog = builder.show();
        // Set after show so a forced update keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            try {
                // The apk address goes to whatever app views that URI; if no app handles it, the
                // exception goes to the handler.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateApp.getApkFileUrl())));
            } catch (Exception e) {
                handle(e);
            }
            // A forced update stays on screen after the tap.
            if (!forced) dialog.dismiss();
        });
        if (b.themeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.themeColor);
        }
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) b.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service, no active network, a disconnected network or any
        // non-Wi-Fi type all count as not Wi-Fi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void handle(Exception e) {
        if (b.exceptionHandler != null) b.exceptionHandler.onException(e);
    }

    /**
     * Without httpManager or updateUrl a check fails before sending. The activity is read for the
     * default params, the Wi-Fi test and the dialog.
     */
    public static class Builder {
        private Activity activity;
        private UpdateAppHttpUtil httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean ignoreDefParams;
        private boolean post;
        /**
         * Copied into a fresh map on each check, so the caller's map is never written.
         */
        private Map<String, String> params;
        private int topPic;
        private int themeColor;
        private boolean onlyWifi;
        private String targetPath;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(UpdateAppHttpUtil httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        /**
         * true: send only setParams' params, without appKey and version.
         */
        public Builder setIgnoreDefParams(boolean ignoreDefParams) {
            this.ignoreDefParams = ignoreDefParams;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setOnlyWifi() {
            this.onlyWifi = true;
            return this;
        }

        /**
         * Kept for the download; the apk is opened by its address, so the viewer picks the place.
         */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
