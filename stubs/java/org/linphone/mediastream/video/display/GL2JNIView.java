/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.mediastream.video.display;

import android.content.Context;
import android.view.SurfaceView;

/** A rendering surface; nothing is drawn without a media stream. */
public class GL2JNIView extends SurfaceView {
    public GL2JNIView(Context context) {
        super(context);
    }
}
