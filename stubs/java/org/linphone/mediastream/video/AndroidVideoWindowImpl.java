/* Stand-in for the Linphone 3.x SIP SDK (no network): a small working replacement written from this app's calls. */
package org.linphone.mediastream.video;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * Watches the rendering and preview surfaces and tells the listener when they are ready or gone.
 * The extra surfaces and their ids go unused: nothing is drawn without a media stream.
 */
public class AndroidVideoWindowImpl {
    public interface VideoWindowListener {
        void onVideoRenderingSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface);

        void onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl vw);

        void onVideoPreviewSurfaceReady(AndroidVideoWindowImpl vw, SurfaceView surface);

        void onVideoPreviewSurfaceDestroyed(AndroidVideoWindowImpl vw);
    }

    private final SurfaceView renderingView;
    private final SurfaceView previewView;
    private final SurfaceHolder.Callback renderingCallback;
    private final SurfaceHolder.Callback previewCallback;

    public AndroidVideoWindowImpl(SurfaceView renderingSurface, ArrayList<SurfaceView> surfaces, SurfaceView previewSurface,
                                  VideoWindowListener listener, ArrayList<Integer> ids) {
        this.renderingView = renderingSurface;
        this.previewView = previewSurface;
        renderingCallback = new Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                listener.onVideoRenderingSurfaceReady(AndroidVideoWindowImpl.this, renderingView);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                listener.onVideoRenderingSurfaceDestroyed(AndroidVideoWindowImpl.this);
            }
        };
        previewCallback = new Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                listener.onVideoPreviewSurfaceReady(AndroidVideoWindowImpl.this, previewView);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                listener.onVideoPreviewSurfaceDestroyed(AndroidVideoWindowImpl.this);
            }
        };
        renderingView.getHolder().addCallback(renderingCallback);
        if (previewView != null) previewView.getHolder().addCallback(previewCallback);
    }

    public void release() {
        renderingView.getHolder().removeCallback(renderingCallback);
        if (previewView != null) previewView.getHolder().removeCallback(previewCallback);
    }

    private abstract static class Callback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
}
