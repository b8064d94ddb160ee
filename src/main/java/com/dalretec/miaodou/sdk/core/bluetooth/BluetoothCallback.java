package com.dalretec.miaodou.sdk.core.bluetooth;

/**
 * 蓝牙交互监听
 */
public interface BluetoothCallback {
    /**
     * 连接就绪
     */
    void onReady();

    /**
     * 状态变化监听
     *
     * @param success 是否成功
     */
    void onStateChanged(boolean success);

    /**
     * 异常错误监听
     */
    void onError();

    /**
     * 连接关闭监听
     */
    void onClosed();
}
