/*
 * Sends the JPush notification-opened broadcast, addressed to the app's own package, with its JSON
 * extra, then checks which screen the app starts from it. The title and content from the JSON are
 * expected on the message detail screen. Extras that are not a complete JSON message, including
 * none at all, must start nothing.
 */
package com.mimevio.smartcommunity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Opening a push notification shows the message. */
public class PushOpenedTest extends AppTestCase {

    private static void open(String extras) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras));
        // A condition that is already true still idles the main looper once, which delivers the
        // broadcast to its receiver.
        waitFor(() -> true);
    }

    @Test
    public void openedNotificationShowsItsMessage() {
        open("{\"title\":\"访客到访\",\"content\":\"您邀请的访客陈晨已到达南门。\"}");
        Intent detail = nextStarted();
        MessageDetailActivity shown = started(MessageDetailActivity.class, detail);
        assertEquals("您邀请的访客陈晨已到达南门。", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("访客到访", ((TextView) shown.findViewById(R.id.title)).getText().toString());

        // extras that are not the message's JSON open nothing
        open("{\"title\":");
        open(null);
        // The first message's intent was already taken by nextStarted, so any intent left here
        // would come from the malformed or missing extras.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
