/* Stand-in for the com.sunO2 mvpbasemodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.mvpbasemodule.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.sunO2.mvpbasemodule.mvp.IView;
import com.sunO2.mvpbasemodule.mvp.viewStatus.IViewStatusTip;
import com.sunO2.mvpbasemodule.mvp.viewStatus.Loading;

/** Activity base: builds the presenter, then lets the subclass build its view. */
public abstract class BaseMVPActivity<P extends BasePresenter> extends PermissionActivity implements IView, IViewStatusTip {
    private P presenter;
    private Loading loading;

    public abstract void onCreateView(@Nullable Bundle savedInstanceState);

    @NonNull
    public abstract P initPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        onCreateView(savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoding(String text, boolean cancelable) {
        if (loading == null) loading = new Loading(this);
        loading.show(text, cancelable);
    }

    @Override
    public void dismissLoging() {
        if (loading != null) loading.dismiss();
    }

    public void showErrorDialog(String text) {
        new AlertDialog.Builder(this).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    protected void onDestroy() {
        dismissLoging();
        super.onDestroy();
    }
}
