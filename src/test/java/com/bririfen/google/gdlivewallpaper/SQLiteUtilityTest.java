/*
 * Checks the SQLite helper on an in-memory application. Progress rows are inserted once and then
 * updated in place, filter words are stored with their fields trimmed, and raw queries work even
 * after the connection has been closed. Each test opens the helper with version 1 and closes it
 * afterwards.
 */
package com.bririfen.google.gdlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteUtilityTest {
    private SQLiteUtility db;

    @Before
    public void setUp() {
        db = new SQLiteUtility(RuntimeEnvironment.getApplication(), 1);
    }

    @After
    public void tearDown() {
        db.closeDatabase();
    }

    /**
     * Reads the first column of the first row, such as a COUNT(*), and closes the cursor.
     */
    private int count(String query) {
        Cursor c = db.getByQuery(query);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    @Test
    public void progressIsWrittenReadAndOverwrittenInPlace() {
        // A key that was never written reads back as the string "false", not null.
        assertEquals("false", db.getProgressValue("level"));
        // The first write inserts a row and returns its positive row id. A second write to the
        // same name updates that row and returns 1, the number of rows changed.
        assertTrue(db.addOrEditProgressRow("level", "3") > 0);
        assertEquals("3", db.getProgressValue("level"));

        assertEquals("one row updated", 1, db.addOrEditProgressRow("level", "4"));
        assertEquals("4", db.getProgressValue("level"));
        assertEquals(1, count("SELECT COUNT(*) FROM Progress"));
    }

    @Test
    public void filterWordsAreAddedAndReadBack() {
        // The padded whole and response values read back trimmed.
        assertTrue(db.addFilterWord("cookie", "1", " whole ", " response ") > 0);

        Cursor c = db.getByQuery("SELECT name, value, whole, response FROM Filter");
        assertTrue(c.moveToFirst());
        assertEquals("cookie", c.getString(0));
        assertEquals("whole", c.getString(2));
        assertEquals("response", c.getString(3));
        c.close();
    }

    @Test
    public void runQueryWritesAndAClosedConnectionReopens() {
        db.runQuery("INSERT INTO Progress (name, value) VALUES ('x', 'y')");
        // Closing before the read shows that getProgressValue opens the connection again on its
        // own.
        db.closeDatabase();
        assertEquals("y", db.getProgressValue("x"));
        db.closeDatabase();
        assertEquals(1, count("SELECT COUNT(*) FROM Progress"));
    }
}
