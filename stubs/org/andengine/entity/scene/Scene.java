// Stand-in for the AndEngine game engine (no registry serves it): only the members the wallpaper calls.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/** The root of the entities, and the touch areas that a touch is offered to. */
public class Scene extends Entity {
    private final List<Sprite> mTouchAreas = new ArrayList<Sprite>();

    /** An area registered again stays registered once. */
    public void registerTouchArea(final Sprite pTouchArea) {
        if (!mTouchAreas.contains(pTouchArea)) {
            mTouchAreas.add(pTouchArea);
        }
    }

    public boolean unregisterTouchArea(final Sprite pTouchArea) {
        return mTouchAreas.remove(pTouchArea);
    }

    /**
     * Offers the touch, in local coordinates, to each area registered when it came that contains
     * the point, in order of registration, until one returns true.
     */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        for (final Sprite area : mTouchAreas.toArray(new Sprite[0])) {
            if (area.contains(x, y)) {
                final float[] local = area.convertSceneToLocalCoordinates(x, y);
                if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
                    return true;
                }
            }
        }
        return false;
    }
}
