/*
 * Keeps a persistent key/value store of byte arrays behind a content provider. The typed setters
 * and getters turn booleans, numbers and strings into bytes, then pass them to setValue and
 * getValue. These go through the ContentResolver to the nested provider, which maps the
 * "shared_preferences" path onto a table of the same name in a SQLite database called "content".
 * If no provider resolves for the configured authority, writes do nothing and reads return the
 * caller's default.
 */
package com.bririfen.google.gdlivewallpaper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class SharedPreferencesManager {

  /**
   * Content provider that stores key/value pairs in a local SQLite table.
   */
  public static class ContentProvider extends android.content.ContentProvider {

		/**
		 * The code the matcher returns for the one registered path. Any other URI gives NO_MATCH,
		 * so delete and update return 0 and insert, query and getType return null.
		 */
		private static final int SHARED_PREFERENCES_URI_CODE = 1;

		/**
		 * Static, so every provider instance in the process shares it.
		 */
		private static final UriMatcher uriMatcher =
		    new UriMatcher(UriMatcher.NO_MATCH);

		private DatabaseHelper databaseHelper;

		@Override
		public boolean onCreate() {

			// Registers the package name as the authority. Only URIs whose authority equals the
			// package name reach the database.
			uriMatcher.addURI(getContext().getPackageName(),
			    "shared_preferences",
			    SHARED_PREFERENCES_URI_CODE);

			// Only thing to do here is to create the db helper
			databaseHelper = new DatabaseHelper(getContext());
			return true;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			int count = 0;

			switch (uriMatcher.match(uri)) {
			case SHARED_PREFERENCES_URI_CODE:
				SQLiteDatabase database = databaseHelper.getWritableDatabase();
				// The table name is the URI's last path segment, which for the single matched URI
				// is "shared_preferences", the table DatabaseHelper creates.
				count = database.delete(uri.getLastPathSegment(), selection,
				    selectionArgs);
				break;
			default:
				break;
			}

			return count;
		}

		@Override
		public String getType(Uri uri) {
			String type = null;

			switch (uriMatcher.match(uri)) {
			case SHARED_PREFERENCES_URI_CODE:
				type = "vnd.android.cursor.item/vnd." + getContext().getPackageName() + ".content";
				break;
			default:
				break;
			}

			return type;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			Uri newUri = null;
			long id = 0;

			switch (uriMatcher.match(uri)) {
			case SHARED_PREFERENCES_URI_CODE:
				SQLiteDatabase database = databaseHelper.getWritableDatabase();
				// If insert fails it returns -1, and the returned URI then ends in -1.
				id = database.insert(uri.getLastPathSegment(), null, values);
				newUri = ContentUris.withAppendedId(uri, id);
				break;
			default:
				break;
			}

			return newUri;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection,
		    String[] selectionArgs, String sortOrder) {
			Cursor cursor = null;

			switch (uriMatcher.match(uri)) {
			case SHARED_PREFERENCES_URI_CODE:
				SQLiteDatabase database = databaseHelper.getReadableDatabase();
				cursor = database.query(uri.getLastPathSegment(), projection,
				    selection, selectionArgs, null, null, sortOrder);
				break;
			default:
				break;
			}

			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection,
		    String[] selectionArgs) {
			int count = 0;

			switch (uriMatcher.match(uri)) {
			case SHARED_PREFERENCES_URI_CODE:
				SQLiteDatabase database = databaseHelper.getWritableDatabase();
				count = database.update(uri.getLastPathSegment(), values,
				    selection, selectionArgs);
				break;
			default:
				break;
			}

			return count;
		}

		private static class DatabaseHelper extends SQLiteOpenHelper {

			private static final String DB_NAME = "content";

			private static final String TABLE_NAME = "shared_preferences";

			private static final String KEY_COLUMN = "key";

			private static final String VALUE_COLUMN = "value";

			/**
			 * Key is the primary key, so each key maps to at most one row. Values are stored as
			 * raw bytes.
			 */
			private static final String CREATE_TABLE_SQL =
			    "CREATE TABLE " + TABLE_NAME + " (" + KEY_COLUMN
			        + " TEXT PRIMARY KEY, " + VALUE_COLUMN + " BLOB)";

			public DatabaseHelper(Context context) {
				super(context, DB_NAME, null, 1);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(CREATE_TABLE_SQL);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
			    int newVersion) {
				// An upgrade discards every stored value and recreates the empty table.
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				onCreate(db);
			}
		}

	}

	private Context context;

	private String authority;

	public SharedPreferencesManager(Context context) {
		// The authority defaults to the package name, which is the same authority the provider's
		// onCreate registers.
		this(context, context.getPackageName());
	}

	public SharedPreferencesManager(Context context, String authority) {
		this.context = context;
		this.authority = authority;
	}

	/**
	 * Does nothing when context is null or no provider resolves for the authority. Otherwise it
	 * tries an update first and adds the key for an insert only when no row changed, so each key
	 * keeps one row.
	 */
	public void setValue(String key, byte[] value) {
		if (context != null
		    && context.getPackageManager().resolveContentProvider(authority, 0) != null) {
			ContentResolver resolver = context.getContentResolver();
			Uri uri = Uri.parse("content://" + authority + "/shared_preferences");

			// Try an update. If rows were updated nothing more to do
			ContentValues values = new ContentValues();
			values.put("value", value);
			String where = "key = ?";
			String[] whereArgs = { key };
			int rowsUpdated = resolver.update(uri, values, where, whereArgs);

			// Nothing was updated. Insert the new record
			if (rowsUpdated <= 0) {
				values.put("key", key);
				resolver.insert(uri, values);
			}
		}
	}

	/**
	 * Returns null when the provider is missing or no row has the key. Because the key is unique,
	 * moveToLast picks that key's only row.
	 */
	public byte[] getValue(String key) {
		byte[] returnValue = null;

		if (context != null
		    && context.getPackageManager().resolveContentProvider(authority, 0) != null) {
			ContentResolver resolver = context.getContentResolver();
			Uri uri = Uri.parse("content://" + authority + "/shared_preferences");
			String[] projection = { "value" };
			String selection = "key = ?";
			String[] selectionArgs = { key };
			Cursor cursor = resolver.query(uri, projection, selection,
			    selectionArgs, null);
			if (cursor != null) {
				if (cursor.moveToLast()) {
					returnValue = cursor.getBlob(0);
				}
				cursor.close();
			}
		}

		return returnValue;
	}

	public void setBoolean(String key, boolean value) {
		// Stores true as the single byte 1 and false as the single byte 0. getBoolean treats any
		// value whose low byte is positive as true, so a stored int of -1 (byte 0xFF) reads as
		// false.
		setValue(key, value ? BigInteger.ONE.toByteArray() : BigInteger.ZERO.toByteArray());
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		byte[] value = getValue(key);
		if (value != null) {
			return new BigInteger(value).byteValue() > 0;
		}
		return defaultValue;
	}

	public void setFloat(String key, float value) {
		// Stores the float's raw IEEE bit pattern as the shortest two's-complement bytes. getFloat
		// rebuilds the int with intValue and turns the bits back into a float.
		BigInteger bigInteger = BigInteger.valueOf(Float.floatToRawIntBits(value));
		setValue(key, bigInteger.toByteArray());
	}

	public float getFloat(String key) {
		return getFloat(key, 0.0F);
	}

	public float getFloat(String key, float defaultValue) {
		byte[] value = getValue(key);
		if (value != null) {
			int intBits = new BigInteger(value).intValue();
			return Float.intBitsToFloat(intBits);
		}
		return defaultValue;
	}

	public void setInt(String key, int value) {
		// BigInteger gives the shortest signed big-endian form: 300 becomes two bytes 0x01 0x2C,
		// and -1 becomes the single byte 0xFF. getInt rebuilds the value with its sign. A value
		// stored by setLong and read with getInt keeps only its low 32 bits.
		setValue(key, BigInteger.valueOf(value).toByteArray());
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defaultValue) {
		byte[] value = getValue(key);
		if (value != null) {
			return new BigInteger(value).intValue();
		}
		return defaultValue;
	}

	public void setLong(String key, long value) {
		setValue(key, BigInteger.valueOf(value).toByteArray());
	}

	public long getLong(String key) {
		return getLong(key, 0L);
	}

	public long getLong(String key, long defaultValue) {
		byte[] value = getValue(key);
		if (value != null) {
			return new BigInteger(value).longValue();
		}
		return defaultValue;
	}

	public void setString(String key, String value) {
		try {
			// Encodes as UTF-8, and uses the platform default charset if UTF-8 is unsupported.
			setValue(key, value.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			setValue(key, value.getBytes());
		}
	}

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String defaultValue) {
		byte[] value = getValue(key);
		if (value != null) {
			try {
				// Decodes the bytes as UTF-8, matching the encoding setString uses.
				return new String(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return value.toString();
			}
		}
		return defaultValue;
	}
}
