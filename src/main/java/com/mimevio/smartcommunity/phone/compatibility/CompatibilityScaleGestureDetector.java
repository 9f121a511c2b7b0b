/*
 * Feeds touch events into a platform ScaleGestureDetector that has this object as its callback.
 * Each scale step is forwarded to the listener given to setOnScaleListener, with this wrapper
 * passed along so the listener can read getScaleFactor.
 */
package com.mimevio.smartcommunity.phone.compatibility;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Wraps the platform ScaleGestureDetector and reports scaling to a
 * CompatibilityScaleGestureListener.
 */
public class CompatibilityScaleGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ScaleGestureDetector detector;
    private CompatibilityScaleGestureListener listener;

    public CompatibilityScaleGestureDetector(Context context) {
        detector = new ScaleGestureDetector(context, this);
    }

    public void setOnScaleListener(CompatibilityScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }

    @Override
    public boolean onScale(ScaleGestureDetector d) {
        // With no listener set this returns false. That tells the platform detector the step was
        // not consumed, so it keeps accumulating the scale factor from the last consumed step.
        return listener != null && listener.onScale(this);
    }
}
