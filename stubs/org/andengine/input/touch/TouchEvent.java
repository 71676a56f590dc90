// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates, with the MotionEvent the host passed. */
public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;

    private final float mX, mY;
    private final MotionEvent mMotionEvent;

    public TouchEvent(final float pX, final float pY, final MotionEvent pMotionEvent) {
        mX = pX;
        mY = pY;
        mMotionEvent = pMotionEvent;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }
}
