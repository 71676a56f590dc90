/*
 * Checks that beaten enemies' cookies turn into a bonus: four collected cookies give one bonus
 * point and a balance of one with no crumbs left over, a fifth cookie adds one crumb, and the
 * crumb count comes back when the wallpaper starts again. It runs at midnight, so Garfield sleeps
 * and only taps beat the enemy.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BonusTest extends WallpaperHost {

    /** At night Garfield sleeps, so only the taps beat the enemy. */
    private void beatAnEnemyAndCollectItsCookie() {
        // Thirty frames let the previous enemy's death run out before it is used again; in
        // GameLoopTest a death is over within 30 frames.
        frames(30);
        SpriteData enemy = LiveWallpaper.enemyList.get(0);
        enemy.sprite.X = 100;
        enemy.reInit();
        frames(1);
        // The sixth hit kills an enemy, as TapTest shows, so six taps always leave it dying.
        for (int hit = 1; hit <= 6; hit++) {
            tap(enemy.sprite);
        }
        assertTrue(enemy.dying);
        frames(1);
        tap(LiveWallpaper.cookieList.get(0).sprite);
        frames(1);
    }

    @Test
    public void fourCollectedCookiesMakeABonusPointAndCrumbsSurviveARestart() {
        atHour(0);
        start();
        frames(90);
        for (int cookie = 1; cookie <= 4; cookie++) {
            beatAnEnemyAndCollectItsCookie();
        }
        assertEquals(1, Bonus.readBonus());
        assertEquals(1, Bonus.readBalance());
        assertEquals(0, LiveWallpaper.totalCrumbs);

        beatAnEnemyAndCollectItsCookie();
        assertEquals(1, LiveWallpaper.totalCrumbs);
        assertEquals(1, Bonus.readBonus());

        // Zeroing the field before the restart shows that the 1 read afterwards comes from what
        // was stored, not from memory.
        LiveWallpaper.totalCrumbs = 0;
        start();
        assertEquals(1, LiveWallpaper.totalCrumbs);
    }
}
