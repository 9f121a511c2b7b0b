package com.mimevio.smartcommunity.ui.view;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.mimevio.smartcommunity.R;

/**
 * Prompts shared by the screens that need a bound account.
 */
public class CommonFunction {
    private final Context context;

    public CommonFunction(Context context) {
        this.context = context;
    }

    /**
     * Asks the user to bind a phone; "去绑定" opens the bind-phone screen.
     */
    public void bindPhone() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("您还没有绑定手机号，请先绑定手机号")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("去绑定", (dialog, index) -> {
                    dialog.dismiss();
                    ARouter.getInstance().build("/activity/bind_phone_path").navigation(context);
                })
                .create(R.style.QMUI_Dialog).show();
    }
}
