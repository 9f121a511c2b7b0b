/* Stand-in for the com.sunO2 mvpbasemodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.mvpbasemodule.mvp.viewStatus;

/** Loading indicator of a screen; both calls are safe from any thread. */
public interface IViewStatusTip {
    void showLoding(String text, boolean cancelable);

    void dismissLoging();
}
