/*
 * Checks Jon and Odie once their settings are on. Enemies spawn on their lines too. Jon patrols
 * and kills the enemies on his line, and Odie laughs and kills on his. An enemy facing away from
 * Odie only draws a laugh, and that laugh keeps playing rather than restarting.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JonOdieTest extends WallpaperHost {

    private void startWithJonAndOdie() {
        // The flags are written to the wallpaper's own preferences file before start, so the
        // wallpaper sees both enabled when it comes up.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("effectEnabledJon", true).putBoolean("effectEnabledOdie", true).commit();
        start();
    }

    /**
     * Tells whether any enemy whose zIndex names this line is dying now.
     */
    private static boolean dyingOnLine(int zIndex) {
        for (SpriteData e : LiveWallpaper.enemyList) {
            if (e.zIndex == zIndex && e.dying) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void jonPatrolsAndPokesOdieLaughsEnemiesOfTheirLinesAway() {
        startWithJonAndOdie();
        assertTrue(LiveWallpaper.jon.sprite.isVisible());
        assertTrue(LiveWallpaper.odie.sprite.isVisible());

        // By frame 180 one enemy walks on line J, and by frame 270 one more walks on line O.
        frames(180);
        assertEquals(1, Logic.enemiesOnLine("J"));
        frames(90);
        assertEquals(1, Logic.enemiesOnLine("O"));

        boolean jonTurned = false, jonKilled = false, odieLaughed = false, odieKilled = false;
        boolean jonFlipped = LiveWallpaper.jon.sprite.isFlippedHorizontal();
        // The flags collect across frames because each event may last only briefly. The loop stops
        // as soon as all four have been seen, or after at most 6000 frames.
        for (int frame = 0; frame < 6000 && !(jonTurned && jonKilled && odieLaughed && odieKilled); frame++) {
            frames(1);
            // A turn is seen as a change from the flip Jon had at the start.
            jonTurned |= LiveWallpaper.jon.sprite.isFlippedHorizontal() != jonFlipped;
            jonKilled |= dyingOnLine(2);
            odieLaughed |= LiveWallpaper.odieState.equals("laugh");
            odieKilled |= dyingOnLine(6);
        }
        assertTrue(jonTurned);
        assertTrue(jonKilled);
        assertTrue(odieLaughed);
        assertTrue(odieKilled);
    }

    @Test
    public void odieLaughsOnceAtAnEnemyFacingAway() {
        startWithJonAndOdie();
        frames(270);
        // The last enemy spawned by frame 270 is the one on line O.
        SpriteData enemy = LiveWallpaper.enemyList.get(LiveWallpaper.enemyList.size() - 1);
        assertEquals(6, enemy.zIndex);
        enemy.sprite.X = LiveWallpaper.odie.sprite.X + 50;
        enemy.reInit();
        // Flipped, the enemy faces away from Odie, which brings a laugh instead of a kill.
        enemy.sprite.setFlippedHorizontal(true);
        frames(1);
        assertEquals("laugh", LiveWallpaper.odieState);
        AnimatedSprite laughing = LiveWallpaper.odie.sprite;
        frames(1);
        // Getting the same sprite object back shows the laugh animation was not replaced.
        assertSame("the laugh plays on, not restarted each frame", laughing, LiveWallpaper.odie.sprite);
        assertFalse(enemy.dying);
    }
}
