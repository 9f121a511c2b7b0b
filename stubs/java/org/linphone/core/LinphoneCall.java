/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

public class LinphoneCall {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging,
        Connected, StreamsRunning, Error, CallEnd, CallReleased
    }

    private final LinphoneAddress remote;
    State state = State.Idle;
    LinphoneCallParams params;
    boolean ended;
    private boolean cameraEnabled = true;

    LinphoneCall(LinphoneAddress remote, boolean video) {
        this.remote = remote;
        this.params = new LinphoneCallParams(video);
    }

    public State getState() {
        return state;
    }

    public LinphoneCallParams getCurrentParams() {
        return params;
    }

    public LinphoneAddress getRemoteAddress() {
        return remote;
    }

    public void enableCamera(boolean enabled) {
        cameraEnabled = enabled;
    }
}
