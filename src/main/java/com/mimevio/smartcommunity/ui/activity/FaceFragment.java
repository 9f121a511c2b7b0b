/*
 * Lists the current user's face photos, lets the user delete one after a confirmation, and opens
 * the add-face screen from the toolbar. FacePresenter does the requests. onResume asks it for the
 * list, getFaceListSuccess hands the result to FaceAdapter, and deleteSuccess asks for the list
 * again so the rows match the server. mList keeps the last loaded list, and the toolbar handler
 * reads it to count the user's photos before allowing another one.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.Face;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.face.FacePresenter;
import com.mimevio.smartcommunity.mvp.face.FaceView;
import com.mimevio.smartcommunity.ui.adapter.FaceAdapter;
import com.mimevio.smartcommunity.ui.view.CommonFunction;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/face_fragment_path")
public class FaceFragment extends BaseMVPActivity implements FaceView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private FaceAdapter faceAdapter;
    /**
     * Last list received from the presenter. It is null when the server returned nothing, which is
     * why the count loop checks for null.
     */
    private List<Face> mList=new ArrayList<>();
    private FacePresenter facePresenter;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.bar_recycler);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        toolBar.setTitleText("人脸信息");
        toolBar.setRightText("+ 添加");
        // Adding a photo needs a signed-in user; without one, CommonFunction's bindPhone flow runs
        // instead.
        toolBar.setOnRightListener(()->{
            User.oneUser user= SmartApp.getInstance().getCurrentUser();
            if(user!=null){
                // 每个用户最多 10 张人脸照片
                Integer n=0;
                if(mList!=null&&mList.size()>0){
                    for(Face face:mList){
                        // Only photos whose creator matches the current user count toward the
                        // limit.
                        if(face.getCreator()==user.getUserId()){
                            n++;
                        }
                    }
                }
                // n starts at 0, so 10 existing photos give n = 10 and block the add, while 9
                // photos give n = 9 and allow it.
                if(n>9){
                    ToastUtils.showShort("最多添加10张人脸照片");
                }else {
                    ARouter.getInstance().build("/activity/add_face_path").navigation();
                    // Closes this list after navigating, so it is not left underneath the add
                    // screen.
                    finish();
                }
            }else {
                new CommonFunction(FaceFragment.this).bindPhone();
            }
        });
        toolBar.setBackground(R.drawable.bar_background);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        facePresenter=new FacePresenter(this);
        // Created with no data. Rows arrive in getFaceListSuccess, and the empty view set below is
        // shown until then.
        faceAdapter=new FaceAdapter(null);
        View view = View.inflate(getContext(), R.layout.empty_layout, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(getString(R.string.no_data));
        faceAdapter.setEmptyView(view);
        faceAdapter.bindToRecyclerView(recyclerView);
        // Pull-to-refresh is off; reloading happens in onResume and after a delete.
        refreshlayout.setEnableRefresh(false);
        initData();
    }

    public void initData() {
        // Only the delete icon in a row is handled, and it passes that row's face id and position
        // to the confirmation dialog.
        faceAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            Face face=faceAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    showDeleteDialog(face.getId(),position);
                    break;
            }
        }));
    }

    private void showDeleteDialog(Integer id,Integer position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除这张人脸照片吗？");
        //设置Button
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                // The delete request is sent only on confirm; the cancel button just dismisses the
                // dialog.
                facePresenter.deleteface(id,position);
            }
        });
        builder.show();
    }


    @Override
    public void requestSuccess(String msg) {

    }

    @Override
    public void getFaceListSuccess(List<Face> faceList) {
        // An empty or null result is stored as null and handed to the adapter in that form.
        if(faceList!=null&&faceList.size()>0){
            mList=faceList;
        }else {
            mList=null;
        }
        faceAdapter.setNewData(mList);
    }

    @Override
    public void deleteSuccess(String message,Integer position) {
        // The position argument is not read here; the whole list is reloaded for the current user
        // instead.
        facePresenter.getFaceList(SmartApp.getInstance().getCurrentUser().getUserId());
    }

    @Override
    public void requestFail(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the screen becomes visible, but only when a user is signed
        // in.
        User.oneUser user= SmartApp.getInstance().getCurrentUser();
        if(user!=null){
            facePresenter.getFaceList(user.getUserId());
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
