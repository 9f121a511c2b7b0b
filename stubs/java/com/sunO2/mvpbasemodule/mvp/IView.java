/* Stand-in for the com.sunO2 mvpbasemodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.mvpbasemodule.mvp;

import android.content.Context;

/** What a presenter needs from its screen. */
public interface IView {
    Context getContext();

    /** Asks for the perms not granted yet; rationale explains why. */
    void requestPermissions(String rationale, int code, String... perms);
}
