/*
 * Checks the day and night switch. At midnight the night layer shows and Garfield sleeps with his
 * feet on line G, ignoring taps. The clock is read only now and then, so a change to noon wakes
 * him on the next read, and a change to evening puts him back to sleep.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DayNightTest extends WallpaperHost {

    @Test
    public void nightShowsTheLayerAndGarfieldSleepsUntilMorning() {
        atHour(0);
        start();
        assertTrue(service.nightLayer.isVisible());
        assertEquals("sleep", LiveWallpaper.garfieldState);
        // The tolerance of 1 px allows for rounding the Y to a whole pixel.
        assertEquals(LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("G"), LiveWallpaper.garfield.sprite.getY()
                + LiveWallpaper.garfield.sprite.getHeightScaled(), 1);

        // Taps on the background or on Garfield do nothing at night.
        tap(10, 440);
        tap(LiveWallpaper.garfield.sprite);
        assertEquals("sleep", LiveWallpaper.garfieldState);

        // An enemy on the wallpaper keeps him walking once he wakes.
        frames(90);
        // An enemy placed on the wallpaper makes him walk, not idle, once he wakes.
        SpriteData enemy = LiveWallpaper.enemyList.get(0);
        enemy.sprite.X = 100;
        enemy.reInit();
        atHour(12);
        frames(59);
        // Ticks start at 1 and run two a frame, so after 149 frames they stand at 299 and the read
        // at tick 300 falls in the next frame.
        assertEquals("the clock is read every 300 ticks", "sleep", LiveWallpaper.garfieldState);
        frames(1);
        assertFalse(service.nightLayer.isVisible());
        assertEquals("walk", LiveWallpaper.garfieldState);

        atHour(20);
        // 150 frames are 300 ticks, one full period between clock reads.
        frames(150);
        assertTrue(service.nightLayer.isVisible());
        assertEquals("sleep", LiveWallpaper.garfieldState);
    }

    @Test
    public void dayIsFromSevenToBeforeNineteen() {
        // Day covers hours 7 to 18: hour 7 is included, hour 19 is not.
        atHour(6);
        assertFalse(Tools.isDaytime());
        atHour(7);
        assertTrue(Tools.isDaytime());
        atHour(18);
        assertTrue(Tools.isDaytime());
        atHour(19);
        assertFalse(Tools.isDaytime());
    }
}
