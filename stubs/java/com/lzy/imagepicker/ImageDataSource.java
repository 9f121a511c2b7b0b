/* Stand-in for the ImagePicker library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.lzy.imagepicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loads the device's images (all, or those under path) off the main thread, grouped by folder. */
public class ImageDataSource {

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener listener) {
        ContentResolver resolver = activity.getContentResolver();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<ImageFolder> folders = load(resolver, path);
            main.post(() -> listener.onImagesLoaded(folders));
        }).start();
    }

    private static List<ImageFolder> load(ContentResolver resolver, String path) {
        String data = MediaStore.Images.Media.DATA;
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{data},
                path == null ? null : data + " like ?", path == null ? null : new String[]{path + "%"},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String file = c.getString(0);
                if (file == null) continue;
                File dir = new File(file).getParentFile();
                String key = dir == null ? "/" : dir.getAbsolutePath();
                ImageFolder folder = folders.get(key);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.path = key;
                    folder.name = dir == null ? "/" : dir.getName();
                    folders.put(key, folder);
                }
                // Only path is filled here, unlike the library, which also reads the name, size,
                // width, height, mime type and date added into each ImageItem.
                ImageItem item = new ImageItem();
                item.path = file;
                folder.images.add(item);
            }
        }
        // The library also puts an all-images folder first in this list, while this stub returns
        // only the per-folder groups.
        return new ArrayList<>(folders.values());
    }
}
