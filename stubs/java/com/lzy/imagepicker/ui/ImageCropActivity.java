/* Stand-in for the ImagePicker library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crop screen: shows selected image 0 with the centred focus box over it; confirming cuts the box,
 * scales it to the output size, saves it as JPEG in the cache dir, points the selected item at it
 * and returns RESULT_OK.
 */
public class ImageCropActivity extends Activity {
    private ImagePicker picker;
    private Bitmap bitmap;
    private Rect box;
    private float scale = 1f; // decoded pixels per original pixel

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        String path = picker.getSelectedImages().isEmpty() ? null : picker.getSelectedImages().get(0).path;
        bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            Toast.makeText(this, "图片无法读取", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Focus box in image pixels (decoded at most 2048 px long), shrunk to fit, centred.
        float w = picker.getFocusWidth() * scale, h = picker.getFocusHeight() * scale;
        float fit = Math.min(1f, Math.min(bitmap.getWidth() / w, bitmap.getHeight() / h));
        int bw = Math.max(1, Math.round(w * fit)), bh = Math.max(1, Math.round(h * fit));
        int left = (bitmap.getWidth() - bw) / 2, top = (bitmap.getHeight() - bh) / 2;
        box = new Rect(left, top, left + bw, top + bh);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // Unlike the ImagePicker library's crop screen, where the image can be dragged and
        // pinch-zoomed under the focus box, this view draws a fixed box over a still image, so the
        // cut is always the centred box.
        root.addView(new CropView(this));
        Button ok = new Button(this);
        ok.setText("完成");
        ok.setOnClickListener(v -> save());
        root.addView(ok, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    /** Decodes with a power-of-two sample so the long side stays within 2048 px, upright per EXIF. */
    private Bitmap decode(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int width = o.outWidth, sample = 1;
        while (Math.max(width, o.outHeight) / sample > 2048) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        Bitmap b = BitmapFactory.decodeFile(path, o);
        if (b == null) return null;
        int degrees = 0;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (IOException ignored) {
        }
        scale = b.getWidth() / (float) width;
        if (degrees == 0) return b;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }

    private void save() {
        Bitmap crop = Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height());
        Bitmap out = Bitmap.createScaledBitmap(crop, picker.getOutPutX(), picker.getOutPutY(), true);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageItem item = picker.getSelectedImages().get(0);
        item.path = file.getAbsolutePath();
        setResult(RESULT_OK);
        finish();
    }

    /** The image scaled to fit, dimmed outside the focus box, the box outlined. */
    private class CropView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        CropView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
            canvas.drawBitmap(bitmap, null, new RectF(dx, dy, dx + bitmap.getWidth() * s, dy + bitmap.getHeight() * s), paint);
            RectF r = new RectF(dx + box.left * s, dy + box.top * s, dx + box.right * s, dy + box.bottom * s);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            canvas.drawRect(0, 0, getWidth(), r.top, paint);
            canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
            canvas.drawRect(0, r.top, r.left, r.bottom, paint);
            canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
            canvas.drawRect(r, paint);
        }
    }
}
