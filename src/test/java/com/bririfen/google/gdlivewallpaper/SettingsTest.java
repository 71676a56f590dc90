/*
 * Checks that the settings screen enables the Jon and Odie check boxes only for owned items, using
 * the unlocked flags written when the wallpaper starts. It also checks that the running wallpaper
 * follows the Jon box, showing and moving him while it is checked and hiding him at once when it
 * is cleared.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import appstore.AppStore;

public class SettingsTest extends WallpaperHost {

    /**
     * The two keys belong to check boxes, so the cast holds for them.
     */
    private static CheckBoxPreference box(PreferenceActivity settings, String key) {
        return (CheckBoxPreference) settings.findPreference(key);
    }

    @Test
    public void unpaidItemsCannotBeSwitchedOn() {
        start();
        // setup runs onCreate, which enables each box from its unlocked flag.
        PreferenceActivity settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();

        assertFalse(box(settings, "effectEnabledJon").isEnabled());
        assertFalse(box(settings, "effectEnabledOdie").isEnabled());
    }

    @Test
    public void ownedJonFollowsHisCheckBoxWhileTheWallpaperRuns() {
        // Ownership must be set before start, because the unlocked flags are written at start.
        AppStore.setOwned(LiveWallpaper.IN_APP_PURCHASE_ITEM_ID_JON, true);
        start();
        PreferenceActivity settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
        assertTrue(box(settings, "effectEnabledJon").isEnabled());
        assertFalse(box(settings, "effectEnabledOdie").isEnabled());

        box(settings, "effectEnabledJon").setChecked(true);
        float x = LiveWallpaper.jon.sprite.X;
        // Five frames show the change reached the running wallpaper: Jon is shown and has moved.
        frames(5);

        assertTrue(LiveWallpaper.jon.sprite.isVisible());
        assertNotEquals(x, LiveWallpaper.jon.sprite.X, 0f);
        assertFalse(LiveWallpaper.odie.sprite.isVisible());

        box(settings, "effectEnabledJon").setChecked(false);
        // Clearing the box hides Jon without waiting for a frame.
        assertFalse(LiveWallpaper.jon.sprite.isVisible());
    }
}
