/* Stand-in for the QMUI 1.x library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
