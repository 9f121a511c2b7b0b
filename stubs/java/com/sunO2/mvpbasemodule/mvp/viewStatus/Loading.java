/* Stand-in for the com.sunO2 mvpbasemodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.mvpbasemodule.mvp.viewStatus;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A plain progress dialog driven from any thread (work is moved to the main thread). */
public class Loading {
    private final Context context;
    private ProgressDialog dialog;

    public Loading(Context context) {
        this.context = context;
    }

    public void show(String text, boolean cancelable) {
        onMain(() -> {
            if (dialog == null) dialog = new ProgressDialog(context);
            dialog.setMessage(text);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
        });
    }

    public void dismiss() {
        onMain(() -> {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
