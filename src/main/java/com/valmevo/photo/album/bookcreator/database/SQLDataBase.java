/*
 * Stores album rows, each an id paired with one image path. Every call opens the private database
 * file, creates the table if it is missing, runs its statement and closes again, so no connection
 * is held between calls. The table has no unique key, so saving under an existing id appends more
 * paths to it.
 */
package com.valmevo.photo.album.bookcreator.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved albums: each image path under its album's id, in the order saved.
 */
public class SQLDataBase {

	private SQLiteDatabase open(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("albums.db", Context.MODE_PRIVATE, null);
		// Because the table is created IF NOT EXISTS, any public method can be the first to run on
		// a new install.
		db.execSQL("CREATE TABLE IF NOT EXISTS album (id TEXT, path TEXT)");
		return db;
	}

	private List<String> list(Context context, String sql, String[] args) {
		List<String> data = new ArrayList<String>();
		SQLiteDatabase db = open(context);
		Cursor c = db.rawQuery(sql, args);
		while (c.moveToNext()) {
			data.add(c.getString(0));
		}
		c.close();
		db.close();
		return data;
	}

	public List<String> selectdata(String id, Context context) {
		// Rowid order gives the paths back in the order they were inserted. An unknown id returns
		// an empty list.
		return list(context, "SELECT path FROM album WHERE id = ? ORDER BY rowid", new String[] { id });
	}

	public List<String> selectids(Context context) {
		// DISTINCT lists an id once however many paths it has. Text ordering puts "a" before "b",
		// and it is case-sensitive.
		return list(context, "SELECT DISTINCT id FROM album ORDER BY id", null);
	}

	public void insertdata(String id, List<String> paths, Context context) {
		SQLiteDatabase db = open(context);
		for (String path : paths) {
			// The values are bound rather than spliced into the SQL, so a quote inside a path is
			// stored as plain text.
			db.execSQL("INSERT INTO album (id, path) VALUES (?, ?)", new Object[] { id, path });
		}
		db.close();
	}
}
