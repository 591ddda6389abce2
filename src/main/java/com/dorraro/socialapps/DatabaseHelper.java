package com.dorraro.socialapps;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the categories and messages of the database that ships in the assets. It is copied to the
 * app's database path on first start and opened from there.
 */
public class DatabaseHelper {

	private static final String DB_NAME = "status.db";

	private Context context;
	private SQLiteDatabase database;

	/**
	 * Both screens create one in a field initializer, before the Activity has its context, so the
	 * context is only kept here.
	 */
	public DatabaseHelper(Context context) {
		this.context = context;
	}

	/**
	 * Copies the bundled database to the database path, unless an earlier start already did.
	 */
	public void CopyDataBaseFromAsset() throws IOException {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.exists())
			return;
		dbFile.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		byte[] buffer = new byte[8192];
		int length;
		try {
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			// A partial copy left in place would pass for the whole one on the next start.
			out.close();
			dbFile.delete();
			throw e;
		}
		out.close();
		in.close();
	}

	public void openDataBase() {
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME)
				.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * Every category when search is null, else those whose name contains the text, in either case.
	 */
	public ArrayList<CatagoryList> GetCategory(String search) {
		Cursor cursor = search == null ? database.rawQuery(
				"SELECT id, name FROM category ORDER BY id", null)
				: database.rawQuery("SELECT id, name FROM category"
						+ " WHERE instr(lower(name), lower(?)) > 0 ORDER BY id",
						new String[] { search });
		ArrayList<CatagoryList> list = new ArrayList<CatagoryList>();
		while (cursor.moveToNext()) {
			list.add(new CatagoryList(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return list;
	}

	/**
	 * The messages of one category in a fixed order, from row start, at most limit of them.
	 */
	public ArrayList<String> GetMessageLIMIT(String catId, int start, int limit) {
		Cursor cursor = database.rawQuery("SELECT message FROM message"
				+ " WHERE cat_id = ? ORDER BY id LIMIT ? OFFSET ?", new String[] {
				catId, String.valueOf(limit), String.valueOf(start) });
		ArrayList<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			list.add(cursor.getString(0));
		}
		cursor.close();
		return list;
	}
}
