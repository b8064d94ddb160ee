/*
 * Keeps a string in a private file under the app's files directory. Each write appends to the file
 * after a comma, so the file builds up into a comma-separated list. read returns the whole file as
 * one string. write goes through Context.openFileOutput with fileName, while exists, delete and
 * read use the absolute filePath built in the constructor; they reach the same file because both
 * resolve under getFilesDir.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStorage {
    private String tag = getClass().getSimpleName();
    private Context context;
    public String fileName = "Tmpdata";
    public String filePath = fileName; 
    
    public FileStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        // filePath has to match where openFileOutput puts fileName; a fileName that contains a
        // path separator makes openFileOutput throw, and write catches and logs that.
        filePath = this.context.getFilesDir().getAbsolutePath() + "/" + fileName;
    }
    
    public void delete() {
    	File f = new File(filePath);
    	if (!(f.isFile() && f.exists())) {
    		return;
    	}
    	f.delete();
    }
    
    public boolean exists() {
    	LogUtil.debug(tag, filePath);
    	File f = new File(filePath);
    	if (f.isFile() && f.exists()) {
    		return true;
    	}
    	return false;
    }
    
    public void write(String data){
        try {
        	if (exists()) {
        		// The comma goes in front of the new data, not after it, so the file never starts
        		// or ends with a separator: writing "a" and then "b" gives "a,b".
        		data = "," + data; 
        	}
            // MODE_APPEND adds to the end of the file instead of truncating it, and a missing file
            // is created.
            FileOutputStream outStream = context.openFileOutput(fileName, Context.MODE_PRIVATE|Context.MODE_APPEND);
            try {
                outStream.write(data.getBytes());
            } finally {
                outStream.close();
            }
        } 
        catch (FileNotFoundException e) {
        	LogUtil.debug(tag, e.toString());
        }catch (Exception e) { 
        	LogUtil.error(tag, e.toString());
        }
    }
    
    public String readStream(FileInputStream stream) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies the stream in 1024-byte chunks until read returns -1 at the end; toString
            // decodes with the platform default charset, the same one getBytes uses in write.
            while ((len = stream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            return bos.toString();
        } catch (IOException e) {
            Log.e(tag, e.getMessage());
            // Returns null on an I/O failure, and read passes that null on to its caller.
            return null;
        }
    }
    
    public String read(){
    	String data = null;
    	try {
            FileInputStream inStream = new FileInputStream(filePath);
            data = readStream(inStream);
            LogUtil.debug(tag, data);
            inStream.close();
            return data;
    	}catch (FileNotFoundException e) {
        	LogUtil.debug(this.tag, "Read data error:" + e.toString());
        }
    	catch (Exception e) {
    		LogUtil.debug(this.tag, "Read data error " + e.toString());
    		data = null;
		}
    	// Reached only after an exception, so the result is null when the file is missing or
    	// cannot be read.
    	return  data;
    }
    
    /**
     * Gives "" instead of null when the file is absent; if read fails after exists returns true,
     * the concatenation adds the text "null".
     */
    private String readIfExists() {
    	String result = "";
    	if (exists()) {
    		result += read();
    	}
    	return result;
    } 
}
