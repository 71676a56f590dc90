// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.engine.options.resolutionpolicy;

/** The surface is drawn at this size; nothing is drawn here, so nothing is kept. */
public class FixedResolutionPolicy {
    public FixedResolutionPolicy(final int pWidth, final int pHeight) {
    }
}
