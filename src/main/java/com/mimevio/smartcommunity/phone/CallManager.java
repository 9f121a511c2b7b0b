package com.mimevio.smartcommunity.phone;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

public class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    public static CallManager getInstance() {
        return INSTANCE;
    }

    /** Sends the current call's parameters again, e.g. after the camera changed. */
    public void updateCall() {
        LinphoneCore lc = LinphoneManager.getLc();
        LinphoneCall call = lc.getCurrentCall();
        if (call != null) lc.updateCall(call, lc.createCallParams(call));
    }
}
