/*
 * Walks through the door-password screen opened from the mine tab and the change screen behind it.
 * The password loads masked. The eye icon and the duress label each switch their field between the
 * password and the plain transformation methods, and the label's text follows the state. The
 * change form checks that both fields are filled and match before it saves. After a save, pausing
 * and resuming the still-open DoorPsdActivity shows the new value, which the server also returns
 * for user 7.
 */
package com.mimevio.smartcommunity;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.UpdateDoorPwdActivity;
import com.mimevio.smartcommunity.ui.activity.user.DoorPsdActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The door password from the mine page: shown or masked, the duress one, and a change. */
public class DoorPasswordTest extends AppTestCase {

    /** A tap, then the frame after it (the bound clicks ignore a second tap in the same frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsMasksAndChangesTheDoorPassword() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.tv_doorPwd).performClick();
        // The controller is kept so that the screen can be paused and resumed at the end.
        ActivityController<DoorPsdActivity> controller = startedScreen(DoorPsdActivity.class, nextStarted());
        DoorPsdActivity door = controller.get();
        EditText pwd = door.findViewById(R.id.et_password);
        // The password arrives from a request, so the test waits for the field instead of reading
        // it at once.
        waitFor(() -> "135790".equals(pwd.getText().toString()));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        tap(door.findViewById(R.id.iv_show));
        assertTrue(door.findViewById(R.id.iv_show).isSelected());
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // A second tap undoes the first one: the icon is no longer selected and the field is
        // masked again.
        tap(door.findViewById(R.id.iv_show));
        assertFalse(door.findViewById(R.id.iv_show).isSelected());
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        TextView duress = door.findViewById(R.id.tv_xiepo);
        EditText force = door.findViewById(R.id.et_force_password);
        tap(duress);
        assertEquals("隐藏胁迫密码", duress.getText().toString());
        assertTrue(force.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(duress);
        assertEquals("显示胁迫密码", duress.getText().toString());
        assertTrue(force.getTransformationMethod() instanceof PasswordTransformationMethod);

        door.findViewById(R.id.tv_update).performClick();
        UpdateDoorPwdActivity update = started(UpdateDoorPwdActivity.class, nextStarted());
        EditText first = update.findViewById(R.id.et_new_pwd);
        EditText second = update.findViewById(R.id.et_confirm_pwd);
        // With both fields empty, the save stops at the first check.
        update.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入新密码并确认", lastToast());
        first.setText("246810");
        second.setText("24681");
        // Five digits against six make the fields differ, so the mismatch message shows.
        update.findViewById(R.id.tv_save).performClick();
        assertEquals("两次输入的密码不一致", lastToast());
        second.setText("246810");
        update.findViewById(R.id.tv_save).performClick();
        waitFor(update::isFinishing);
        assertEquals("修改成功", lastToast());

        // Pausing and resuming the password screen, which was left open under the change screen,
        // is what makes it show the changed password.
        controller.pause().resume();
        waitFor(() -> "246810".equals(pwd.getText().toString()));
        // The server copy changed too, and user 7's record now holds the new code.
        assertEquals("246810", api("GET", "comm/accesspassword/getByUser?userId=7").getAsJsonObject().get("code").getAsString());
    }
}
