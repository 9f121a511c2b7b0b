/*
 * Lets the signed-in user register a face by picking or shooting a photo, cropping it, uploading
 * it, and saving the uploaded photo with a name. Tapping the camera image opens a two-choice
 * dialog: the camera choice uses request 1001 and the gallery choice uses request 1004.
 * onActivityResult sends both to ImageCropActivity under request 1002, and the cropped result is
 * uploaded through filePresenter. upLoadSuccess stores the server photo in filePath, and save()
 * requires it before calling facePresenter.addFace. The ImagePicker singleton carries the selected
 * image between the pick, crop and upload steps.
 */
package com.mimevio.smartcommunity.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.Face;
import com.mimevio.smartcommunity.bean.FaceImage;
import com.mimevio.smartcommunity.mvp.face.FacePresenter;
import com.mimevio.smartcommunity.mvp.face.FaceView;
import com.mimevio.smartcommunity.mvp.file.FilePresenter;
import com.mimevio.smartcommunity.mvp.file.FileView;
import com.mimevio.smartcommunity.ui.activity.FaceFragment;
import com.mimevio.smartcommunity.ui.dialog.SelectDialog;
import com.mimevio.smartcommunity.ui.img.ImageManager;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加人脸页面
 */
@Route(path = "/activity/add_face_path")
public class AddFaceActivity extends BaseMVPActivity implements FileView, FaceView, ImageDataSource.OnImagesLoadedListener {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.camera)
    QMUIRadiusImageView camera;
    @BindView(R.id.et_username)
    EditText et_username;

    /**
     * Each presenter is built by hand in initView and reports back through the FaceView or
     * FileView callbacks below.
     */
    private FacePresenter facePresenter;
    private FilePresenter filePresenter;
    /**
     * Local path of the image chosen or taken, before it is cropped.
     */
    private String picPath;
    private Uri photoUri;
    /**
     * Server photo path from the last successful upload; save() refuses to run while it is empty.
     */
    private String filePath;
    /**
     * These two codes are the ones onRequestPermissionsResult checks.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0x01;
    public static final int REQUEST_PERMISSION_CAMERA = 0x02;
    /**
     * Shared singleton: the crop step and the upload both read the image from its selected list.
     */
    private ImagePicker imagePicker;
    private final int REQUEST_IMAGE = 100;
    /**
     * Code that initPermissions passes when it requests the missing permissions.
     */
    private final static int PERMISSION_REQUEST = 1001;
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Permissions not yet granted, rebuilt on each initPermissions call.
     */
    private List<String> permissionsList = new ArrayList<>();


    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_face);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses toolBar.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    /**
     * Presenters are created before permissions are requested. The picker is limited to one image
     * in single mode, so the crop and upload always work on one item.
     */
    public void initView() {
        toolBar.setTitleText("添加人脸");
        toolBar.setBackground(R.drawable.bar_background);
        filePresenter = new FilePresenter(this);
        facePresenter = new FacePresenter(this);

        initPermissions();

        imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
    }

    /**
     * Dialog position 0 opens the camera through the picker with request 1001. Position 1 opens
     * the system gallery.
     */
    @OnClick(R.id.camera)
    protected void showDialog2() {
        List<String> dataList = new ArrayList<>();
        dataList.add("马上拍一张");
        dataList.add("从手机相册选择");
        SelectDialog mAddDialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                (parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            imagePicker.takePicture(this, 1001);
                            break;
                        case 1:
                            pickPhoto();
                            break;
                        default:
                            break;
                    }
                }, dataList);
        // The dialog is not shown while the activity is finishing, because there is no live window
        // to attach it to.
        if (!isFinishing()) mAddDialog.show();
    }

    /**
     * Both checks must pass before the non-cancellable loading dialog appears. The name is
     * trimmed, so a name of only spaces counts as empty.
     */
    @OnClick(R.id.tv_save)
    protected void save(View view) {
        String userName = et_username.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(getString(R.string.user_name_not_empty));
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort(getString(R.string.upload_photo));
            return;
        }

        showLoding(getString(R.string.saving), false);

        // requestSuccess or requestFail will close the loading dialog.
        facePresenter.addFace(SmartApp.getInstance().getCurrentUser().getUserId(), filePath, userName);
    }

    /**
     * The chosen image comes back to onActivityResult under request 1004.
     */
    private void pickPhoto() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, 1004);
    }

    /**
     * Any cancelled result, including a cancelled crop, returns early, so the 1002 branch only
     * runs for a result that was not cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery image becomes the only selected item, then the crop is set up. The frame is
        // 800x983 and the output is 358x440, both about 0.814 wide per unit of height, so the
        // output is the frame scaled down.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 1004) {
            photoUri = data.getData();
            picPath = uriToFilePath(photoUri);
            if (picPath == null) {
                ToastUtils.showShort("文件不存在或已被删除");
                return;
            }
            ImageItem imageItem = new ImageItem();
            imageItem.path = picPath;
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);
            imagePicker.setFocusWidth(800);
            imagePicker.setFocusHeight(983);
            imagePicker.setOutPutX(358);
            imagePicker.setOutPutY(440);

            // The crop result comes back under request 1002.
            Intent intent = new Intent(this, ImageCropActivity.class);
            startActivityForResult(intent, 1002);
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            //加入媒体库
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
            // The camera branch sets no crop sizes, so the crop uses whatever the shared picker
            // holds, for example values left by an earlier gallery pick.
            picPath = imagePicker.getTakeImageFile().getAbsolutePath();
            ImageItem imageItem = new ImageItem();
            imageItem.path = picPath;
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);
            Intent intent = new Intent(this, ImageCropActivity.class);
            startActivityForResult(intent, 1002);
        } else if (resultCode == RESULT_CANCELED) {
            return;
        } else if (requestCode == 1002 && resultCode != RESULT_CANCELED) {
            // Reads the first selected item after the crop; an empty list would throw here.
            ArrayList<ImageItem> list = imagePicker.getSelectedImages();
            ImageItem item = list.get(0);
            showLoding(getString(R.string.img_uploading), false);
            // The outcome arrives in upLoadSuccess or upLoadFail, which close this loading dialog.
            filePresenter.upLoadFaceImage(new File(item.path), "1");
        }
    }

    private String uriToFilePath(Uri uri) {
        // managedQuery hands the cursor to the activity, which manages it, so it is not closed
        // here. A uri that is no MediaStore row with a DATA column (from a document or another
        // gallery app) is copied into the cache instead; null when it cannot be read.
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);//获取文件地址
        // The index is -1 when there is no cursor or no DATA column, and that sends the lookup to
        // the copy fallback.
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst() || TextUtils.isEmpty(cursor.getString(column_index))) {
            File copy = UriUtils.uri2File(uri);
            return copy == null ? null : copy.getAbsolutePath();
        }
        return cursor.getString(column_index);
    }

    //上传图片返回的数据
    @Override
    public void upLoadSuccess(FaceImage faceImage) {
        dismissLoging();
        // The uploaded photo replaces the camera placeholder, and its server path is kept for
        // save().
        ImageManager.loadImage(faceImage.getPhoto(), camera);
        filePath = faceImage.getPhoto();
    }


    @Override
    public void upLoadFail(String msg) {
        // filePath is left as it was, so a photo uploaded earlier can still be saved.
        dismissLoging();
        ToastUtils.showShort(msg);
    }

    //保存人脸接口返回值
    @Override
    public void requestSuccess(String msg) {
        // The face was saved: the loading dialog closes, the next screen is started and this
        // screen finishes.
        dismissLoging();
        ToastUtils.showShort(getString(R.string.upload_success));
        startActivity(new Intent(this, FaceFragment.class));
        finish();
    }

    @Override
    public void requestFail(String msg) {
        // Closes the loading dialog from save() and shows the server message.
        dismissLoging();
        ToastUtils.showShort(msg);
    }

    /**
     * Only the permissions still missing are requested, all in one call; nothing is requested when
     * all three are granted.
     */
    private void initPermissions() {
        permissionsList.clear();//清空没有通过的权限
        //逐个判断是否还有未通过的权限
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //添加还未授予的权限
                permissionsList.add(permission);
            }
        }

        //申请权限
        if (permissionsList != null && !permissionsList.isEmpty()) {//有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_REQUEST);
        }
    }

    /**
     * Only grantResults[0] is checked. A storage grant starts an ImageDataSource that reports to
     * onImagesLoaded, and a camera grant does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ImageDataSource(this, null, this);
            } else {
                Toast.makeText(getContext(), "权限被禁止，无法选择本地图片", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(getContext(), "权限被禁止，无法打开相机", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The loaded folders are not used.
     */
    @Override
    public void onImagesLoaded(List<ImageFolder> folders) {

    }


    //删除人脸返回
    @Override
    public void deleteSuccess(String json, Integer position) {

    }

    //获取当前用户人脸列表返回
    @Override
    public void getFaceListSuccess(List<Face> faces) {

    }

    /**
     * No base presenter is supplied; the screen uses the two presenters created in initView.
     */
    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
