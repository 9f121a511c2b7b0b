/*
 * Callback for scale gestures, handed the CompatibilityScaleGestureDetector that reports them.
 */
package com.mimevio.smartcommunity.phone.compatibility;

public interface CompatibilityScaleGestureListener {
    boolean onScale(CompatibilityScaleGestureDetector detector);
}
