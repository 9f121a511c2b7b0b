/* Stand-in for the com.sunO2 mvpbasemodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.mvpbasemodule.mvp;

/** Base of the presenters: holds the view it reports to. */
public class BasePresenter<V extends IView> {
    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
