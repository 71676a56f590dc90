// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A tiled sprite that steps through its tiles; X is the world position the game keeps. */
public class AnimatedSprite extends TiledSprite {
    /** Where the game keeps the sprite; setX is where it is shown. */
    public float X;

    private long mFrameDurationMillis;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private float mMillisInFrame;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        X = pX;
    }

    /** Shows each tile for pFrameDurationMillis from the first; without loop it stops on the last. */
    public void animate(final long pFrameDurationMillis, final boolean pLoop) {
        mFrameDurationMillis = pFrameDurationMillis;
        mLoop = pLoop;
        mMillisInFrame = 0;
        mAnimationRunning = true;
        setCurrentTileIndex(0);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (mAnimationRunning) {
            mMillisInFrame += pSecondsElapsed * 1000;
            final int tileCount = getTiledTextureRegion().getTileCount();
            while (mAnimationRunning && mMillisInFrame >= mFrameDurationMillis) {
                mMillisInFrame -= mFrameDurationMillis;
                if (getCurrentTileIndex() + 1 < tileCount) {
                    setCurrentTileIndex(getCurrentTileIndex() + 1);
                } else if (mLoop) {
                    setCurrentTileIndex(0);
                } else {
                    mAnimationRunning = false;
                }
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
