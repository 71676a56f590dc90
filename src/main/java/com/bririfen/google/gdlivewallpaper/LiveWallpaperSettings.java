package com.bririfen.google.gdlivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import appstore.AppStore;

/**
 * The wallpaper's settings screen. Jon and Odie can be switched on only once their in-app item is
 * owned.
 */
public class LiveWallpaperSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName(LiveWallpaper.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.wallpaper_settings);

        SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
        findPreference("effectEnabledJon").setEnabled(prefs.getBoolean("effectUnlockedJon", false));
        findPreference("effectEnabledOdie").setEnabled(prefs.getBoolean("effectUnlockedOdie", false));
    }

    /**
     * Asks the app store which items are owned and stores the answers as the unlocked flags. Runs
     * at start, before LiveWallpaper.mPreferences is set.
     */
    public static void updateOwnedItems() {
        LiveWallpaper.mContext
                .getSharedPreferences(LiveWallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("effectUnlockedJon",
                        AppStore.isOwned(LiveWallpaper.IN_APP_PURCHASE_ITEM_ID_JON))
                .putBoolean("effectUnlockedOdie",
                        AppStore.isOwned(LiveWallpaper.IN_APP_PURCHASE_ITEM_ID_ODIE))
                .commit();
    }
}
