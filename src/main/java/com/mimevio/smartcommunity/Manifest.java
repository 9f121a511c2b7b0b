/*
 * Holds the app's own permission names as string constants. LinphoneActivity writes
 * android.Manifest in full because this class shares the short name within the package.
 */
package com.mimevio.smartcommunity;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.mimevio.smartcommunity.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.mimevio.smartcommunity.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.mimevio.smartcommunity.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.mimevio.smartcommunity.permission.MIPUSH_RECEIVE";
    }
}
