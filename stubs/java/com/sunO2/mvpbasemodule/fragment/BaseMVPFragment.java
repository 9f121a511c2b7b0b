/* Stand-in for the com.sunO2 mvpbasemodule library (not served by any registry): a small working
   replacement written from this app's calls. */
package com.sunO2.mvpbasemodule.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.sunO2.mvpbasemodule.mvp.IView;
import com.sunO2.mvpbasemodule.mvp.viewStatus.IViewStatusTip;
import com.sunO2.mvpbasemodule.mvp.viewStatus.Loading;

import java.util.ArrayList;
import java.util.List;

/** Fragment base: the view is what onCreateView(Bundle) sets with setContentView. */
public abstract class BaseMVPFragment<P extends BasePresenter> extends Fragment implements IView, IViewStatusTip {
    private P presenter;
    private LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;
    private Loading loading;

    public abstract void onCreateView(@Nullable Bundle savedInstanceState);

    @NonNull
    public abstract P initDaggerPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initDaggerPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        return contentView;
    }

    /** Inflates the layout at once, so it can be bound right after. */
    public void setContentView(int layoutResID) {
        LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(requireContext());
        contentView = li.inflate(layoutResID, container, false);
    }

    public View getContentView() {
        return contentView;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoding(String text, boolean cancelable) {
        if (loading == null) loading = new Loading(requireContext());
        loading.show(text, cancelable);
    }

    @Override
    public void dismissLoging() {
        if (loading != null) loading.dismiss();
    }

    @Override
    public void requestPermissions(String rationale, int code, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (!missing.isEmpty()) requestPermissions(missing.toArray(new String[0]), code);
    }

    @Override
    public void onDestroyView() {
        dismissLoging();
        super.onDestroyView();
    }
}
