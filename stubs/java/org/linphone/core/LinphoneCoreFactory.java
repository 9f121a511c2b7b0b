/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

public class LinphoneCoreFactory {
    private static final LinphoneCoreFactory INSTANCE = new LinphoneCoreFactory();

    public static LinphoneCoreFactory instance() {
        return INSTANCE;
    }

    public LinphoneCore createLinphoneCore() {
        return new LinphoneCore();
    }

    public LinphoneAuthInfo createAuthInfo(String username, String userId, String password, String ha1, String realm, String domain) {
        return new LinphoneAuthInfo(username, userId, password, ha1, realm, domain);
    }

    public LinphoneAccountCreator createAccountCreator(LinphoneCore core, String url) {
        return new LinphoneAccountCreator(core, url);
    }
}
