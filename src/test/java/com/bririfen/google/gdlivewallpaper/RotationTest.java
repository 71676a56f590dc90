/*
 * Checks rotation. Switching between landscape and portrait resizes the camera, the night layer
 * and the touch detector for that orientation, and hides the other detector. Characters stay on
 * their lines, and taps still set Garfield's target. A configuration change that comes before the
 * scene exists is deferred and applied when the wallpaper is shown.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RotationTest extends WallpaperHost {

    /**
     * Sets the device qualifier and then passes the new configuration to the service, as the
     * system would on rotation.
     */
    private void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers(orientation);
        service.onConfigurationChanged(service.getResources().getConfiguration());
    }

    private static void assertOnLine(String line, SpriteData d) {
        assertEquals(LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction(line),
                d.sprite.getY() + d.sprite.getHeightScaled(), 1);
    }

    @Test
    public void theSceneFollowsTheScreenAndTapsStillReachTheGame() {
        RuntimeEnvironment.setQualifiers("+land");
        start();
        frames(90);
        assertTrue(service.touchDetectorHorizontal.isVisible());

        rotate("+port");
        // In portrait the camera is 320 px wide by 470 px high. The wallpaper is 4/3 of 470, so
        // 626 px, and the detector is 3/4 of that, so 469 px.
        assertEquals(320, LiveWallpaper.CAMERA_WIDTH);
        assertTrue(service.touchDetectorVertical.isVisible());
        assertFalse(service.touchDetectorHorizontal.isVisible());
        assertEquals(626, service.touchDetectorVertical.getWidth(), 0);
        assertEquals(469, service.touchDetectorVertical.getHeight(), 0);
        assertEquals(320, service.nightLayer.getWidth(), 0);
        assertEquals(470, service.nightLayer.getHeight(), 0);
        assertOnLine("G", LiveWallpaper.garfield);
        assertOnLine("G", LiveWallpaper.enemyList.get(0));
        // Below the landscape detector's 352 px.
        tap(20, 440);
        // With no scroll, the tapped x becomes Garfield's target unchanged.
        assertEquals(20, LiveWallpaper.garfield.endX, 0);

        rotate("+land");
        assertTrue(service.touchDetectorHorizontal.isVisible());
        assertFalse(service.touchDetectorVertical.isVisible());
        // In landscape the detector is 470 px wide and 3/4 of 470, so 352 px, high.
        assertEquals(470, service.touchDetectorHorizontal.getWidth(), 0);
        assertEquals(352, service.touchDetectorHorizontal.getHeight(), 0);
        assertEquals(470, service.nightLayer.getWidth(), 0);
        assertOnLine("G", LiveWallpaper.garfield);
        tap(30, 300);
        assertEquals(30, LiveWallpaper.garfield.endX, 0);
    }

    @Test
    public void aChangeBeforeTheSceneIsAppliedOnceItExists() {
        // Binding without showing leaves no scene, so the change can only be noted in reinit.
        bind();
        service.onConfigurationChanged(service.getResources().getConfiguration());
        assertTrue(service.reinit);
        show();
        assertEquals("the deferred change sorted the detector back", -1,
                service.touchDetectorVertical.getZIndex());
    }
}
