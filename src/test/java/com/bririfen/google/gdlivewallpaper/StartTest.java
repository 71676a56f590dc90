/*
 * Checks a fresh start. Garfield walks on line G as a child of the scene, Jon, Odie and the night
 * layer are hidden, and in portrait the wallpaper and its detector take their sizes from the
 * screen height. The wallpaper also keeps running after it is hidden.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends WallpaperHost {

    @Test
    public void sceneComesUpWithGarfieldWalkingOnHisLine() {
        start();

        assertEquals("walk", LiveWallpaper.garfieldState);
        assertSame(LiveWallpaper.scene, LiveWallpaper.garfield.sprite.getParent());
        assertEquals(LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("G"),
                LiveWallpaper.garfield.sprite.getY() + LiveWallpaper.garfield.sprite.getHeightScaled(), 1);
        assertFalse(LiveWallpaper.jon.sprite.isVisible());
        assertFalse(LiveWallpaper.odie.sprite.isVisible());
        assertFalse(service.nightLayer.isVisible());
        // 320 x 470 px: the wallpaper is 4/3 of the height wide, the detectors 3/4 of that high.
        assertEquals(626, LiveWallpaper.realWidth);
        assertEquals(626, service.touchDetectorVertical.getWidth(), 0);
        assertEquals(469, service.touchDetectorVertical.getHeight(), 0);
        assertTrue(service.touchDetectorVertical.isVisible());
        assertFalse(service.touchDetectorHorizontal.isVisible());

        frames(10);
        float x = LiveWallpaper.garfield.sprite.X;
        engine.onVisibilityChanged(false);
        frames(10);
        // Ten more frames after hiding still move Garfield forward.
        assertTrue("paused, the wallpaper keeps running", LiveWallpaper.garfield.sprite.X > x);
    }
}
