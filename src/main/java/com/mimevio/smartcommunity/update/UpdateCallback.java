package com.mimevio.smartcommunity.update;

import com.google.gson.Gson;
import com.vector.update_app.UpdateAppBean;

/**
 * Steps of UpdateAppManager.checkNewApp, all called on the main thread. Subclasses usually
 * override parseJson for their server's reply.
 */
public class UpdateCallback {
    /**
     * By default the reply is the UpdateAppBean itself.
     */
    protected UpdateAppBean parseJson(String json) {
        return new Gson().fromJson(json, UpdateAppBean.class);
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /**
     * error is "没有新版本" when the check found nothing newer, otherwise what went wrong.
     */
    public void noNewApp(String error) {
    }

    public void onBefore() {
    }

    public void onAfter() {
    }
}
