/*
 * Exercises the faces list reached from the home screen and the add screen behind its right-hand
 * button, checking the server's face list for user 7 through the api helper. A delete goes through
 * an alert: its negative button leaves the list alone, and its positive button removes the row on
 * screen and on the server. Adding a face goes from the photo-source dialog to a camera or album
 * result, then to ImageCropActivity, whose result starts the upload; saving with a name then
 * starts FaceFragment again. With eleven faces listed the add button only shows a toast, and a row
 * that belongs to another resident is not deleted.
 */
package com.mimevio.smartcommunity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.FaceFragment;
import com.mimevio.smartcommunity.ui.activity.user.AddFaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Faces: list, delete with confirm, add (photo, crop, upload, name, save), at most 10. */
public class FacesTest extends AppTestCase {

    private FaceFragment openFaces() throws Exception {
        openMain(PHONE).findViewById(R.id.ll_face).performClick();
        FaceFragment faces = started(FaceFragment.class, nextStarted());
        RecyclerView list = faces.findViewById(R.id.recycler_view);
        // The test waits for more than one row because the list fills from a request after the
        // screen starts.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return faces;
    }

    private static JsonArray serverFaces() throws Exception {
        return api("GET", "comm/accessface/getFaceList?userId=7").getAsJsonArray();
    }

    private static void confirm(boolean yes) {
        // This presses the positive or negative button of the newest alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void faceIsDeletedThenOneAddedWithACroppedPhoto() throws Exception {
        FaceFragment faces = openFaces();
        RecyclerView list = faces.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        clickItem(list, 0, R.id.iv_delete);
        // The first cancel shows that a declined delete changes nothing, and the second click
        // opens the dialog again.
        confirm(false);
        clickItem(list, 0, R.id.iv_delete);
        assertEquals("确定要删除这张人脸照片吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm(true);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The server list shrinks from 3 to 2 as well.
        assertEquals(2, serverFaces().size());

        faces.findViewById(R.id.rl_right).performClick();
        AddFaceActivity add = started(AddFaceActivity.class, nextStarted());
        // Opening the add screen finishes the faces list, which is why saving later starts
        // FaceFragment again.
        assertTrue(faces.isFinishing());
        add.findViewById(R.id.camera).performClick();
        clickInDialog("马上拍一张");
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes its photo where it was asked to
        ImageIO.write(new BufferedImage(1000, 1200, BufferedImage.TYPE_INT_RGB), "jpg", ImagePicker.getInstance().getTakeImageFile());
        // The camera result carries no data, so the add screen goes on from the file it asked the
        // camera to write.
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        // Next the photo is sent to cropping under request code 1002, the same code the album pick
        // below leads to.
        assertEquals(1002, crop.requestCode);
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The crop screen is built from the intent the add screen sent, the second child of its
        // root layout is clicked, and whatever result code that sets is handed back as the crop
        // result.
        shadowOf(add).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), null);
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The upload shows a dialog, and the save below waits for that dialog to close.
        waitFor(() -> !uploading.isShowing());

        ((EditText) add.findViewById(R.id.et_username)).setText("王芳");
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        // Saving starts the faces list again instead of returning to a list that is still open.
        assertEquals(FaceFragment.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals(add.getString(R.string.upload_success), lastToast());
        assertEquals("王芳", serverFaces().get(0).getAsJsonObject().get("name").getAsString());
        // The stored photo is the uploaded image, saved under a .jpg name.
        assertTrue(serverFaces().get(0).getAsJsonObject().get("photo").getAsString().endsWith(".jpg"));
    }

    @Test
    public void addFormNeedsANameAndAnUploadedPhoto() throws Exception {
        openFaces().findViewById(R.id.rl_right).performClick();
        AddFaceActivity add = started(AddFaceActivity.class, nextStarted());
        add.findViewById(R.id.tv_save).performClick();
        // The name is checked before the photo, so an empty form reports the missing name.
        assertEquals(add.getString(R.string.user_name_not_empty), lastToast());
        ((EditText) add.findViewById(R.id.et_username)).setText("王芳");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals(add.getString(R.string.upload_photo), lastToast());

        add.findViewById(R.id.camera).performClick();
        clickInDialog("从手机相册选择");
        ShadowActivity.IntentForResult album = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // nothing picked: nothing uploaded
        shadowOf(add).receiveResult(album.intent, Activity.RESULT_CANCELED, null);
        add.findViewById(R.id.tv_save).performClick();
        // A cancelled pick leaves no photo, so save still asks for one.
        assertEquals(add.getString(R.string.upload_photo), lastToast());

        // a photo from an app that gives no file path is copied, then cropped
        Uri photo = Uri.parse("content://com.example.gallery/photos/1");
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(100, 120, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // The content resolver is made to return these JPEG bytes when this Uri is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpg.toByteArray()));
        add.findViewById(R.id.camera).performClick();
        clickInDialog("从手机相册选择");
        album = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1002, shadowOf(add).getNextStartedActivityForResult().requestCode);
        // The selected image's file has exactly the written JPEG's length, which shows the content
        // was copied to a real path before cropping.
        assertEquals(jpg.size(), new File(ImagePicker.getInstance().getSelectedImages().get(0).path).length());
    }

    @Test
    public void atMostTenOwnFacesAndOnlyOwnOnesDeleted() throws Exception {
        loginAs(PHONE);
        // Eight more faces of the user's own are posted straight to the server, so the 3 existing
        // ones plus 8 make the 11 rows awaited below.
        for (int i = 0; i < 8; i++) {
            api("POST", "comm/accessface", "{\"userId\":7,\"photo\":\"face-1.png\",\"name\":\"f" + i + "\"}");
        }
        FaceFragment faces = openFaces();
        RecyclerView list = faces.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        faces.findViewById(R.id.rl_right).performClick();
        assertEquals("最多添加10张人脸照片", lastToast());
        // The add is refused with a toast, and the list stays open.
        assertFalse(faces.isFinishing());

        // the housemate's face (李娜's, the second newest) stays
        list.scrollToPosition(9);
        // Scrolling to row 9 first makes its view exist, so its delete button can be clicked.
        clickItem(list, 9, R.id.iv_delete);
        confirm(true);
        // A refused delete leaves nothing on screen to wait for, so a fixed pause is used before
        // checking that the server still holds all 11.
        Thread.sleep(300);
        assertEquals(11, serverFaces().size());
    }
}
