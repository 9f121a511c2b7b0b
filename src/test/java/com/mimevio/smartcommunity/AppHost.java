/*
 * Robolectric run that starts SplashActivity, then builds and sets up the activity named by the
 * Intent that AppTestCase.nextStarted returns. It waits three seconds and prints that activity's
 * class name and visible texts. collect gathers the texts depth-first from the window's view tree.
 */
package com.mimevio.smartcommunity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.smartcommunity.support.AppTestCase;
import com.mimevio.smartcommunity.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, outside the test suite: Robolectric runs SplashActivity against the
 * server that the JVM's proxy settings name and prints the screen it reaches (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppTestCase.nextStarted();
        screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // The condition turns true only after 3000 ms of wall time, so waitFor holds the run that
        // long.
        long end = System.currentTimeMillis() + 3000;
        AppTestCase.waitFor(() -> System.currentTimeMillis() > end);
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Reached " + screen.getClass().getSimpleName() + ":" + texts);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The Intent must name a component, and that class name is loaded by reflection.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each TextView with non-empty text adds " [text]" to the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
