/*
 * Keeps the abbreviations in one SQLite table, built and filled from the bundled data file the
 * first time the database is opened. The two list queries and the favourite update all go through
 * this helper. Each of them closes the database when done, so every call reopens it and no cursor
 * outlives a call.
 */
package com.zenrevio.offshore.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrevio.model.Dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The abbreviations database. On first open it is filled from assets/abbreviations.txt, one
 * entry a line: abbreviation, a tab, full form.
 */
public class DbHandler extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "offshore.db";
	private static final String DATA_FILE = "abbreviations.txt";
	private static final String SELECT = "SELECT id, abbreviation, detail, favorite FROM dictionary";
	private final Context context;

	public DbHandler(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// New rows take the default '0', so nothing starts as a favourite.
		db.execSQL("CREATE TABLE dictionary (id INTEGER PRIMARY KEY, abbreviation TEXT NOT NULL,"
				+ " detail TEXT NOT NULL, favorite TEXT NOT NULL DEFAULT '0')");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				context.getAssets().open(DATA_FILE), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				// The limit of 2 keeps any further tabs inside the full form, and a line with no
				// tab gives one part and is skipped. For example, "DP\tDynamic Positioning" gives
				// ["DP", "Dynamic Positioning"].
				String[] entry = line.split("\t", 2);
				if (entry.length == 2) {
					// Ids are handed out in insert order, so ORDER BY id gives the file's order.
					db.execSQL("INSERT INTO dictionary (abbreviation, detail) VALUES (?, ?)", entry);
				}
			}
		} catch (IOException e) {
			// SQLiteOpenHelper runs onCreate in a transaction, so this exception leaves no
			// half-filled table and the next open tries again.
			throw new IllegalStateException("Cannot read " + DATA_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**** Every entry, in the order of the data file ****/
	public ArrayList<Dictionary> getAllAbbrivations() {
		return read(getReadableDatabase().rawQuery(SELECT + " ORDER BY id", null));
	}

	/**** The entries whose flag is "1" ****/
	public ArrayList<Dictionary> getAllAbbrivationsFav() {
		return read(getReadableDatabase().rawQuery(SELECT + " WHERE favorite = ? ORDER BY id",
				new String[] { "1" }));
	}

	/**** Stores d's favourite flag ****/
	public void AddtoFav(Dictionary d) {
		ContentValues values = new ContentValues();
		values.put("favorite", d.getFavorite());
		try {
			getWritableDatabase().update("dictionary", values, "id = ?",
					new String[] { String.valueOf(d.getId()) });
		} finally {
			close();
		}
	}

	/**** Reads the rows and closes the database: each screen opens a handler of its own ****/
	private ArrayList<Dictionary> read(Cursor c) {
		ArrayList<Dictionary> list = new ArrayList<Dictionary>();
		try {
			while (c.moveToNext()) {
				list.add(new Dictionary(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
			}
		} finally {
			c.close();
			close();
		}
		return list;
	}
}
