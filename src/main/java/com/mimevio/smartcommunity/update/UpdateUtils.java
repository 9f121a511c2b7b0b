/*
 * Checks a server for a newer app version and, when one exists, shows an update dialog. updateApp
 * configures an update manager with query parameters, dialog styling and a download folder, then
 * starts the check with a callback. The callback's parseJson turns the server reply into an
 * UpdateAppBean, comparing the server's dotted version with the installed versionName read through
 * getVersionName. hasNewApp and noNewApp then react to the outcome, and the caller's type decides
 * whether an up-to-date result is reported. Small helpers read the installed version code and name
 * and build a notification prompt dialog.
 */
package com.mimevio.smartcommunity.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.UpdateBean;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtils {
    /**
     * Only the first entry is checked before an update check.
     */
    private static String[] requestPermissions={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Values for the type argument of updateApp; only SETTING_TYPE changes behaviour, by showing a
     * toast when the app is already up to date.
     */
    public static final int HOME_TYPE = 0;
    public static final int SETTING_TYPE = 1;

    public static void updateApp(final Activity activity, final int type) {
        // When read-storage permission is not granted, the method returns without checking and
        // without asking for the permission.
        if ( ContextCompat.checkSelfPermission(activity, requestPermissions[0])== PackageManager.PERMISSION_GRANTED) {
            //获取文件路径
            String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The app id is the only query parameter, since default parameters are turned off
            // below and the request is a GET.
            Map<String, String> params = new HashMap<>();
            params.put("appId", "com.mimevio.smartcommunity");
            new UpdateAppManager.Builder()
                    .setActivity(activity)
                    .setHttpManager(new UpdateAppHttpUtil())
                    .setUpdateUrl("https://app-server.example/rest/app/appVersion/getLastVersion")
                    .handleException(new ExceptionHandler() {   //处理更新过程中抛出的异常
                        @Override
                        public void onException(Exception e) { }
                    })
                    .setIgnoreDefParams(true) //不拼接默认参数
                    .setPost(false)  //true为Post请求，false为Get请求
                    .setParams(params) //设置请求参数
                    .setTopPic(R.mipmap.update_top)//设置顶部背景
                    .setThemeColor(0xff3d71e1)   //设置主题颜色
                    .setOnlyWifi() //只在wifi环境下更新
                    .setTargetPath(targetPath) //设置apk下载路径
                    .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                        @Override
                        public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                        }
                    })
                    .build()
                    .checkNewApp(new UpdateCallback() {
                        /**
                         * 解析json,自定义协议
                         *
                         * @param json 服务器返回的json
                         * @return UpdateAppBean
                         */
                        @Override
                        protected UpdateAppBean parseJson(String json) {
                            UpdateAppBean updateAppBean = new UpdateAppBean();
                            try {

                                // A parse failure, a null data object or a non-numeric version
                                // part throws here or below and ends in the catch, which returns
                                // null.
                                UpdateBean update = new Gson().fromJson(json, UpdateBean.class);
                                String version = getVersionName(activity);
                                // The server's versionCode field is read as a dotted version
                                // string and compared against the local versionName, not the
                                // integer version code.
                                String newVersion = update.getData().getVersionCode() ;
                                if(!TextUtils.isEmpty(newVersion)){
                                    // compared part by part as numbers, a missing part counting 0:
                                    // 1.0.10 is newer than 1.0.9, and 1.1 is newer than 1.0.9
                                    String[] local = version.split("\\."), server = newVersion.split("\\.");
                                    int newer = 0;
                                    // The loop stops at the first differing part; a positive newer
                                    // means the server is ahead. Example: local "2.1", server
                                    // "2.1.0": 2 equals 2, 1 equals 1, then 0 against a missing
                                    // part (0), so newer stays 0 and no update is offered.
                                    for (int i = 0; newer == 0 && i < Math.max(local.length, server.length); i++) {
                                        newer = Integer.compare(i < server.length ? Integer.parseInt(server[i]) : 0,
                                                i < local.length ? Integer.parseInt(local[i]) : 0);
                                    }

                                    // An update needs both a result code of 0 and a strictly newer
                                    // server version; an equal or older version, or any other
                                    // code, reports no update.
                                    if (update.getCode() == 0&&newer>0) {
                                        //有新版本
                                        String downPath = update.getData().getDownloadUrl();
                                        // An empty download address shows a toast and returns null
                                        // instead of a bean.
                                        if(TextUtils.isEmpty(downPath)){
                                            ToastUtils.showShort("下载路径为空");
                                            return null;
                                        }
                                        // Addresses not starting with http are appended directly
                                        // to the server's base address after its "/rest/" segment
                                        // is removed.
                                        if(!downPath.startsWith("http")){
                                            downPath = "https://app-server.example/rest/".replace("/rest/","") + downPath;
                                        }
                                        LogUtils.i("apk下载地址:"+downPath);

                                        // Literal backslash-n sequences in the log become real
                                        // line breaks. The update is forced only when
                                        // updateInstall is exactly "1"; calling equals on the
                                        // literal keeps a null value false.
                                        updateAppBean
                                                .setUpdate("Yes")
                                                .setNewVersion("V "+ update.getData().getVersionName())
                                                .setApkFileUrl(downPath)
                                                .setUpdateLog("更新日志：\n" + update.getData().getUpdateLog().replace("\\n","\n"))
                                                .setConstraint("1".equals(update.getData().getUpdateInstall()));
                                    } else {
                                        //无新版本
                                        updateAppBean.setUpdate("NO");
                                    }
                                }else {
                                    // A missing or empty server version counts as no update.
                                    updateAppBean.setUpdate("NO");
                                }

                            } catch (Exception e) {
                                // Returning null here means the caller gets no bean rather than a
                                // partly filled one.
                                e.printStackTrace();
                                // a reply that cannot be read offers nothing, not a half-filled update
                                return null;
                            }
                            return updateAppBean;
                        }

                        @Override
                        protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                            // Shows the dialog built from the bean that parseJson returned.
                            updateAppManager.showDialogFragment();
                        }

                        @Override
                        public void noNewApp(String error) {
                            // The toast appears only for settings checks and only for that exact
                            // message; other errors and home-screen checks stay silent.
                            if (type == SETTING_TYPE && error.equals("没有新版本")){
                                ToastUtils.showShort("当前已是最新版本");
                            }

                        }
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onAfter() {
                        }

                    });
        }

    }


    /**
     * 获取版本号
     * @return 版本号
     */
    public static  int getVersionCode(Context ctx) {

        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号名称
     * @return 版本号
     */
    public static String getVersionName(Context ctx) {
        // An empty string is returned for a null context or a failed lookup. In updateApp an empty
        // name splits into one empty part, which parseInt rejects, so parseJson returns null.
        String verName = "";
        if (ctx != null){
            try {
                verName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return verName;
    }
    /**
     * 提示开启通知权限
     */
    private static void showNotificationDialog(final Activity ctx) {

        // Builds a two-action message dialog with the QMUI dialog style; the cancel action
        // dismisses it.
        new QMUIDialog.MessageDialogBuilder(ctx)
                .setTitle("温馨提示")
                .setMessage("检测到您没有打开通知权限，是否去打开")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {

                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }
    public static void showTips(final Activity activity) {
    }
}
