package com.bririfen.google.gdlivewallpaper;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/**
 * The README's start command: the host starts the wallpaper, lets it run, scrolls, taps, and the
 * scene is printed. Left out of the normal test run.
 */
public class StartExample extends WallpaperHost {

    @Test
    public void run() {
        restoreZone(); // the machine's own clock picks day or night
        start();
        frames(60 * 20);
        engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, 0, 0);
        tap(40, LiveWallpaper.CAMERA_HEIGHT * 0.7f);
        frames(60);

        System.out.println("Wallpaper " + LiveWallpaper.realWidth + " px wide, camera "
                + LiveWallpaper.CAMERA_WIDTH + " x " + LiveWallpaper.CAMERA_HEIGHT + ", "
                + (Tools.isDaytime() ? "day" : "night") + ", scrolled " + LiveWallpaper.backgroundOffset);
        print("Garfield", LiveWallpaper.garfieldState, LiveWallpaper.garfield.sprite);
        print("Jon", LiveWallpaper.jon.state, LiveWallpaper.jon.sprite);
        print("Odie", LiveWallpaper.odieState, LiveWallpaper.odie.sprite);
        for (SpriteData e : LiveWallpaper.enemyList) {
            print("Enemy on line " + e.zIndex, e.state, e.sprite);
        }
        for (SpriteData c : LiveWallpaper.cookieList) {
            print("Cookie", "timer " + c.timer, c.sprite);
        }
    }

    private static void print(String who, String state, AnimatedSprite s) {
        System.out.printf("%-16s %-9s X %7.1f  Y %6.1f  %s%n", who, state, s.X, s.getY(),
                s.isVisible() ? "visible" : "hidden");
    }
}
