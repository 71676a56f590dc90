/*
 * Runs the frame loop for whole minutes of play: enemies spawn and walk, Garfield attacks and
 * cheers, his dizziness ends, each line's enemy count is capped, and cookies are parked after
 * their timer. Frames are counted through the host's looper, so every expected count below is half
 * the number of ticks it stands for.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The frame loop: both touch detectors run the game each frame, so 180 ticks are 90 frames. */
public class GameLoopTest extends WallpaperHost {

    /**
     * The bottom edge of the sprite, which is what the Y fractions of Logic place on a line.
     */
    private static float feet(SpriteData d) {
        return d.sprite.getY() + d.sprite.getHeightScaled();
    }

    @Test
    public void enemiesWalkInGarfieldBeatsThemAndCheers() {
        start();
        // The first enemy appears on the 90th frame, which is 180 ticks.
        frames(89);
        assertTrue(LiveWallpaper.enemyList.isEmpty());
        frames(1);
        assertEquals(1, LiveWallpaper.enemyList.size());
        SpriteData enemy = LiveWallpaper.enemyList.get(0);
        // With Jon and Odie off, the first enemy walks on line G, zIndex 4.
        assertEquals(4, enemy.zIndex);
        assertEquals(LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("G"), feet(enemy), 1);

        float x = enemy.sprite.X;
        frames(10);
        assertEquals("it walks towards the end of its path", Math.signum(enemy.endX - x),
                Math.signum(enemy.sprite.X - x), 0);

        // It reaches Garfield.
        enemy.sprite.X = LiveWallpaper.garfield.sprite.X + 50;
        // Fifty pixels from Garfield is close enough that one frame brings his attack, the enemy's
        // death and its dropped cookie.
        frames(1);
        assertEquals("attack", LiveWallpaper.garfieldState);
        assertTrue(enemy.dying);
        assertEquals(1, LiveWallpaper.cookieList.size());
        SpriteData cookie = LiveWallpaper.cookieList.get(0);
        assertTrue(cookie.sprite.X > 0);

        frames(30);
        assertFalse("the death is over: it walks in again", enemy.dying);
        assertEquals("walk", enemy.state);
        // An enemy that walks in again starts off the wallpaper, so line G shows none.
        assertEquals(0, Logic.enemiesOnScreenOnLine("G"));
        assertEquals(LiveWallpaper.CAMERA_HEIGHT * Logic.getYFraction("G"), feet(enemy), 1);

        frames(15);
        assertEquals("his line clear, Garfield cheers", "hurray", LiveWallpaper.garfieldState);

        frames(303);
        assertNotEquals(-150f, cookie.sprite.X, 0);
        frames(1);
        // The single frame between these two checks pins down the moment the cookie's timer runs
        // out and it moves to its parked X of -150.
        assertEquals("the cookie is parked after 700 ticks", -150f, cookie.sprite.X, 0);
    }

    @Test
    public void dizzinessEndsInIdleWhenTheLineIsClear() {
        start();
        // A tap on Garfield makes him dizzy for 250 ticks, which is 125 frames. At frame 124 he is
        // still dizzy and at frame 125 he turns idle.
        tap(LiveWallpaper.garfield.sprite);
        frames(124);
        assertEquals("dizzy", LiveWallpaper.garfieldState);
        frames(1);
        assertEquals("idle", LiveWallpaper.garfieldState);
    }

    @Test
    public void eachLineHoldsAtMostFourEnemiesAndDisabledLinesNone() {
        start();
        // 2100 frames are enough to spawn up to the limit, and with Jon and Odie off every enemy
        // stays on line G.
        frames(2100);
        assertEquals(LiveWallpaper.lineGLimit, LiveWallpaper.enemyList.size());
        assertEquals(LiveWallpaper.lineGLimit, Logic.enemiesOnLine("G"));
    }

    @Test
    public void onlyEnemiesOfTheLineOnTheWallpaperCount() {
        start();
        frames(90);
        SpriteData enemy = LiveWallpaper.enemyList.get(0);
        float width = enemy.sprite.getWidthScaled();
        // Both ends are excluded: at X equal to minus its width or to realWidth it does not count,
        // while one pixel inside it does.
        enemy.sprite.X = -width;
        assertEquals(0, Logic.enemiesOnScreenOnLine("G"));
        enemy.sprite.X = -width + 1;
        assertEquals(1, Logic.enemiesOnScreenOnLine("G"));
        enemy.sprite.X = LiveWallpaper.realWidth;
        assertEquals(0, Logic.enemiesOnScreenOnLine("G"));
        assertEquals(1, Logic.enemiesOnLine("G"));
        assertEquals(0, Logic.enemiesOnLine("J"));
        // The zIndex alone decides the line for counting, so setting it to 6 moves the enemy to
        // line O.
        enemy.zIndex = 6;
        assertEquals(1, Logic.enemiesOnLine("O"));
        assertTrue(Logic.getYFraction("J") < Logic.getYFraction("G"));
        assertTrue(Logic.getYFraction("G") < Logic.getYFraction("O"));
        assertEquals(Logic.getYFraction("O"), Logic.getYFractionForEnemy(6), 0);
        assertEquals(Logic.getYFraction("J"), Logic.getYFractionForEnemy(2), 0);
    }
}
