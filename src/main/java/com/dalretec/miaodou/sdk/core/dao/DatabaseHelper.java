/*
 * Creates the SQLite database that holds door-opening records. It has one table, and its column
 * names come from the nested constant interfaces. The SQLiteOpenHelper base class calls onCreate
 * the first time the database file is opened, and calls onUpgrade when VERSION is higher than the
 * stored version.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the base class call onUpgrade for databases created at an older
	 * version; because onUpgrade has an empty body, those databases keep the table they already
	 * have.
	 */
	public static final int VERSION = 1;
	public static final String DATABASE_NAME = "miaodou_sdk.db";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except the autoincrement id is nullable with a NULL default, so an insert
		// may leave out any of them; IF NOT EXISTS stops a repeated create from failing.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + RecordsTable.TABLE_NAME
				+ " (" 
				+ RecordsColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ RecordsColumns.USER_ID + " varchar(16) DEFAULT NULL," 
				+ RecordsColumns.MAC_ADDRESS + " varchar(16) DEFAULT NULL," 
				+ RecordsColumns.SERVER_ID + " varchar(80) DEFAULT NULL," 
				+ RecordsColumns.NAME + " varchar(50) DEFAULT NULL,"
				+ RecordsColumns.OPEN_TIME + " varchar(16) DEFAULT NULL,"
				+ RecordsColumns.SYSTEM_TIME + " varchar(16) DEFAULT NULL,"
				+ RecordsColumns.COMMUNITY + " varchar(50) DEFAULT NULL,"
				+ RecordsColumns.APP_KEY + " varchar(50) DEFAULT NULL,"
				+ RecordsColumns.APP_PACKAGE + " TEXT DEFAULT NULL" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public interface RecordsTable{
		public static final String TABLE_NAME = "records";
	}
	
	public interface RecordsColumns{
		public static final String ID = "id";
		public static final String USER_ID = "user_d";
		public static final String MAC_ADDRESS = "mac_address";
		public static final String OPEN_TIME = "open_time";
		public static final String SYSTEM_TIME= "system_time";
		public static final String SERVER_ID= "server_id";
		public static final String NAME = "name";
		public static final String COMMUNITY = "community";
		public static final String APP_KEY = "app_key";
		public static final String APP_PACKAGE = "app_package";
	}
	
	/**
	 * Deletes the whole database file through Context, not just the records table; a later
	 * getWritableDatabase on a closed helper runs onCreate again.
	 */
	public void deleteDatabase(Context context) {
		context.deleteDatabase(DATABASE_NAME);
	}
}
