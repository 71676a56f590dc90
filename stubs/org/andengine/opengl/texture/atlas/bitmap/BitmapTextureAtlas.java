// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

/** A texture that images are placed into; nothing is drawn, so load has nothing to do. */
public class BitmapTextureAtlas {
    private final int mWidth, mHeight;

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth,
            final int pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void load() {
    }
}
