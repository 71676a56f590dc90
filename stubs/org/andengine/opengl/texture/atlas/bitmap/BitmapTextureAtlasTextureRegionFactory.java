// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Cuts regions from images of the assets, read under the base path, placed into an atlas. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
            final Context pContext, final String pAssetPath, final int pTextureX,
            final int pTextureY) {
        return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX,
                pTextureY, 1, 1);
    }

    public static ITiledTextureRegion createTiledFromAsset(
            final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
            final String pAssetPath, final int pTextureX, final int pTextureY,
            final int pTileColumns, final int pTileRows) {
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the image's bounds are read here, and its pixels are never decoded or kept;
        // AndEngine's factory instead adds the asset to the atlas as a source that is drawn from.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read asset " + sAssetBasePath + pAssetPath, e);
        }
        if (bounds.outWidth <= 0 || pTextureX + bounds.outWidth > pBitmapTextureAtlas.getWidth()
                || pTextureY + bounds.outHeight > pBitmapTextureAtlas.getHeight()) {
            throw new IllegalArgumentException(pAssetPath + " does not fit its atlas");
        }
        return new TiledTextureRegion(bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
    }
}
