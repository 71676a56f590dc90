// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.opengl.texture.region;

/** An image of an atlas split into columns x rows tiles; a plain region is one tile. */
public class TiledTextureRegion implements ITiledTextureRegion {
    private final float mTileWidth, mTileHeight;
    private final int mTileCount;

    public TiledTextureRegion(final int pWidth, final int pHeight, final int pTileColumns,
            final int pTileRows) {
        mTileWidth = (float) pWidth / pTileColumns;
        mTileHeight = (float) pHeight / pTileRows;
        mTileCount = pTileColumns * pTileRows;
    }

    @Override
    public float getWidth() {
        return mTileWidth;
    }

    @Override
    public float getHeight() {
        return mTileHeight;
    }

    @Override
    public int getTileCount() {
        return mTileCount;
    }
}
