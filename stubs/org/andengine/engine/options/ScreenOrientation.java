// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_FIXED, PORTRAIT_FIXED
}
