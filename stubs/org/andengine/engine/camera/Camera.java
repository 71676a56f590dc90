// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.engine.camera;

public class Camera {
    private float mX, mY, mWidth, mHeight;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        set(pX, pY, pWidth, pHeight);
    }

    public void set(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }
}
