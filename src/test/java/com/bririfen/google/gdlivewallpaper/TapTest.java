/*
 * Checks taps and scrolling. A tap on the background sends Garfield to that point in wallpaper
 * coordinates, a tap on him makes him dizzy, a tap on an enemy stuns it and shows a spark, six
 * hits kill it, and a tap on a cookie parks it. Scrolling shifts the detector and the sprites by
 * the same offset.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TapTest extends WallpaperHost {

    @Test
    public void tapsMoveGarfieldStunEnemiesAndCollectCookies() {
        start();
        engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, 0, 0);
        frames(90);
        // At an offset of 0.5 with a 626 px wallpaper and a 320 px camera, the scroll is -153. A
        // tap at 20 then targets 20 - (-153) = 173.
        float scroll = -0.5f * (LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH);

        // On the background, away from Garfield: he walks to the tapped x.
        tap(20, 440);
        assertEquals("walk", LiveWallpaper.garfieldState);
        assertEquals(20 - scroll, LiveWallpaper.garfield.endX, 0.01);

        // On Garfield: dizzy for 250 ticks.
        tap(LiveWallpaper.garfield.sprite);
        assertEquals("dizzy", LiveWallpaper.garfieldState);
        // A tap on Garfield sets his timer to 250 ticks.
        assertEquals(250, LiveWallpaper.garfield.timer);

        // An enemy walks on screen; a tap stuns it for 120 ticks, with a spark at the finger.
        SpriteData enemy = LiveWallpaper.enemyList.get(0);
        enemy.sprite.X = 200;
        enemy.reInit();
        frames(1);
        // Ten pixels inside the enemy's top-left corner, where it is shown.
        float fingerX = enemy.sprite.getX() + 10, fingerY = enemy.sprite.getY() + 10;
        tap(fingerX, fingerY);
        assertEquals("hit", enemy.state);
        // 120 ticks are 60 frames. After 1 + 58 frames the enemy is still stunned and has not
        // moved, and the 60th frame sets it walking.
        assertEquals(120, enemy.timer);
        frames(1);
        assertTrue(LiveWallpaper.spark.sprite.isVisible());
        assertEquals(fingerX, LiveWallpaper.spark.sprite.getX(), 0.01);
        assertEquals(fingerY, LiveWallpaper.spark.sprite.getY(), 0.01);
        float x = enemy.sprite.X;
        frames(58);
        assertEquals("hit", enemy.state);
        assertEquals(x, enemy.sprite.X, 0);
        frames(1);
        assertEquals("walk", enemy.state);

        // The sixth hit kills it.
        for (int hit = 2; hit <= 5; hit++) {
            tap(enemy.sprite);
            assertFalse(enemy.dying);
        }
        tap(enemy.sprite);
        assertTrue(enemy.dying);

        // Its cookie is collected and parked.
        frames(1);
        SpriteData cookie = LiveWallpaper.cookieList.get(0);
        tap(cookie.sprite);
        frames(1);
        // -150 is the parked X, off the wallpaper to the left.
        assertEquals(-150f, cookie.sprite.X, 0);
    }

    @Test
    public void scrollShiftsEverythingByTheOffset() {
        start();
        frames(90);
        engine.onOffsetsChanged(1f, 0, 0.5f, 0, 0, 0);
        frames(1);
        // At an offset of 1 the whole extra width scrolls away: -(626 - 320) = -306 for a 320 px
        // camera.
        float scroll = -(LiveWallpaper.realWidth - LiveWallpaper.CAMERA_WIDTH);

        assertEquals(scroll, service.touchDetectorVertical.getX(), 0.01);
        // X holds the wallpaper position, and getX returns it shifted by the scroll.
        assertEquals(LiveWallpaper.garfield.sprite.X + scroll, LiveWallpaper.garfield.sprite.getX(), 0.01);
        SpriteData enemy = LiveWallpaper.enemyList.get(0);
        assertEquals(enemy.sprite.X + scroll, enemy.sprite.getX(), 0.01);
        tap(5, 440);
        // A tap is turned back into wallpaper coordinates by subtracting the scroll.
        assertEquals(5 - scroll, LiveWallpaper.garfield.endX, 0.01);
    }
}
