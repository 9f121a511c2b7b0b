/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

public class LinphoneCoreException extends Exception {
    public LinphoneCoreException(String message) {
        super(message);
    }
}
