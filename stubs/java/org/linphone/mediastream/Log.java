/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.mediastream;

/** Joins its arguments and writes them to android.util.Log. */
public final class Log {
    private static final String TAG = "Linphone";

    private static String text(Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) sb.append(o);
        return sb.toString();
    }

    public static void i(Object... objects) {
        android.util.Log.i(TAG, text(objects));
    }

    public static void d(Object... objects) {
        android.util.Log.d(TAG, text(objects));
    }

    public static void w(Object... objects) {
        android.util.Log.w(TAG, text(objects));
    }

    public static void e(Object... objects) {
        android.util.Log.e(TAG, text(objects));
    }
}
