/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

/** An account: its identity address and its registration state. */
public class LinphoneProxyConfig {
    private final String identity;
    private final LinphoneAddress address;
    LinphoneCore.RegistrationState state = LinphoneCore.RegistrationState.RegistrationNone;

    LinphoneProxyConfig(String identity) {
        this.identity = identity;
        this.address = new LinphoneAddress(identity);
    }

    public String getIdentity() {
        return identity;
    }

    public LinphoneAddress getAddress() {
        return address;
    }

    public String getDomain() {
        return address.getDomain();
    }

    /** No realm is configured: the server's challenge would name it. */
    public String getRealm() {
        return null;
    }

    public LinphoneCore.RegistrationState getState() {
        return state;
    }
}
