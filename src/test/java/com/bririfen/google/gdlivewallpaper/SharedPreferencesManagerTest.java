/*
 * Checks the preferences manager. Each value type reads back as written, a missing key gives the
 * caller's default or the one-argument default, and writing a key again changes its single row
 * rather than adding one.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Through the ContentProvider the manifest registers under the package name. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {
    private SharedPreferencesManager prefs;

    @Before
    public void setUp() {
        prefs = new SharedPreferencesManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachTypeReadsBackAsWritten() {
        // The values test sign, an int beyond 16 bits, a long beyond 32 bits and a non-ASCII
        // string.
        prefs.setBoolean("b", true);
        prefs.setFloat("f", -1.5f);
        prefs.setInt("i", -70000);
        prefs.setLong("l", 1L << 40);
        prefs.setString("s", "crème");

        assertTrue(prefs.getBoolean("b", false));
        assertEquals(-1.5f, prefs.getFloat("f", 0), 0);
        assertEquals(-70000, prefs.getInt("i", 0));
        assertEquals(1L << 40, prefs.getLong("l", 0));
        assertEquals("crème", prefs.getString("s", null));
    }

    @Test
    public void aMissingKeyGivesTheDefault() {
        // The one-argument getters fall back to false, 0 and null.
        assertFalse(prefs.getBoolean("none"));
        assertEquals(2.5f, prefs.getFloat("none", 2.5f), 0);
        assertEquals(7, prefs.getInt("none", 7));
        assertEquals(0L, prefs.getLong("none"));
        assertNull(prefs.getString("none"));
    }

    @Test
    public void anExistingKeyIsUpdatedInPlace() {
        prefs.setInt("bonus", 1);
        prefs.setInt("bonus", 2);

        assertEquals(2, prefs.getInt("bonus"));
        // Queries the provider directly for rows with this key, to count them.
        Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.bririfen.google.gdlivewallpaper/shared_preferences"),
                null, "key = ?", new String[] {"bonus"}, null);
        assertEquals(1, rows.getCount());
        rows.close();
    }
}
