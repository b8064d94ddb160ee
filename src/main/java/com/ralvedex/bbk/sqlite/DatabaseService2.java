/*
 * Provides the same cart operations as DatabaseService over the same shopping.db helper, so rows
 * added through either class are visible to both. Statements bind arguments positionally.
 * queryCart leaves its Cursor open for the caller to close, while the other methods close the
 * database after one statement.
 */
package com.ralvedex.bbk.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvedex.bbk.bean.GoodsSQL;

/**
 * ClassName DatabaseService2
 *
 * @Description 购物车类
 */
public class DatabaseService2 {
    private DatabaseHelper helper;
    public DatabaseService2(Context context) {
        helper = new DatabaseHelper(context);
    }
    //向购物车添加一条数据
    public boolean addToCart(GoodsSQL goods){
    	boolean isnothas = false;
    	// Returns false and leaves the row as is when the user already has this commodityid; a
    	// true result means one new row exists.
    	if(!isInCart(goods.commodityid,goods.userid)){
    		isnothas = true;
    		SQLiteDatabase database = helper.getWritableDatabase();
            database.execSQL("insert into shoppingcar(commodityid,imagefull,price,ischeck,userid,name,number,properyStr,shopid,shopname) values(?,?,?,?,?,?,?,?,?,?)", new Object[]{ goods.commodityid,goods.imagefull,goods.price,goods.ischeck,goods.userid,goods.name,goods.number,goods.properyStr,goods.shopid,goods.shopname}); 
            database.close();
    	}
        return isnothas;
    }
    //从购物车删除一条数据
    public void removeFromCart(Integer _id){
        SQLiteDatabase database = helper.getWritableDatabase();
        database.execSQL("delete from shoppingcar where _ID=?", new Object[]{_id});
        database.close();
    }     
    //查询某用户购物车中的所有数据
    public Cursor queryCart(String userid){
    	SQLiteDatabase database = helper.getReadableDatabase();
    	return database.rawQuery("select * from shoppingcar where userid = ?", new String[]{userid});
    }
    //设置某个商品的选中状态
    public void setChecked(int ischeck,int _id){
    	SQLiteDatabase database = helper.getReadableDatabase();
    	// An _ID that matches no row updates nothing and raises no error.
    	database.execSQL("update shoppingcar set ischeck=? where _ID=?", new Object[]{ischeck,_id});
    	database.close();
    	
    }
    //设置某个商品的数量
    public void setNumber(int number,int _id){
    	SQLiteDatabase database = helper.getReadableDatabase();
    	// number is stored as given; zero or negative values are not rejected here.
    	database.execSQL("update shoppingcar set number=? where _ID=?", new Object[]{number,_id});
    	database.close();
    }
  //判断购物车表中是否有此条数据
    public boolean isInCart(String cid,String userid){
        boolean result = false;
        SQLiteDatabase database = helper.getReadableDatabase();
        // A row counts as present only when both commodityid and userid match exactly.
        Cursor cursor = database.rawQuery("select _ID from shoppingcar where commodityid = ? and userid = ?", new String[]{cid,userid});
        if(cursor.moveToFirst()){
            result = true;
        }
        cursor.close();
        database.close();
        return result;
    } 
}
