package com.bririfen.google.gdlivewallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appstore.AppStore;

/**
 * Plays the Android host for the tests: starts the wallpaper service as a new process would,
 * runs frames on the main looper, passes taps and scrolls, and sets the clock's hour.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WallpaperHost {
    private final TimeZone originalZone = TimeZone.getDefault();
    protected LiveWallpaper service;
    protected WallpaperService.Engine engine;

    @Before
    public void newProcess() {
        LiveWallpaper.enemyList.clear();
        LiveWallpaper.cookieList.clear();
        LiveWallpaper.ticks = 1;
        LiveWallpaper.backgroundOffset = 0;
        LiveWallpaper.garfieldOffsetX = 0;
        LiveWallpaper.garfieldOffsetY = 0;
        LiveWallpaper.totalCrumbs = 0;
        AppStore.setOwned(LiveWallpaper.IN_APP_PURCHASE_ITEM_ID_JON, false);
        AppStore.setOwned(LiveWallpaper.IN_APP_PURCHASE_ITEM_ID_ODIE, false);
        atHour(12);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(originalZone);
    }

    /** Picks a time zone whose local hour is the one wanted now. */
    protected static void atHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + ((hour - utcHour + 24) % 24)));
    }

    /** The host binds the service, creates its engine and surface, and shows it. */
    protected void start() {
        bind();
        show();
    }

    protected void bind() {
        service = Robolectric.buildService(LiveWallpaper.class).create().get();
        engine = service.onCreateEngine();
    }

    protected void show() {
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        engine.onVisibilityChanged(true);
    }

    protected static void frames(int count) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16L * count));
    }

    protected void tap(float x, float y) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Taps the middle of a sprite where it is shown. */
    protected void tap(org.andengine.entity.sprite.Sprite sprite) {
        tap(sprite.getX() + Math.abs(sprite.getWidthScaled()) / 2,
                sprite.getY() + sprite.getHeightScaled() / 2);
    }
}
