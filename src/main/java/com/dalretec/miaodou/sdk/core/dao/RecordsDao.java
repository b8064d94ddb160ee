/*
 * Writes door-opening records to the SQLite table defined by DatabaseHelper and reads selected
 * ones back as a JSON array string. One lazily created instance owns one DatabaseHelper. Each
 * insert or query opens the writable database, does its work and closes it before returning.
 * toContentValues turns a KeyRecord into ContentValues. Rows are read back with their keys renamed
 * for the JSON output; for example, name becomes lock_name and server_id becomes lock_validity.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.core.dao.DatabaseHelper.RecordsColumns;
import com.dalretec.miaodou.sdk.core.dao.DatabaseHelper.RecordsTable;
import com.dalretec.miaodou.sdk.core.model.KeyRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordsDao {
	protected Context context;
	protected DatabaseHelper dbHelper;
	/**
	 * Created on the first getInstance call with the Context passed at that time; later Contexts
	 * are ignored.
	 */
	private static RecordsDao instance;

	protected RecordsDao(Context context) {
		this.context = context;
		this.dbHelper = new DatabaseHelper(context);
	}
	
	public static RecordsDao getInstance(Context context) {
		if (RecordsDao.instance == null) {
			RecordsDao.instance = new RecordsDao(context);
		}
		return RecordsDao.instance;
	}

	/**
	 * Opens a writable database; throws if none is available.
	 */
	public SQLiteDatabase openDatabase() {
		// The first call creates the database file through DatabaseHelper.onCreate.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db == null) {
			throw new SQLiteException("Can NOT find any writable database.");
		}
		return db;
	}
	
	public void insert(KeyRecord record) {
		SQLiteDatabase db = this.openDatabase();
		db.insert(RecordsTable.TABLE_NAME, null, this.toContentValues(record));
		db.close();
	}
	
	/**
	 * 根据开门时间查询开门记录，返回 JSON 数组字符串
	 */
	public String queryByOpenTimes(String openTimes) {
    	SQLiteDatabase db = this.openDatabase();
    	// openTimes is pasted in as it is, so it must already be a quoted, comma-separated list
    	// such as "'1500000000000','1500000001000'", which is the form RecordsCache.getKeysSql
    	// produces.
    	String sql = "SELECT * FROM records WHERE open_time in ( " + openTimes + " ) ";
		Cursor cursor = db.rawQuery(sql, null);
		
        JSONArray array = new JSONArray();
		while (cursor.moveToNext()) {
            try {
            	 JSONObject json = new JSONObject();
	             json.put("mac", cursor.getString(cursor.getColumnIndex(RecordsColumns.MAC_ADDRESS)));
	             // open_time holds milliseconds as text; dividing by 1000 gives whole seconds, so
	             // 1500000000123 becomes "1500000000".
	             json.put("open_time", "" + (cursor.getLong(cursor.getColumnIndex(RecordsColumns.OPEN_TIME)) / 1000));
	             json.put("lock_name", cursor.getString(cursor.getColumnIndex(RecordsColumns.NAME)));
	             // server_id holds the value KeyRecord.fromVirtualKey encrypts with the padded
	             // serial, and user_id holds the key's lockValidity, so both go out under these
	             // JSON names.
	             json.put("lock_validity", cursor.getString(cursor.getColumnIndex(RecordsColumns.SERVER_ID)));
	             json.put("community", cursor.getString(cursor.getColumnIndex(RecordsColumns.COMMUNITY)));
	             json.put("user_id", cursor.getString(cursor.getColumnIndex(RecordsColumns.USER_ID)));
	             json.put("app_key", cursor.getString(cursor.getColumnIndex(RecordsColumns.APP_KEY)));
	             json.put("app_bname", cursor.getString(cursor.getColumnIndex(RecordsColumns.APP_PACKAGE)));
	             array.put(json);
            } catch (JSONException e) {
				e.printStackTrace();
			}
        }

		cursor.close();
		db.close();
		// When no rows match, the result is "[]".
		return array.toString();
	}
	
	public void deleteDatabase() {
		dbHelper.deleteDatabase(context);
	}
	
	/**
	 * Converts a key record into ContentValues for insertion into the
	 * database.
	 */
	private ContentValues toContentValues(KeyRecord record) {
		ContentValues cv = new ContentValues();
		cv.put(RecordsColumns.USER_ID, record.userId);
		cv.put(RecordsColumns.MAC_ADDRESS, record.macAddress);
		cv.put(RecordsColumns.SERVER_ID, record.serverId);
		cv.put(RecordsColumns.NAME, record.name);
		cv.put(RecordsColumns.OPEN_TIME, record.openTime);
		// systemTime has to be a decimal millisecond string, as KeyRecord.fromVirtualKey sets it;
		// anything else makes Long.parseLong throw NumberFormatException, which insert passes on
		// before any row is written. openTime, by contrast, is stored as raw millisecond text.
		cv.put(RecordsColumns.SYSTEM_TIME,  DateUtil.formatMillis(Long.parseLong(record.systemTime), DateUtil.COMPACT_DATE_FORMAT));
		cv.put(RecordsColumns.APP_KEY, record.appKey);
		cv.put(RecordsColumns.APP_PACKAGE, record.appPackage);
		cv.put(RecordsColumns.COMMUNITY, record.community);
		
		return cv;
	}
}
