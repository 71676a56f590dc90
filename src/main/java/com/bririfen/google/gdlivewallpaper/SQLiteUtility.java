/*
 * Stores app data in a SQLite file named GDW1.db with two tables: Filter, holding words with their
 * whole text and response, and Progress, a map from unique names to string values. Every data
 * method opens the shared db field lazily and keeps reusing it until closeDatabase closes it.
 * Reads open it with getReadableDatabase and writes with getWritableDatabase. After a close, the
 * next call reopens it.
 */
package com.bririfen.google.gdlivewallpaper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteUtility extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "GDW1.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * The one connection shared by all methods. Null or closed means the next call opens a new
     * one.
     */
    private SQLiteDatabase db;

    public SQLiteUtility(Context context, int dbVersion) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    public SQLiteUtility(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Runs only when the database file is first created. Progress uses name as its primary key, so
     * each name has at most one row.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the Filter and Progress tables
        db.execSQL("CREATE TABLE Filter (_ID INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,value INTEGER,whole TEXT,response TEXT);");
        db.execSQL("CREATE TABLE Progress (name TEXT PRIMARY KEY,value TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No upgrade steps are defined between versions
        for (int v = oldVersion + 1; v <= newVersion; v++) {
        }
    }

    /**
     * Runs the SQL with no bound arguments and returns the open cursor, which the caller must
     * close.
     */
    public Cursor getByQuery(String queryString) {
        if (db == null || !db.isOpen()) {
            db = getReadableDatabase();
        }
        return db.rawQuery(queryString, null);
    }

    public void runQuery(String queryString) {
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
        db.execSQL(queryString);
    }

    /**
     * Only whole and response are trimmed, so both must be non-null or trim throws. Returns the
     * new row id, or -1 if the insert fails.
     */
    public long addFilterWord(String name, String value, String whole,
            String response) {
        ContentValues args = new ContentValues();
        args.put("name", name);
        args.put("value", value);
        args.put("whole", whole.trim());
        args.put("response", response.trim());

        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
        return db.insert("Filter", null, args);
    }

    /**
     * The query selects name and value, so column 1 is the value. If no row has this name, the
     * literal string "false" is returned.
     */
    public String getProgressValue(String name) {
        if (db == null || !db.isOpen()) {
            db = getReadableDatabase();
        }
        Cursor c = db.rawQuery("SELECT name, value FROM Progress WHERE name=?",
                new String[] { String.valueOf(name) });
        String returnString = "false";
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            returnString = c.getString(1);
        }
        if (c != null) {
            c.close();
        }
        return returnString;
    }

    /**
     * Checks whether the name exists, then updates or inserts. The return value differs by path:
     * the update returns the count of changed rows (1 for a unique name), while the insert returns
     * the new row id. The name is removed before the update so only value changes.
     */
    public long addOrEditProgressRow(String name, String value) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("name", name);
        initialValues.put("value", value);

        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
        long returnValue = 0;
        Cursor cursor = db.rawQuery("SELECT * FROM Progress WHERE name=?",
                new String[] { String.valueOf(name) });
        if (cursor != null && cursor.getCount() > 0) {
            initialValues.remove("name");
            cursor.close();
            returnValue = db.update("Progress", initialValues,
                    "name=?", new String[] { String.valueOf(name) });
        } else {
            cursor.close();
            returnValue = db.insert("Progress", null, initialValues);
        }
        return returnValue;
    }

    /**
     * Safe to call repeatedly; a null or already closed connection is skipped.
     */
    public void closeDatabase() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
