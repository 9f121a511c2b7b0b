/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.core;

public class LinphoneCallParams {
    private boolean videoEnabled;

    LinphoneCallParams(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    /** The camera's VGA frames while video is sent, none otherwise. */
    public VideoSize getSentVideoSize() {
        return videoEnabled ? new VideoSize(640, 480) : new VideoSize(0, 0);
    }
}
