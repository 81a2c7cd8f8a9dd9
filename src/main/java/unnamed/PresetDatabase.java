/*
 * open must be called before any other method, because the query and write methods use the
 * database it obtains. close shuts the helper and with it that database. savePreset returns the
 * row id from insert, or -1 if the insert fails. getAllPresets orders rows by _id, and
 * AUTOINCREMENT ids only grow, so presets come back in the order they were saved.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of named equalizer presets. Column 0 is the id, columns 1 to 10 hold the ten bar
 * progresses in band order, and column 11 the name.
 */
public class PresetDatabase {
	static final String TABLE = "presets";
	private final OpenHelper helper;
	private SQLiteDatabase db;

	public PresetDatabase(Context context) {
		helper = new OpenHelper(context);
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public long savePreset(String name, int band1, int band2, int band3, int band4, int band5,
			int band6, int band7, int band8, int band9, int band10) {
		int[] bands = {band1, band2, band3, band4, band5, band6, band7, band8, band9, band10};
		ContentValues values = new ContentValues();
		for (int i = 0; i < bands.length; i++) {
			// The key "band" + (i + 1) maps index 0 to band1 and index 9 to band10, matching the
			// columns created in onCreate.
			values.put("band" + (i + 1), bands[i]);
		}
		values.put("name", name);
		return db.insert(TABLE, null, values);
	}

	public void deletePreset(long id) {
		// The id is bound as an argument rather than written into the SQL. An id with no row
		// deletes nothing.
		db.delete(TABLE, "_id = ?", new String[] {String.valueOf(id)});
	}

	public Cursor getAllPresets() {
		return db.query(TABLE, null, null, null, null, null, "_id");
	}

	/** The returned cursor already stands on the preset's row. */
	public Cursor getPreset(long id) {
		Cursor cursor = db.query(TABLE, null, "_id = ?", new String[] {String.valueOf(id)}, null, null, null);
		// For an unknown id, moveToFirst returns false and the cursor stays before the first row,
		// so reading a column from it then throws.
		cursor.moveToFirst();
		return cursor;
	}

	static class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			// Version 1 of presets.db. onCreate builds the table only when the file does not exist
			// yet.
			super(context, "presets.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, band1 INTEGER,"
					+ " band2 INTEGER, band3 INTEGER, band4 INTEGER, band5 INTEGER, band6 INTEGER,"
					+ " band7 INTEGER, band8 INTEGER, band9 INTEGER, band10 INTEGER, name TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
