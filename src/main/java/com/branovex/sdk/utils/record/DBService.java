/*
 * Opens download.db through an SQLiteOpenHelper that creates both tables on first use, and wraps
 * reads and writes of the download table. open must be called before any other method, because db
 * stays null until then. Writers address rows by serviceid. Readers return cursors the caller must
 * close, except getObjBeanByServiceid, which closes its own.
 */
package com.branovex.sdk.utils.record;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.branovex.sdk.utils.xml.ObjBean;

/**
 * The record of game downloads. Table download holds one row per game, keyed by serviceid, with
 * state "0" downloaded but not installed, "1" downloading, "2" failed (hint tells why), "3"
 * installed. Sizes are in bytes, kept as text. Table downloadbak keeps the row of an installed
 * game as it was before the install, to be put back when the game is removed. The cursors come
 * back on their first row.
 */
public class DBService {

	/**
	 * Both tables share this column list in this order, so the INSERT ... SELECT * in copyToBak
	 * lines the columns up one to one. A column added to only one table would break that copy.
	 */
	private static final String COLUMNS = "(serviceid TEXT, gamename TEXT, state TEXT, downsize TEXT, totalsize TEXT,"
			+ " hint TEXT, picpath TEXT, cpcode TEXT, servicecode TEXT, packagename TEXT)";

	private SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public DBService(Context context) {
		// Schema version 1. onUpgrade does nothing, so raising the version would leave the
		// existing tables unchanged.
		helper = new SQLiteOpenHelper(context, "download.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE download " + COLUMNS);
				db.execSQL("CREATE TABLE downloadbak " + COLUMNS);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Returns this so a caller can chain new DBService(ctx).open().
	 */
	public DBService open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/** A new download of the server's game bean: state "1", nothing downloaded yet. */
	public void insert(ObjBean bean) {
		ContentValues values = new ContentValues();
		values.put("serviceid", bean.get("serviceId"));
		values.put("gamename", bean.get("serviceName"));
		values.put("picpath", bean.get("picPath"));
		values.put("cpcode", bean.get("cpCode"));
		values.put("servicecode", bean.get("serviceCode"));
		// The sizes start as "0" and the hint and package name as empty text. They stay that way
		// until an update method changes them.
		values.put("state", "1");
		values.put("downsize", "0");
		values.put("totalsize", "0");
		values.put("hint", "");
		values.put("packagename", "");
		db.insert("download", null, values);
	}

	/**
	 * Sets one column on every row with that serviceid, and does nothing when no row matches.
	 * column is passed through unchecked, so it must be one of the names in COLUMNS.
	 */
	public void updateData(String serviceid, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		db.update("download", values, "serviceid=?", new String[] { serviceid });
	}

	public void updateTotalSize(String serviceid, String size) {
		updateData(serviceid, "totalsize", size);
	}

	public void updateDownSize(String serviceid, String size) {
		updateData(serviceid, "downsize", size);
	}

	public void updateDownloadHint(String serviceid, String hint) {
		updateData(serviceid, "hint", hint);
	}

	/**
	 * The int is turned to text to match the TEXT column: 12 matches a row stored as "12" but not
	 * one stored as "012".
	 */
	public void delGameByServiceId(int serviceid) {
		db.delete("download", "serviceid=?", new String[] { String.valueOf(serviceid) });
	}

	public Cursor getGameByServiceId(String serviceid) {
		return query("serviceid=?", serviceid);
	}

	public Cursor getGameByPackageName(String packageName) {
		return query("packagename=?", packageName);
	}

	public Cursor getAllGame() {
		return query(null);
	}

	/** The games not installed: downloading, downloaded or failed. */
	public Cursor getNotInstalledGame() {
		return query("state<>?", "3");
	}

	public Cursor getNotInstalledGame(int serviceid) {
		// Both arguments are bound as text, so state is compared as text, and "3" is the only
		// installed value.
		return query("serviceid=? AND state<>?", String.valueOf(serviceid), "3");
	}

	/**
	 * Replaces the rows of the package in table to by those in table from: on install the row goes
	 * to downloadbak as it was, on removal it comes back to download from there.
	 */
	public void copyToBak(String to, String from, String packageName) {
		// Deleting first keeps a single copy per package, so calling this twice leaves one row,
		// not two. to and from are joined into the SQL, so they must be download or downloadbak.
		db.delete(to, "packagename=?", new String[] { packageName });
		db.execSQL("INSERT INTO " + to + " SELECT * FROM " + from + " WHERE packagename=?", new Object[] { packageName });
	}

	/** The game's record under the server's key names, to download it again. */
	public ObjBean getObjBeanByServiceid(String serviceid) {
		ObjBean bean = new ObjBean();
		Cursor cursor = getGameByServiceId(serviceid);
		// When no row matches, the bean stays empty and its get calls return null.
		if (cursor.getCount() > 0) {
			bean.put("serviceId", cursor.getString(cursor.getColumnIndex("serviceid")));
			bean.put("serviceName", cursor.getString(cursor.getColumnIndex("gamename")));
			bean.put("picPath", cursor.getString(cursor.getColumnIndex("picpath")));
			bean.put("cpCode", cursor.getString(cursor.getColumnIndex("cpcode")));
			bean.put("serviceCode", cursor.getString(cursor.getColumnIndex("servicecode")));
		}
		cursor.close();
		return bean;
	}

	private Cursor query(String where, String... args) {
		Cursor cursor = db.query("download", null, where, args, null, null, null);
		// On an empty result, moveToFirst returns false and the count is 0, so callers check
		// getCount before reading a column.
		cursor.moveToFirst();
		return cursor;
	}
}
