/*
 * Shows the user's profile screen: avatar, name and project, plus buttons for profile editing, the
 * door password, door opening and settings. The content is refreshed on every resume through
 * initView. It comes from the logged-in user or, failing that, from a WxinUser. Every click goes
 * through showClick, which needs a current user; without one it starts phone binding through
 * CommonFunction instead of opening any route.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.bean.WxinUser;
import com.mimevio.smartcommunity.ui.img.ImageManager;
import com.mimevio.smartcommunity.ui.view.CommonFunction;

@SuppressWarnings({"RedundantSuppression", "unused"})
public class MineFragment extends BaseMVPFragment {

    @BindView(R.id.iv_user)
    QMUIRadiusImageView iv_user;

    @BindView(R.id.tv_name)
    TextView nickname;

    @BindView(R.id.tv_type)
    TextView addr;

    @Override
    public void onCreateView( @Nullable Bundle savedInstanceState) {
        // The views are not filled here. onResume calls initView each time the screen returns, so
        // changes made on other screens show up.
        setContentView(R.layout.fragment_mine);
        ButterKnife.bind(this, getContentView());
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
    }

    public void initView(){

        // getWxinUser() is used only when getCurrentUser() is null. If both are null, the views keep
        // their previous contents.
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        if(user !=null ){
            if(user.getAvatar()!=null){
                // A null avatar leaves the image view showing whatever it held before.
                ImageManager.loadImage(user.getAvatar(), iv_user);
            }
            if(user.getProjectName()!=null){
                addr.setText(user.getProjectName());
            }

            // A null real name is shown as empty text, since TextView treats null as empty.
            nickname.setText( user.getRealName());

        }else{

            // This fallback fills only the avatar and the name; addr is left unchanged.
            WxinUser info = SmartApp.getInstance().getWxinUser();
            if(info ==null){
                return;
            }
            ImageManager.loadImage(info.getProfile_image_url(), iv_user);
            nickname.setText(info.getName());

        }

    }

    @Override
    @NonNull
    public BasePresenter initDaggerPresenter() {
        return null;
    }

    // These five ids must match the ones MineFragment_ViewBinding wires to showClick, or a button
    // does nothing.
    @OnClick({R.id.iv_user, R.id.tv_edit, R.id.tv_doorPwd, R.id.iv_open_door, R.id.iv_setting})
    public void showClick(View v) {

        User.oneUser user = SmartApp.getInstance().getCurrentUser();

        // Without user, every button, settings included, only calls bindPhone() and opens no
        // route.
        if(user == null){
            // A new CommonFunction is built on each click, using the fragment's current context.
            CommonFunction rootPresenter = new CommonFunction(getContext());
            rootPresenter.bindPhone();
            return;
        }

        switch (v.getId()) {
            // 修改个人信息
            case R.id.tv_edit:
            // tv_edit falls through to this case, so both open the profile route.
            case R.id.iv_user:
                ARouter.getInstance().build("/activity/profile_path").navigation();
                break;

            case R.id.tv_doorPwd:
                ARouter.getInstance().build("/activity/door_pwd_path").navigation();
                break;

            case R.id.iv_setting:
                ARouter.getInstance().build("/activity/setting_path").navigation();
                break;
            case R.id.iv_open_door:
                ARouter.getInstance().build("/activity/open_door_path").navigation();
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs after super.onResume on every resume, not only the first one.
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
