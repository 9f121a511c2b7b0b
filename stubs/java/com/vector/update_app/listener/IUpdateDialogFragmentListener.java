/* Stand-in for the update-app library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

/** Told when the user dismisses the update dialog. */
public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
