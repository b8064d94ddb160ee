/*
 * Wraps blocking HTTP calls so callers get a body string or stream, or a single exception type on
 * failure. getText and postMultipart use Commons HttpClient 3: each attempt builds a fresh client
 * from createClient and a request from buildGetRequest or buildPostRequest, runs it, and treats
 * any exception or non-200 status as a failed attempt. getStream follows the same pattern, but
 * each attempt opens a new HttpURLConnection instead. All three give up with
 * NetConnectErrorException after MAX_RETRY_COUNT + 1 attempts, pausing 200 ms between them, and
 * the GET paths share buildQueryString to append URL-encoded parameters.
 */
package com.lanrilor.net.util;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;

import com.lanrilor.exception.NetConnectErrorException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {
    
    private HttpUtils(){}

    public static final int HTTP_OK = 200;
    /**
     * Counts retries after the first attempt: with 2, a request is tried at most three times, with
     * two 200 ms pauses, before NetConnectErrorException is thrown.
     */
    public static final int MAX_RETRY_COUNT = 2;
    public static final String CHARSET = "UTF-8";

    // 连接超时
    private final static int CONNECT_TIMEOUT_MS = 10 * 1000;
    
    // 读取超时
    private final static int SOCKET_TIMEOUT_MS = 10 * 1000;
    

    /* 创建httpClient对象 && 设置HttpClient的Parameter */
    public static HttpClient createClient() {
        
        // A new client is made on every call, so the settings below apply per attempt and no
        // cookies or open connections carry over from one attempt to the next.
        HttpClient client = new HttpClient();

        // 设置兼容模式与重试处理器
        client.getParams().setCookiePolicy("compatibility");
        client.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());

        // 连接超时 和 读取超时
        client.getHttpConnectionManager().getParams().setConnectionTimeout(CONNECT_TIMEOUT_MS);
        client.getHttpConnectionManager().getParams().setSoTimeout(SOCKET_TIMEOUT_MS);
        client.getParams().setContentCharset(CHARSET);

        return client;
    }
    

    /*构建get请求对象*/  
    private static GetMethod buildGetRequest(String url) {
        
        GetMethod get = new GetMethod(url);
        
        // The per-request socket timeout reuses CONNECT_TIMEOUT_MS; both constants are 10 s, so it
        // matches the client-wide read limit.
        get.getParams().setSoTimeout(CONNECT_TIMEOUT_MS);
        get.setRequestHeader("Connection", "Keep-Alive");

        return get;
    }

    /*构建POST请求对象*/  
    private static PostMethod buildPostRequest(String url) {

        PostMethod post = new PostMethod(url);
        
        post.getParams().setSoTimeout(CONNECT_TIMEOUT_MS);
        post.setRequestHeader("Connection", "Keep-Alive");

        return post;
    }

    /**
     * @description GET请求，带查询参数，返回字符串
     */
    public static String getText(String url, Map<String, String> query) {

        if (url == null) {

            return null;
        }

        // tryedTimes counts failed attempts; each exception or non-200 status adds one, and the
        // third failure ends the loop with an exception.
        int tryedTimes = 0;
        GetMethod get = null;
        while (true) {

            try {

                String getUrl = url;
                // An empty map adds nothing, so no bare '?' is appended; {q: 'a b'} appends
                // '?q=a+b'.
                if (query != null && !query.isEmpty()) {
                    getUrl += "?" + buildQueryString(query);
                }

                HttpClient client = createClient();
                get = buildGetRequest(getUrl);
                
                // A non-200 status is thrown inside the try, so the catch below counts it as a
                // failed attempt just like an I/O error; NetConnectErrorException is unchecked,
                // since the method declares no throws.
                if (client.executeMethod(get) != HTTP_OK) {

                    throw new NetConnectErrorException();
                }

                return get.getResponseBodyAsString();
            } catch (Exception e) {

                tryedTimes++;
                if (tryedTimes > MAX_RETRY_COUNT) {
                    throw new NetConnectErrorException();
                }

                try {
                    // Fixed 200 ms pause between attempts; an interrupt only cuts it short, and
                    // the loop goes on.
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                }
            } finally {
                // This runs after every attempt, including the one that returns, so each request
                // object gets releaseConnection() before the next try or the return.
                if (get != null) {
                    get.releaseConnection();
                }
            }

            if (tryedTimes > MAX_RETRY_COUNT) {
                return "";
            }
        }
    }
    
    /**
     *  描述：POST请求，Content-Type为multipart/form-data，可上传多个文件和参数
     */
    public static String postMultipart(String url, Map<String, String> params, Map<String, File> files) {
        
        // Null is returned for a null URL or when both maps are null; a single null map just
        // contributes no parts.
        if (url == null || (params == null && files == null)) {
            return null;
        }
        
        int paramsSize = ((params != null) ? params.size() : 0);
        int filesSize = ((files != null) ? files.size() : 0);
        // One slot per parameter plus one per file; parameters take the first slots, then files,
        // each in its map's iteration order.
        Part[] parts = new Part[paramsSize + filesSize];
        
        // 设置参数
        int i = 0;
        if (params != null) {
            for (String key : params.keySet()) {
                parts[i++] = new StringPart(key, params.get(key), CHARSET);
            }
        }
        
        // 设置文件
        if (files != null) {
            for (String fileKey : files.keySet()) {
                try {
                    parts[i++] = new FilePart(fileKey, files.get(fileKey));
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
        }
        
        // 执行请求
        int tryedTimes = 0;
        PostMethod post = null;
        while (true) {
            
            try {
                // Request and client are rebuilt on each attempt, but the same parts array is sent
                // as the body every time.
                post = buildPostRequest(url);
                HttpClient client = createClient();
                
                post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));

                if (client.executeMethod(post) != HTTP_OK) {
                    throw new NetConnectErrorException();
                }

                return post.getResponseBodyAsString();
            } catch (Exception e1) {

                tryedTimes++;
                if (tryedTimes > MAX_RETRY_COUNT) {
                    throw new NetConnectErrorException();
                }

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e2) {
                }
            } finally {
                if (post != null) {
                    post.releaseConnection();
                }
            }

            if (tryedTimes > MAX_RETRY_COUNT) {
                return "";
            }
        }
    }
    
    /***
	 * 描述：GET请求返回InputStream
	 */
	public static InputStream getStream(String url, Map<String, String> query) {

        if (url == null) {
        
            return null;
        }

        int tryedTimes = 0;
        while(true){
            try {
                String getUrl = url;
                // Unlike getText, any non-null map appends '?', so an empty map yields a URL
                // ending in '?'.
                if (query != null) {
                    getUrl += "?" + buildQueryString(query);
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(getUrl).openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                conn.connect();
                // On 200 the open stream is returned and the connection stays up; the caller owns
                // the stream and must close it.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return conn.getInputStream();
                }
                // A non-200 reply disconnects and falls through to the retry count below, as do
                // the swallowed URL and I/O exceptions.
                conn.disconnect();
            } catch (MalformedURLException e) {

            } catch (IOException e) {

            }

            tryedTimes ++;
            if (tryedTimes > MAX_RETRY_COUNT) {
                throw new NetConnectErrorException();
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {

            }
        }
	}
    
    /**
	 * @description 构建请求参数，拼串
	 */
    private static String buildQueryString(Map<String, String> params) {

        StringBuilder builder = new StringBuilder();
        
        if (params != null) {
        
            // Only values are URL-encoded in UTF-8; keys are appended as given, so they must
            // already be query-safe. {a: 'x y', b: '1'} gives 'a=x+y&b=1' in map order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    builder.append(entry.getKey()).append("=")
                            .append(URLEncoder.encode(entry.getValue(), CHARSET))
                            .append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (builder.length() > 0) {
                // Drops the '&' left after the last pair; a null or empty map gives an empty
                // string.
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }
}
