/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

/** Holds the core and the provisioning URL; the app creates one and makes no further use of it. */
public class LinphoneAccountCreator {
    private final LinphoneCore core;
    private final String url;

    LinphoneAccountCreator(LinphoneCore core, String url) {
        this.core = core;
        this.url = url;
    }
}
