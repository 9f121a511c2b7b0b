package com.mimevio.smartcommunity.phone;

/** Phone settings of this process. */
public class LinphonePreferences {
    private static final LinphonePreferences INSTANCE = new LinphonePreferences();
    private boolean firstLaunchDone;

    public static LinphonePreferences instance() {
        return INSTANCE;
    }

    /** The floating call view is not offered. */
    public boolean isOverlayEnabled() {
        return false;
    }

    public void firstLaunchSuccessful() {
        firstLaunchDone = true;
    }
}
