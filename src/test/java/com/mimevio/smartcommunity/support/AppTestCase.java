package com.mimevio.smartcommunity.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.mimevio.smartcommunity.MainActivity;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.phone.LinphoneManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh in-process stub server, reached through the JVM proxy settings
 * while the app keeps its own addresses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String PHONE = "13800000001";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // utilcode keeps its preference objects between tests: start each from a fresh install
        SPUtils.getInstance("SmartCommunity").clear();
        // the SIP core outlives a test: start each without accounts, calls or listeners
        LinphoneManager.destroy();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
        System.setProperty("javax.net.ssl.trustStore", "stubs/server/app-server.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
    }

    @After
    public void stopServer() {
        // runs ButterKnife's posted re-enable of clicks, which is static: lost, it blocks later tests
        shadowOf(Looper.getMainLooper()).idle();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        server.stop();
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity started (ARouter starts them from its pool via the main looper). */
    public static Intent nextStarted() {
        ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = app.getNextStartedActivity()) != null);
        return found[0];
    }

    /** The latest toast's text; utilcode's toasts carry it in their own view. */
    public static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        android.view.View view = toast.getView();
        android.widget.TextView text = view instanceof android.widget.TextView ? (android.widget.TextView) view
                : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** Logs in as a resident over HTTP and stores the tokens as LoginPresenter does. */
    protected void loginAs(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = "http://203.0.113.1:7002/rest/";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"phoneNumber\":\"" + phone + "\"}");
        post(client, new Request.Builder().url(base + "tool/SMSManagement/sendSMSVerification").post(body));
        String login = post(client, new Request.Builder().url(base + "auth/mobile/token/social?mobile=SMS@" + phone
                + "&code=" + server.lastCode(phone)).post(RequestBody.create(null, new byte[0])));
        com.google.gson.JsonObject token = new com.google.gson.Gson().fromJson(login, com.google.gson.JsonObject.class);
        SPUtils sp = SPUtils.getInstance("SmartCommunity");
        sp.put("access_token", token.get("access_token").getAsString());
        sp.put("refresh_token", token.get("refresh_token").getAsString());
        sp.put("user_id", token.get("user_id").getAsString());
        sp.put("expires_in", new Date().getTime() + token.get("expires_in").getAsLong() * 1000);
    }

    /** Logs in as the main account and opens main; returns once home has loaded the user and devices. */
    protected MainActivity openMain() throws Exception {
        return openMain(PHONE);
    }

    /** Calls a server path under /rest/ (GET, DELETE) with the stored access token; the reply's "data". */
    protected static JsonElement api(String method, String path) throws Exception {
        return api(method, path, null);
    }

    /** The same with a JSON body (POST, PUT). */
    protected static JsonElement api(String method, String path, String json) throws Exception {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url("http://203.0.113.1:7002/rest/" + path).method(method, body)
                .header("Authorization", "Bearer " + SPUtils.getInstance("SmartCommunity").getString("access_token")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    /** The signed-in user as the server holds it. */
    protected static JsonObject serverUser() throws Exception {
        return api("GET", "admin/user/info").getAsJsonObject().getAsJsonObject("sysUser");
    }

    /** How many open-door records the main account's household has on the server. */
    protected static int openDoorRecords() throws Exception {
        return api("GET", "base/household/getMyOpenDoorHistoryList?householdId=H007").getAsJsonObject().get("total").getAsInt();
    }

    private static String post(OkHttpClient client, Request.Builder request) throws Exception {
        try (Response response = client.newCall(request.header("Authorization", "Basic dGVzdDp0ZXN0").build()).execute()) {
            return response.body().string();
        }
    }

    /** Logs in, opens the main screen and waits until home has loaded the user and devices. */
    protected MainActivity openMain(String phone) throws Exception {
        loginAs(phone);
        MainActivity main = started(MainActivity.class, new Intent());
        waitFor(() -> SmartApp.getInstance().getCurrentUser() != null && SmartApp.getInstance().getSipDevs() != null);
        return main;
    }

    /** Clicks the child view of a list row once the row is laid out. */
    public static void clickItem(RecyclerView list, int position, int childId) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
    }

    /** Clicks the view showing this text in the latest dialog, then idles (ButterKnife takes one click per loop). */
    public static void clickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger drag over the refresh layout that wraps the list, from one height to another. */
    public static void drag(RecyclerView list, float fromY, float toY) {
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    /** A pull up at the end of the list, which loads more. */
    public static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 400, 100);
    }

    /** A load-more at the end of the list whose call ("GET path") the server fails; returns once its footer closed. */
    protected void failedLoadMore(RecyclerView list, String route) {
        server.failNext(route);
        pullUp(list);
        ViewGroup layout = (ViewGroup) list.getParent();
        View footer = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return footer.getVisibility() != View.VISIBLE;
        });
    }

    /** Builds the screen an intent starts; one naming another screen fails. */
    public static <T extends Activity> T started(Class<T> type, Intent intent) {
        return startedScreen(type, intent).get();
    }

    /** The same, keeping the screen's controller for its lifecycle (pause, resume, recreate). */
    public static <T extends Activity> ActivityController<T> startedScreen(Class<T> type, Intent intent) {
        if (intent.getComponent() != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup();
    }
}
