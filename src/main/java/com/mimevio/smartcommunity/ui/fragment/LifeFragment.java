/*
 * Shows the community screen. It inflates the layout, binds the community_name text view, makes
 * the status bar translucent with light-mode icons, and writes the current user's project name
 * followed by a fixed greeting into that view.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.User;

@SuppressWarnings({"RedundantSuppression", "unused"})
public class LifeFragment extends BaseMVPFragment {

    @BindView(R.id.community_name)
    TextView community_name;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which finds its views inside
        // getContentView(); binding first would find nothing.
        setContentView(R.layout.fragment_life);
        ButterKnife.bind(this, getContentView());
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());

        initView();
    }

    public void initView() {

        // initView runs only from onCreateView. Without a user, the text stays as the layout set
        // it until the view is built again, even if a user logs in meanwhile.
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if (user != null) {
            community_name.setText(user.getProjectName() + "欢迎您回家");
        }

    }

    @Override
    @NonNull
    public BasePresenter initDaggerPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
