/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

/** A SIP address "sip:user@domain"; the domain keeps its port. */
public class LinphoneAddress {
    public enum TransportType { LinphoneTransportUdp, LinphoneTransportTcp, LinphoneTransportTls }

    private final String userName;
    private final String domain;

    public LinphoneAddress(String uri) {
        String s = uri.trim();
        if (s.startsWith("<")) s = s.substring(1, s.indexOf('>') < 0 ? s.length() : s.indexOf('>'));
        if (s.startsWith("sip:")) s = s.substring(4);
        if (s.indexOf(';') >= 0) s = s.substring(0, s.indexOf(';'));
        int at = s.indexOf('@');
        userName = at < 0 ? null : s.substring(0, at);
        domain = at < 0 ? s : s.substring(at + 1);
    }

    public String getUserName() {
        return userName;
    }

    public String getDomain() {
        return domain;
    }

    public String asStringUriOnly() {
        return "sip:" + (userName == null ? "" : userName + "@") + domain;
    }

    @Override
    public String toString() {
        return asStringUriOnly();
    }
}
