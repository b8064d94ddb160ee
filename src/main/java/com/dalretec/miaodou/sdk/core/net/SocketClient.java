/*
 * Wraps one TCP socket to the host and port given at construction. connect or connectWithRetry
 * opens the socket, sets a 3 second read timeout and keeps its streams, which sendText, sendBytes
 * and receive need. Failed attempts are retried recursively and counted in retryCount, which both
 * methods reset once their limit is reached.
 */
package com.dalretec.miaodou.sdk.core.net;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.ReadResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

public class SocketClient {

    public static final String DEFAULT_HOST = "192.168.1.1";
    public static final int DEFAULT_PORT = 3161;
    public static final int ALT_PORT = 8080;

    private Socket socket;
    private InputStream input;
    private PrintWriter writer;
    private OutputStream output;
    int retryCount = 0;
    private String host;
    private int port;

    public SocketClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Each attempt sleeps 100 ms first. Up to 10 attempts are made in a row, and the last
     * attempt's outcome is returned, so false means all of them failed.
     */
    public boolean connect() {
        try {
            Thread.sleep(100L);
            InetAddress address = InetAddress.getByName(host);
            socket = new Socket(address, port);
            output = socket.getOutputStream();
            writer = new PrintWriter(output, true);
            // With this timeout, a read that blocks for over 3000 ms throws, and receive turns
            // that into a null result.
            socket.setSoTimeout(3000);
            input = socket.getInputStream();
            retryCount = 0;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            retryCount = retryCount + 1;
            if (retryCount < 10) {
                // the retried attempt's result is reported to the caller
                return connect();
            } else {
                retryCount = 0;
            }
        }
        return false;
    }

    public boolean connectWithRetry() {
        try {
            AppUtil.sleep(100L);
            InetAddress address = InetAddress.getByName(host);
            socket = new Socket(address, port);
        } catch (IOException e) {
            e.printStackTrace();
            retryCount = retryCount + 1;
            if (retryCount < 30) {
                connectWithRetry();
            } else {
                retryCount = 0;
            }
        }
        try {
            output = socket.getOutputStream();
            writer = new PrintWriter(output, true);
            socket.setSoTimeout(3000);
            input = socket.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 发送文本数据
     *
     * @param text 待发送的文本
     */
    public void sendText(String text) {
        // Empty text is skipped but the writer is still flushed. print does not trigger the
        // PrintWriter's auto-flush, so this explicit flush is what sends the text.
        if (writer != null) {
            if (AppUtil.isNotEmpty(text)) {
                writer.print(text);
            }
            writer.flush();
        }
    }

    public void sendBytes(byte[] data) {
        if (output != null) {
            try {
                output.write(data);
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the read throws, as on timeout or before any connection exists. At end of
     * stream, length is -1.
     */
    public ReadResult receive() {
        ReadResult readResult = new ReadResult();
        try {
            readResult.length = input.read(readResult.buffer);
        } catch (Exception e) {
            readResult = null;
        }
        return readResult;
    }

    public void close() {
        try {
            // Any exception is ignored here, including the one raised when no socket was ever
            // created.
            socket.close();
        } catch (Exception e) {
        }
    }
}
