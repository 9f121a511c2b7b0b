/* Stand-in for the ImagePicker library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/** Holds the current selection, the crop settings and the last camera file. */
public class ImagePicker {
    private static ImagePicker instance;

    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private int selectLimit = 9;
    private boolean multiMode = true;
    private int focusWidth = 280, focusHeight = 280, outPutX = 800, outPutY = 800;
    private File takeImageFile;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public void setSelectLimit(int selectLimit) { this.selectLimit = selectLimit; }
    public void setMultiMode(boolean multiMode) { this.multiMode = multiMode; }
    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }
    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }
    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }
    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }
    public int getFocusWidth() { return focusWidth; }
    public int getFocusHeight() { return focusHeight; }
    public int getOutPutX() { return outPutX; }
    public int getOutPutY() { return outPutY; }

    public ArrayList<ImageItem> getSelectedImages() { return selectedImages; }

    public void clearSelectedImages() { selectedImages.clear(); }

    /** Adds (isAdd) or removes the item; single mode keeps one image, multi mode up to the limit. */
    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (!isAdd) {
            selectedImages.remove(item);
            return;
        }
        if (!multiMode) selectedImages.clear();
        if (selectedImages.size() < selectLimit) selectedImages.add(item);
    }

    public File getTakeImageFile() { return takeImageFile; }

    /** Starts the camera writing into a new file of the app's pictures dir (cache dir without one). */
    public void takePicture(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = activity.getCacheDir();
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // A file:// Uri is handed to the camera, so the default death penalty for it is lifted.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takeImageFile));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Asks the media scanner to add the file to the gallery. */
    public static void galleryAddPic(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
