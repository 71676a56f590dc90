// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.opengl.texture.region;

/** A region cut into equal tiles; its width and height are one tile's. */
public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}
