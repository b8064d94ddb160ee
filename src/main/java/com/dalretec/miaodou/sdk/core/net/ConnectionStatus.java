/*
 * Mutable holder for a connection's state code, message and error code. They start as STATE_IDLE,
 * null and 0, and setState accepts any int, not only the four constants.
 */
package com.dalretec.miaodou.sdk.core.net;

public class ConnectionStatus {

    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_ERROR = 3;

    private int state = STATE_IDLE;
    private String message = null;
    private int errorCode = 0;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
