/*
 * Opens record.db at version 1. On first use it creates a Records table with integer key _id and
 * varchar doornm and time columns; onUpgrade does nothing.
 */
package com.ralvedex.bbk.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenDoorRecord extends SQLiteOpenHelper {

	private static final String DatabaseName = "record.db";
	
	public OpenDoorRecord(Context context) {
		super(context, DatabaseName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table Records (_id integer not null primary key, doornm varchar(50),time varchar(50));");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
