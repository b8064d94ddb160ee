/*
 * Opens shopping.db at version 1 and, on first creation, builds the shoppingcar table that the
 * cart services read and write.
 */
package com.ralvedex.bbk.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ClassName DatabaseHelper
 *
 * @Description 购物车数据库，构建
 */

public class DatabaseHelper extends SQLiteOpenHelper{
    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "shopping.db";
    
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        	// The price column's declared type is price, which under SQLite's affinity rules gets
        	// NUMERIC affinity.
        	db.execSQL("CREATE TABLE shoppingcar (_ID integer primary key autoincrement,[commodityid] text,[name] text,[properyStr] text,[imagefull] text,[price] price,[shopid] text,[shopname] text,[number] integer,[userid] text,[ischeck] integer)");
    }

    /**
     * Raising VERSION would call this empty method and leave the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int	newVersion) {
        
    }

}
