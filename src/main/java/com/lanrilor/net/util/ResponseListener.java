/*
 * Callback with a no-argument completion hook and a hook that receives a result string.
 */
package com.lanrilor.net.util;

public interface ResponseListener {

    /**
     * 请求已经完成
     */
    public void onFinish();
    
    /**
     * 处理响应结果字符串
     */
    public void onResponse(String result);
}
