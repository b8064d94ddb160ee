/*
 * Blocking HTTP helpers that return a response string, a stream or a success flag, over
 * HttpURLConnection or Apache HttpClient 4. Every request method except uploadAvatarBitmap wraps
 * its work in the same loop: an exception, or for most methods a non-200 status, counts as a
 * failure, the loop sleeps 200 ms, and after MAX_RETRY_COUNT + 1 failures it throws
 * NetConnectErrorException. Query strings come from buildQueryString, and readAll drains the
 * HttpURLConnection replies that are returned as text. The multipart methods write their part
 * headers and boundaries by hand, and bitmapToJpeg supplies the image bytes for
 * uploadAvatarBitmap.
 */
package com.lanrilor.net.util;

import android.graphics.Bitmap;

import com.lanrilor.exception.NetConnectErrorException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class ZDevHttpUtil {
    private ZDevHttpUtil(){}
    
    public static final int HTTP_OK = 200;
    /**
     * With 2, each retrying method makes at most three attempts, with 200 ms sleeps between them.
     */
    public static final int MAX_RETRY_COUNT = 2;
    /**
     * Used as the connect timeout for the HttpURLConnection calls and as the read timeout in
     * uploadMultipart; createHttpClient uses its own 200 ms limits instead.
     */
    public static final int TIMEOUT_MS = 3000;
    
    /**
     * @description GET请求，带查询参数，返回字符串
     */
    public static String getText(String url, Map<String, String> params) {

        if (url == null) {

            return null;
        }

        // Counts failed attempts: exceptions and non-200 replies both fall through to the
        // increment below.
        int tryedTimes = 0;
        while (true) {
            try {
            
                // 构建请求参数
                String getUrl = url;
                // Any non-null map, even an empty one, appends '?' plus the encoded pairs.
                if (params != null) {
                
                    getUrl += "?" + buildQueryString(params);
                }

                HttpURLConnection conn = (HttpURLConnection) new URL(getUrl).openConnection();
                // 设置请求方式
                conn.setRequestMethod("GET");
                // 设置输入有效
                conn.setDoInput(true);
                // 设置连接主机超时
                conn.setConnectTimeout(TIMEOUT_MS);

                // 建立连接
                conn.connect();
                if (conn.getResponseCode() == HTTP_OK) {
                
                    // The body is read fully through readAll and decoded as UTF-8, whatever
                    // charset the server declares; an I/O error while reading counts as a failed
                    // attempt.
                    return new String(readAll(conn.getInputStream()), "UTF-8");
                }

            } catch (MalformedURLException e) {
                } catch (IOException e) {
            }

            // The third failure throws; before that, the loop sleeps 200 ms and tries again, so
            // two timeouts followed by a 200 reply still return the body.
            tryedTimes++;
            if (tryedTimes > MAX_RETRY_COUNT) {
            
                throw new NetConnectErrorException();
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }
    }
    
    /***
     * POST请求，application/x-www-form-urlencoded，参数中不能传递文件
     */
    public static String postForm(String url, Map<String, String> params) {
        
        // Both URL and params are required; if either is null, null is returned without a request.
        if (url == null || params == null) {
            return null;
        }

        int tryedTimes = 0;
        while (true) {
            try {
                String queryString = buildQueryString(params);
                // getBytes() uses the platform default charset; the values are already
                // percent-encoded ASCII, so only non-ASCII keys depend on it.
                byte[] paramsBytes = queryString.getBytes();

                // 创建Url对象
                URL target = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) target.openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setInstanceFollowRedirects(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.connect();

                // 写入请求参数
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.write(paramsBytes);
                dos.flush();
                // The whole form body must be written and the stream closed before getResponseCode
                // reads the reply.
                dos.close();

                // A non-200 reply is not read; it falls through to the retry count like an
                // exception.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    return new String(readAll(conn.getInputStream()), "UTF-8");
                }

            } catch (MalformedURLException e) {

            } catch (IOException e) {

            }

            tryedTimes++;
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
     * @description 创建HttpClient，初始化参数
     */
    public static HttpClient createHttpClient() {

    	BasicHttpParams params = new BasicHttpParams();
        
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used. 
        int timeoutConnection = 200;
        // Connect and socket timeouts are both 200 ms, far shorter than TIMEOUT_MS. A server that
        // takes more than 0.2 s to accept the connection or to send the next data makes execute
        // throw an IOException, which the callers' loops count as a failed attempt.
        HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT) 
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 200;
        HttpConnectionParams.setSoTimeout(params, timeoutSocket);
        
        // Each call returns a new DefaultHttpClient, so the GET and POST helpers start every
        // attempt with no kept connections or cookies.
        return new DefaultHttpClient(params);
	}
    
    /***
     * GET请求，通过HttpClient，返回字符串
     */
    public static String getWithHttpClient(String url, Map<String, String> query) {
    
    	if (url == null) {

            return null;
        }

        int tryedTimes = 0;
        while (true) {

            try {
            
                String getUrl = url;

                if (query != null) {
                
                    getUrl += "?" + buildQueryString(query);
                }

                // client获取
                HttpClient client = createHttpClient();
                HttpGet get = new HttpGet(getUrl);

                HttpResponse response = client.execute(get);

                // 判断返回响应
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    // EntityUtils falls back to UTF-8 only when the entity declares no charset of
                    // its own.
                    return EntityUtils.toString(response.getEntity(), "UTF-8");
                }

            } catch (ClientProtocolException e) {
                // 协议异常
            } catch (IOException e) {
                // IO 异常
            }

            tryedTimes++;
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
     * NameValuePair post Request ，application/x-www-form-urlencoded
    */
    public static String postWithHttpClient(String url, Map<String, String> params) {

        if (url == null || params == null) {
            return null;
        }

        int tryedTimes = 0;
        while (true) {
            try {
                // 创建HttpPost
                HttpPost request = new HttpPost(url);
                // Each map entry becomes one name/value pair, sent as an
                // application/x-www-form-urlencoded body encoded in UTF-8.
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                if (params != null) {
                    for (String key : params.keySet()) {
                        pairs.add(new BasicNameValuePair(key, params.get(key)));
                    }
                }

                request.setEntity(new UrlEncodedFormEntity(pairs, "utf-8"));

                HttpClient client = createHttpClient();
                HttpResponse response = client.execute(request);
                // Any status other than 200 is retried like an I/O failure, for up to three
                // attempts in all.
                if (response.getStatusLine().getStatusCode() == HTTP_OK) {
                    return EntityUtils.toString(response.getEntity(), "UTF-8");
                }
            } catch (ClientProtocolException e) {

            } catch (IOException e) {

            }

            tryedTimes++;
            if (tryedTimes > MAX_RETRY_COUNT) {

                throw new NetConnectErrorException();
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {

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
                if (query != null) {
                    // 拼串
                    getUrl += "?" + buildQueryString(query);
                }
                // 创建URL对象
                HttpURLConnection conn = (HttpURLConnection) new URL(getUrl).openConnection();
                // 设置请求方式
                conn.setRequestMethod("GET");
                // 设置输入有效
                conn.setDoInput(true);
                // 设置连接主机超时
                conn.setConnectTimeout(TIMEOUT_MS);

                conn.connect();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The caller receives the live stream and must close it; the connection is not
                    // disconnected here.
                    return conn.getInputStream();
                }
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
     *  描述：通过Content-Type为multipart/form-data，上传文件和参数
     */
    public static boolean uploadMultipart(String url, Map<String, String> params, Map<String, File> files) {
        
        // 检查参数
        if (url == null) {
            // Only a null URL returns false early. params must be non-null, because a null map
            // fails inside the try on every attempt and ends in NetConnectErrorException.
            return false;
        }

        // 随机生成的分隔线
        final String BOUNDARY = UUID.randomUUID().toString();
        // 定义数据分隔线
        final String PREFIX = "--";
        final String LINE_END = "\r\n";

        // 循环3次
        int tryedTimes = 0;
        while (true) {
            try {

                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // 设置 read 超时3秒
                conn.setReadTimeout(TIMEOUT_MS);
                // 设置输入输出，允许输入输出
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // 不允许缓存
                conn.setUseCaches(false);
                // 设置请求方式为POST
                conn.setRequestMethod("POST");
                conn.setRequestProperty("connection", "keep-alive");
                conn.setRequestProperty("Charsert", "UTF-8");
                // The boundary in this header must match the one written before every part below.
                conn.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + BOUNDARY);

                // 请求参数 --outer
                StringBuilder paramsBuilder = new StringBuilder();
                // Each parameter becomes a text part: the boundary line, Content-Disposition with
                // the key as field name, two part headers, a blank line, then the value and CRLF.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    paramsBuilder.append(PREFIX);
                    paramsBuilder.append(BOUNDARY);
                    paramsBuilder.append(LINE_END);
                    paramsBuilder
                            .append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\""
                                    + LINE_END);
                    paramsBuilder.append("Content-Type: text/plain; charset=" + "UTF-8" + LINE_END);
                    paramsBuilder.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                    paramsBuilder.append(LINE_END);// 参数头设置完以后需要两个换行，然后才是参数内容
                    paramsBuilder.append(entry.getValue());
                    paramsBuilder.append(LINE_END);

                }
                // --outer

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // The parameter block is encoded with the platform default charset by getBytes(),
                // whatever the part headers declare.
                dos.write(paramsBuilder.toString().getBytes());
                // 请求文件 --inner
                if (files != null) {
                    StringBuilder fileBuilder = null;

                    // Every file is sent under the same field name, one part per map entry in
                    // iteration order; its bytes are copied in 1 KB chunks, and each part ends
                    // with CRLF before the next boundary.
                    for (Map.Entry<String, File> entry : files.entrySet()) {
                        fileBuilder = new StringBuilder();
                        fileBuilder.append(PREFIX).append(BOUNDARY).append(LINE_END);
                        /**
                         * 这里重点注意：name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
                         * filename是文件的名字，包含后缀名的 比如:abc.png
                         */
                        fileBuilder.append("Content-Disposition: form-data; name=\"file\"; filename=\""
                                + entry.getKey() + "\"" + LINE_END);
                        fileBuilder.append("Content-Type: multipart/form-data; charset=" + "UTF-8" + LINE_END);

                        fileBuilder.append(LINE_END);// 参数头设置完以后需要两个换行，然后才是参数内容
                        dos.write(fileBuilder.toString().getBytes());

                        // 数据输入
                        InputStream is = new FileInputStream(entry.getValue());
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            dos.write(buffer, 0, len);
                        }
                        is.close();

                        dos.write(LINE_END.getBytes());
                    }// for.end
                }// if.end
                // --inner

                byte[] endData = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                // The closing delimiter, the boundary with two trailing dashes, tells the server
                // that no parts follow.
                dos.write(endData);
                dos.flush();

                /**
                 * 获取响应码 200=成功
                 */
                int responseCode = conn.getResponseCode();
                boolean isSuccess = (responseCode == HTTP_OK);
                dos.close();
                conn.disconnect();

                return isSuccess;
            } catch (Exception e) {
                
            }

            tryedTimes++;
            if (tryedTimes > MAX_RETRY_COUNT) {
            
                throw new NetConnectErrorException();
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            
            }

            if (tryedTimes > MAX_RETRY_COUNT) {
            
                return false;
            }
        }// while.end

    }
    
    /**
     * 上传图片，只有一张图片
     */
    public static boolean uploadAvatarFile(String actionUrl, String uploadFile, String username){
        
        // Each attempt rebuilds the whole body and connection, and re-reads the file from its
        // start.
        int tryedTimes = 0;
        while (true) {

            try {
                
                File file = new File(uploadFile);

                String end = "\r\n";
                // Fixed boundary text, shared with uploadAvatarBitmap; it must not occur inside
                // the uploaded bytes.
                String boundary = "---------------------------7db1c523809b2";
                String charset = "UTF-8";

                // 文件名
                String newName = "avatar";
                // Encodes with the default charset and reads the bytes back as ISO-8859-1; for the
                // ASCII text 'avatar' the string stays the same.
                newName = new String(newName.getBytes(), "ISO-8859-1");
                // 文件类型
                String fileType = "IMAGE";
                // 拼串url
                URL uploadUrl = new URL(actionUrl + "?filename=" + newName + "&filetype=" + fileType);

                /**
                 * 第一部分
                 */
                StringBuilder sb1 = new StringBuilder();
                sb1.append("--");
                sb1.append(boundary);
                sb1.append(end);

                sb1.append("Content-Disposition: form-data; name=\"username\"");
                sb1.append(end);
                sb1.append(end);
                // username goes in as plain text; a null value appends the text 'null'.
                sb1.append(username);
                sb1.append(end);

                /**
                 * 第二部分
                 */
                sb1.append("--");
                sb1.append(boundary);
                sb1.append(end);

                // 服务器端名 filename
                sb1.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + uploadFile
                        + "\"" + end);
                // The part's filename is the uploadFile string exactly as passed, path included.
                sb1.append("Content-Type: application/octet-stream");
                // 开头两个个\r\n
                sb1.append(end);
                sb1.append(end);

                // partOne holds everything before the file bytes, encoded in UTF-8, so its byte
                // length is what Content-Length counts.
                byte[] partOne = sb1.toString().getBytes(charset);

                StringBuilder sb2 = new StringBuilder();
                // The leading CRLF ends the file data; partTwo is 8 bytes longer than the
                // boundary: CRLF, two dashes, the boundary, two dashes, CRLF.
                sb2.append(end + "--");
                sb2.append(boundary);
                sb2.append("--");
                sb2.append(end);
                byte[] partTwo = sb2.toString().getBytes(charset);

                /**
                 * 设置body的长度
                 */
                long fileLength = file.length();
                // Content-Length must equal the bytes actually written: partOne, then exactly
                // file.length() bytes, then partTwo. A 20480-byte file, for instance, adds exactly
                // 20480 to the two header lengths, so the file must keep its size until the copy
                // below ends.
                long dataLength = partOne.length + partTwo.length + fileLength;
                HttpURLConnection httpConn = (HttpURLConnection) uploadUrl.openConnection();
                // 设置 connection Timeout
                httpConn.setConnectTimeout(TIMEOUT_MS);
                // 设置请求方式
                httpConn.setRequestMethod("POST");
                // 设置Content-Type的头信息
                httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary="
                        + boundary);
                // 设置Content-Length的头信息
                httpConn.setRequestProperty("Content-Length", dataLength + "");
                // 设置读取和写入流的权限
                httpConn.setDoOutput(true);
                httpConn.setDoInput(true);

                OutputStream outputStream = httpConn.getOutputStream();
                FileInputStream fis = new FileInputStream(file);

                // 写入第一部分
                outputStream.write(partOne);

                // 写入文件内容
                // 每次读取5KB
                int chunkSize = 1024 * 5;
                byte[] buffer = new byte[chunkSize];
                int bytesRead = -1;
                // Only the bytesRead returned by each read are written, since a read may fill less
                // than the buffer.
                while ((bytesRead = fis.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                // 写入第二部分
                outputStream.write(partTwo);
                
                // As in uploadMultipart, a non-200 reply returns false without a retry;
                // exceptions, including a missing file, lead to another attempt, and the third
                // throws NetConnectErrorException.
                int responseCode = httpConn.getResponseCode();
                boolean isSuccess = (responseCode == HTTP_OK);
                
                fis.close();
                outputStream.close();
                httpConn.disconnect();

                return isSuccess;
            } catch (Exception e) {

            }

            tryedTimes++;
            if (tryedTimes > MAX_RETRY_COUNT) {

                throw new NetConnectErrorException();
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {

            }

            if (tryedTimes > MAX_RETRY_COUNT) {
            
                return false;
            }
            
        }// while.end

    }
    
    /**
     * Sends the bitmap as a JPEG named avatar.jpg, along with text fields, in a single attempt
     * with no retry. Any exception reaches the caller, a 200 reply gives the body as UTF-8 text,
     * and any other status gives null.
     */
    public static String uploadAvatarBitmap(String actionUrl, Bitmap bitmap, Map<String, String> params) throws Exception {
    	
    	String end = "\r\n";
    	String boundary = "---------------------------7db1c523809b2";
    	String charset = "UTF-8";
    	
    	String newName = "avatar";
    	// Same ISO-8859-1 round trip as uploadAvatarFile; the URL gets
    	// filename=avatar&filetype=IMAGE appended.
    	newName = new String(newName.getBytes(), "ISO-8859-1");
    	actionUrl += "?filename=" + newName + "&filetype=" + "IMAGE";
    	
    	URL uploadUrl = new URL(actionUrl);
    	
    	 /**
         * 第一部分
         */
        StringBuilder sb1 = new StringBuilder();
    	// Each parameter becomes a text part with no Content-Type header; an empty or null map
    	// leaves only the image part.
    	if (params != null && params.size() > 0) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sb1.append("--");
	        	sb1.append(boundary);
	        	sb1.append(end);
	        	sb1.append("Content-Disposition: form-data; name=");
	        	sb1.append("\"" + entry.getKey() + "\"");
	        	sb1.append(end);
	        	sb1.append(end);
	        	sb1.append("" + entry.getValue() + end);
			}
		}
        sb1.append("--");
        sb1.append(boundary);
        sb1.append(end);
        /**
         * 这里重点注意：name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
         * filename是文件的名字，包含后缀名的 比如:abc.png
         */
        sb1.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + "avatar.jpg" + "\"" + end);
        sb1.append("Content-Type: application/octet-stream");
        // NOTE1： 开头两个个\r\n 
        sb1.append(end);
        // NOTE2： 开头两个个\r\n 
        sb1.append(end);
        // The JPEG is encoded before the length is computed, so Content-Length counts exactly the
        // bytes written below.
        byte[] data = bitmapToJpeg(bitmap);
        byte[] partOne = sb1.toString().getBytes(charset);
        
        StringBuilder sb2 = new StringBuilder();
        sb2.append(end+"--");
        sb2.append(boundary);
        sb2.append("--");
        sb2.append(end);
        byte[] partTwo = sb2.toString().getBytes(charset);
        
        /**
         * 设置body的长度
         */
        long fileLength = data.length;
        long dataLength = partOne.length + partTwo.length + fileLength;
        
        HttpURLConnection httpConn = (HttpURLConnection) uploadUrl.openConnection();
        // 设置 connection Timeout
        httpConn.setConnectTimeout(TIMEOUT_MS);
        // 设置请求方式
        httpConn.setRequestMethod("POST");
        // 设置Content-Type的头信息
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // 设置Content-Length的头信息
        httpConn.setRequestProperty("Content-Length", dataLength + "");
        // 设置读取和写入流的权限
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        OutputStream outputStream = httpConn.getOutputStream();
        
        // 写入第一部分
        outputStream.write(partOne);
        
        // 写入文件内容
        outputStream.write(data);
        
        // 写入第二部分
        outputStream.write(partTwo);
        
        int responseCode = httpConn.getResponseCode();
        boolean isSuccess = (responseCode == HTTP_OK);
        String result = null;
        // The body is read only on 200; otherwise null is returned and the reply is left unread.
        if (isSuccess) {
        
        	result = new String(readAll(httpConn.getInputStream()), "UTF-8");
		}
        
        httpConn.disconnect();
        return result;
	}
    
    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and returns the bytes, so the whole
     * encoded image is held in the returned array.
     */
    public static byte[] bitmapToJpeg(Bitmap bitmap) {
    	
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    	return baos.toByteArray();
    }

	/**
     * @description 构建请求参数，拼串
     */
    private static String buildQueryString(Map<String, String> params) {
        
        // Same scheme as in HttpUtils: keys raw, values URL-encoded in UTF-8, pairs joined by '&';
        // {k: 'a&b'} gives 'k=a%26b'.
        StringBuilder builder = new StringBuilder();
        // 拼串
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    builder.append(entry.getKey()).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                        .append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (builder.length() > 0) {
                // Removes the trailing '&'; a null or empty map yields an empty string.
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        
        return builder.toString();
    }
    
    /**
     * Reads the stream to its end and always closes it. An IOException mid-read is thrown to the
     * caller, so a cut-off body is never taken for the whole reply.
     */
    private static byte[] readAll(InputStream inputStream) throws IOException {
    	
        // 定义字节数组输出流 实例
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // 读写所需循环临时变量
            int len = 0;
            // Copies in 1 KB reads into a growing in-memory buffer, so the whole reply must fit in
            // memory.
            byte[] buffer = new byte[1024];
            
            // 循环读取
            while ((len = inputStream.read(buffer)) != -1) {
                // 写        
                outputStream.write(buffer, 0, len);
            }
        } finally {
        	try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
        // An empty body gives a zero-length array, which callers decode to an empty string.
        return outputStream.toByteArray();
    }
}
