/*
 * Keeps a set of open-time strings as keys in the "records_cache" SharedPreferences file, each
 * mapped to 0, so the set survives restarts. getKeysSql turns the set into the quoted,
 * comma-separated form that RecordsDao.queryByOpenTimes places inside its IN ( ) clause.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Set;

public class RecordsCache {
    private SharedPreferences preferences;

    public RecordsCache(Context context){
        preferences = context.getSharedPreferences("records_cache", Context.MODE_PRIVATE);
    }
    
    public void register(String openTime){
        // Only the key matters; the contains check leaves an existing entry as it is, so
        // registering the same time twice has no effect.
        if(!preferences.contains(openTime)){
            Editor editor = preferences.edit();
            editor.putInt(openTime, 0);
            editor.commit();
        }
    }
    
    public void remove(String openTime){
        Editor editor = preferences.edit();
        editor.remove(openTime);
        editor.commit();
    }
    
    public Set<String> getKeys(){
        return preferences.getAll().keySet();
    }
    
    public String getKeysSql(){
		StringBuilder values = new StringBuilder();
 
        // Example: the keys "100" and "200" give "'100','200'," before the trailing comma is cut
        // off; the order follows the map's iteration and is not fixed.
        for(String openTime : preferences.getAll().keySet()){
            values.append("'");
            values.append(openTime);
            values.append("'");
            values.append(",");
        }
		 
        if (values.toString().endsWith(",")){
			return values.toString().substring(0, values.toString().length() - 1);
        }
        
        // With no keys nothing was appended, so the result is the empty string.
        return "";
    }
    
    public void clear() {
    	Editor editor = preferences.edit();
    	editor.clear();
    	editor.commit();
    }
}
