/*
 * Manages one outgoing RFCOMM link to a door device and reports its progress through a Handler.
 * connect starts a ConnectThread that opens the socket off the caller's thread. On success, that
 * thread passes the socket to connected, which starts a ConnectedThread. The ConnectedThread reads
 * the device's reply, closes the link and posts the outcome. Every state change goes through
 * setState, which posts MSG_STATE_CHANGE with the new state in arg1. An attempt ends with a
 * message whose what is 9999999 and whose obj is an OpenDoorResult. The state field and both
 * thread references are guarded by this object's monitor, which the worker threads also take when
 * they hand over or report.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorConstants;
import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

/**
 * 蓝牙连接管理
 */
@SuppressLint("NewApi")
public class BluetoothConnection 
{
	/**
	 * 日志打印TAG
	 */
    private static final String TAG = "BluetoothService";

    /**
     * 创建未加密的socket使用的名字
     */
    private static final String NAME_INSECURE = "BluetoothChatInsecure";

    /**
     * 串口服务(SPP)的UUID
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * 蓝牙适配器
     */
    private final BluetoothAdapter adapter;
    
    /**
     * 事件处理器
     */
    private final Handler handler;

    /**
     * 状态：蓝牙连接无动作
     */
    public static final int STATE_NONE = 0;

    /**
     * 状态：蓝牙连接监听
     */
    public static final int STATE_LISTEN = 1;

    /**
     * 状态：蓝牙开始连接
     */
    public static final int STATE_CONNECTING = 2;

    /**
     * 状态：蓝牙连接成功
     */
    public static final int STATE_CONNECTED = 3;

    /**
     * 冗余状态：蓝牙连接失败
     */
    public static final int STATE_FAILED = 4;

    /**
     * 冗余状态：蓝牙连接中途发生断开
     */
    public static final int STATE_LOST = 5;
    
    /**
     * 消息：蓝牙状态改变
     */
    public static final int MSG_STATE_CHANGE = 1;

    /**
     * 消息：蓝牙接收到数据
     */
    public static final int MSG_READ = 2;

    /**
     * 当前蓝牙连接状态
     */
    private int state;

    /**
     * 建立蓝牙连接线程
     */
    private ConnectThread connectThread;

    /**
     * 已建立蓝牙连接线程
     */
    private ConnectedThread connectedThread;

    /**
     * 构造蓝牙连接对象
     * 
     * @param context 上下文
     * @param handler 蓝牙数据接收事件处理器
     */
    public BluetoothConnection(Context context, Handler handler) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.state = STATE_NONE;
        this.handler = handler;
    }

    /**
     * 蓝牙连接状态，并通知给Handler处理对象
     * 
     * @param state 蓝牙连接状态
     */
    private synchronized void setState(int state) {
        // arg1 carries the new state and arg2 is -1. Callers that already hold the monitor, such
        // as stop and connected, re-enter it without blocking because Java monitors are reentrant.
        this.state = state;

        // 将新状态通知给Handler
        handler.obtainMessage(MSG_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * 返回当前蓝牙连接的状态
     * 
     * @return 状态
     */
    public synchronized int getState() {
        return state;
    }

    /**
     * 停止所有蓝牙连接
     */
    public synchronized void stop() {
        // Cancelling closes each thread's socket. A ConnectedThread blocked in read then fails out
        // of it and still posts its own result message from its finally block.
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}

        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        
        // Stop ends in STATE_LISTEN. reset is the variant that ends in STATE_NONE.
        setState(STATE_LISTEN);
    }

    /**
     * 进入监听状态
     */
    public synchronized void listen() {
        // Only changes the state and notifies the handler; no listening socket is opened here.
        setState(STATE_LISTEN);
    }

    /**
     * 启动蓝牙连接线程
     * 
     * @param deviceAddress 蓝牙设备地址
     * @param deviceHandle 开门设备对象
     */
    public synchronized void connect(String deviceAddress, OpenDoorPair deviceHandle) {
        // 如果连接线程存在，直接取消重连
        if (state == STATE_CONNECTING) {
            // A ConnectThread left over while the state is anything other than CONNECTING is not
            // cancelled here; its reference is simply replaced below.
            if (connectThread != null) {connectThread.cancel(); connectThread = null;}
        }
        // 已创建的连接取消 
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        // 开始一个新线程，并进行打开连接操作
        BluetoothDevice device = adapter.getRemoteDevice(deviceAddress);
        connectThread = new ConnectThread(deviceHandle, device);
        connectThread.start();
        // This method holds the monitor, so the new thread's later synchronized calls (connected,
        // setState) block until STATE_CONNECTING has been posted. The handler therefore sees
        // CONNECTING before CONNECTED or FAILED.
        setState(STATE_CONNECTING);
    }

    /**
     * 创建ConnectedThread
     * 
     * @param socket 用于连接通信的BluetoothSocket
     * @param device 被连接的BluetoothDevice
     * @param deviceHandle 开门设备对象
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device, OpenDoorPair deviceHandle) {
        // 如果连接线程存在，直接取消重连
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}

        // 已创建的连接取消
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        // 开始一个新的蓝牙连接管理线程
        connectedThread = new ConnectedThread(deviceHandle, socket);
        // From here the new thread owns the socket; its cancel or the end of its run closes it.
        connectedThread.start();

        // 通知状态变化
        setState(STATE_CONNECTED);
    }

    /**
     * 重置所有连接
     */
    public synchronized void reset() {
    	// 如果连接线程存在，直接取消重连
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}
        // 已创建的连接取消
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}
        // Same teardown as stop, but it ends in STATE_NONE.
        setState(STATE_NONE);
    }

    /**
     * 在connected 状态中写数据到对象 可通过ConnectedThread异步写入数据
     * 
     * @param out 待写入数据
     * 
     * @throws IOException
     */
    public void write(byte[] out) throws IOException {
        // 创建一个临时对象
        ConnectedThread thread;
        // 当处于connected状态时同步访问
        synchronized (this) {
            // State and the thread reference are read under the lock, and the write happens
            // outside it so a blocking socket write does not hold up other synchronized calls. The
            // write can still fail with IOException if the link drops in between.
            if (state != STATE_CONNECTED) throw new IOException("连接异常，开门失败");
            thread = connectedThread;
        }
        // 在同步块外写入
        thread.write(out);
    }

    /**
     * 连接开门失败，接收错误并通知UI
     */
    private void connectionFailed() {
        // The handler receives two state messages in order: STATE_FAILED (4), then STATE_LISTEN
        // (1) from stop.
        setState(STATE_FAILED);
        stop();
    }

    /**
     * 连接失效、断开，接收错误并通知UI
     */
    private void connectionLost() {
        // The handler receives two state messages in order: STATE_LOST (5), then STATE_LISTEN (1)
        // from stop.
        setState(STATE_LOST);
        stop();
    }

    /**
     * 客户端Client连接线程，尝试连接到指定的BluetoothDevice
     */
    private class ConnectThread extends Thread {
        /**
         * Null when socket creation failed; run treats a null socket as a connection failure.
         */
        private BluetoothSocket socket;
        
        private final BluetoothDevice device;

        /**
         * Supplies the device text and the handle carried in the result message.
         */
        OpenDoorPair deviceHandle;

        public ConnectThread(OpenDoorPair deviceHandle, BluetoothDevice device) {
        	
            BluetoothSocket tmp = null;
            if(device == null)
            	Log.e(TAG, "Device not connected");
            
            this.deviceHandle = deviceHandle;
            this.device = device;
            
            // 获取BluetoothSocket对象
            try {
            	// On the reflected path, the hidden createInsecureRfcommSocket(int) is called with
            	// argument 6. Any reflection failure is only printed and leaves tmp null.
            	if (BluetoothCompat.needsReflectedSocket()) {
                    try {
						tmp = (BluetoothSocket) device.getClass()
						        .getMethod("createInsecureRfcommSocket", new Class[] { int.class })
						        .invoke(device, new Object[] { 6 });
        		    } catch (SecurityException e) {
        		    	e.printStackTrace();
                    } catch (NoSuchMethodException e) {
        	    		e.printStackTrace();
                    } catch (IllegalArgumentException e) {
    	    			e.printStackTrace();
                    } catch (IllegalAccessException e) {
                    	e.printStackTrace();
	                } catch (InvocationTargetException e) {
		                e.printStackTrace();
                    }
            	}else {
                    // Otherwise a socket is created that looks up SPP_UUID by service record,
                    // secure or insecure depending on what BluetoothCompat reports.
                    if (BluetoothCompat.needsSecureSocket()) {
                        tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    } else {
                        tmp = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                    }
            	}
            } catch (IOException e) {
                // A creation IOException also leaves tmp null.
                Log.e(TAG, "Socket Type: " + "create() failed", e);
            }
            this.socket = tmp;
        }

        @Override
        public void run() {
        	// socket.connect() below blocks until it succeeds or throws. Discovery is cancelled
        	// first because an ongoing discovery slows a connection.
        	LogUtil.debug(TAG, "Bond status  " + device.getBondState());
        	//立即尝试连接蓝牙设备
            try {
                // 停止设备扫描
	            adapter.cancelDiscovery();
                // 如果 BluetoothSocket 是一个空指针，则说明连接失败
                if (socket == null) throw new Exception("蓝牙设备连接失败");
                // 连接到蓝牙设备
	            socket.connect();
            } catch (Exception e) {
                // 关闭Socket   
            	Log.e(TAG, "Couldn't establish a Bluetooth connection.");
            	// On failure, cancel closes the socket, connectionFailed posts FAILED and then
            	// LISTEN, and the field is cleared. The finally block posts the result whether or
            	// not that cleanup threw, even on the early return.
            	try {
				   cancel();
                   connectionFailed();
	                // 清除连接线程引用
                   connectThread = null;
	            } catch (Exception e2) {
		           Log.e(TAG, "unable to close() socket during connection failure", e2);
		           return;
	            } finally {
	               // Both the result code and arg1 are 1000000. With a null socket, for example,
	               // the text is the device followed by " CONNECT ERR:蓝牙设备连接失败".
	               OpenDoorConstants.OpenDoorResult result = new OpenDoorConstants.OpenDoorResult(1000000, deviceHandle.getDevice() + " CONNECT ERR:" + e.getMessage(), deviceHandle);
		           handler.obtainMessage(9999999, 1000000, -1, result).sendToTarget();
	            }
        	  // Returning here skips connected(), so no ConnectedThread is started.
        	  return;
            }
            
            // 重置ConnectThread
            synchronized (BluetoothConnection.this) {
                // The field is cleared before calling connected. Otherwise connected would call
                // cancel on this thread and close the socket that was just connected.
                connectThread = null;
            }

            // 开启链接线程
            connected(socket, device, deviceHandle);
        }

        /**
         * Closing the socket also aborts a connect() blocked in run, which then takes the failure
         * path.
         */
        public void cancel() {
            try {
               if(socket != null)
        	      socket.close();
               else
                  LogUtil.debug(TAG,"连接未建立，不需要释放");
            } catch (IOException e) {Log.e(TAG, "close() of connect socket failed", e);}
        }
    }

    /**
     * 管理控制蓝牙连接
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inStream;
        private final OutputStream outStream;
        /**
         * Running total of bytes read since run started. It is used to tell whether any byte
         * arrived before an error.
         */
        private int bytesRead = 0;
        
        OpenDoorPair deviceHandle;

        public ConnectedThread(OpenDoorPair deviceHandle, BluetoothSocket socket) {

            this.deviceHandle = deviceHandle;
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // 获取BluetoothSocket的输入输出流
            try {
            	// A null socket, or a failure getting either stream, leaves the streams null.
            	if(socket != null){
                   tmpIn = socket.getInputStream();
                   tmpOut = socket.getOutputStream();
            	}
            } catch (IOException e) {Log.e(TAG, "temp sockets not created", e);}

            inStream = tmpIn;
            outStream = tmpOut;
        }

        @Override
        public void run() {
            // Set only when the failure happens before any byte arrives; its message then replaces
            // the normal result text.
            Exception readException = null;
            // One 1024-byte buffer is reused for every read, and each message carries a copy of it.
            // Only the first arg1 bytes are valid.
            byte[] buffer = new byte[1024];
            // Kept as the result code whenever at least one byte was read before the loop ended.
            int responseCode = 9999998;
            bytesRead = 0;
            
            try {
                while(true) {
                	// Blocks until data arrives, the stream ends, or the socket is closed by
                	// cancel.
                	int count = inStream.read(buffer);
                    
                    // End of stream is handled as an error. If no byte arrived first, the result
                    // is code 1000003 with the text "Read -1!".
                    if (count == -1) {
                    	throw new IOException("Read -1!");
                    }

                    bytesRead += count;
                    if(count > 0)
                       handler.obtainMessage(MSG_READ, count, -1, java.util.Arrays.copyOf(buffer, buffer.length)).sendToTarget();
                    
                    // The loop continues only after a full 1024-byte read whose last byte is
                    // nonzero. For example, a 20-byte reply posts one MSG_READ with arg1 20 and
                    // ends the loop, so a single reply closes the connection.
                    if (count != 1024 || buffer[1024 - 1] == 0) {
                       break;
                    }
                }
            } catch (IOException e) {
            	// An error after data has arrived, for example after 20 bytes, keeps code 9999998
            	// and the normal text.
            	if (bytesRead < 1) {
            		readException = e;
            		responseCode = 1000003;
            	}
						
            	Log.e(TAG, "disconnected", e);
            } finally {
				// Each close has its own try, so one failing close does not skip the others.
				try {
					inStream.close();
				} catch (Exception e1) {}
				
				try {
					outStream.close();
				} catch (Exception e1) {}
				
				try {
					socket.close();
				} catch (Exception e1) {}
				
				try {
					// 连接失效、断开，接收错误并通知UI
					synchronized (BluetoothConnection.this) {
						// Only the thread still registered as current reports the loss. This runs
						// after a normal reply too, so a successful exchange also posts STATE_LOST
						// and then STATE_LISTEN. A thread already cleared by stop or reset posts
						// no state change, but it still sends its result below.
						if (connectedThread == ConnectedThread.this)
							connectionLost();
					}
				} catch (Exception e) {Log.e(TAG, "connectionLost", e);}

				// The normal text is kept unless an early error set readException; the device from
				// getDevice is appended when a handle exists.
				String result = "开门正常：";
				if (readException != null)
					result = readException.getMessage();

				if (deviceHandle != null)
					result += "，设备地址：" + deviceHandle.getDevice();
				
				OpenDoorConstants.OpenDoorResult doorResult = new OpenDoorConstants.OpenDoorResult(responseCode, result, deviceHandle);
				// 发送消息到Handler，结束本次开门动作
				handler.obtainMessage(9999999, responseCode, -1, doorResult).sendToTarget();
            }
        }

        /**
         * The exception is rethrown after logging, so callers of BluetoothConnection.write see the
         * failure.
         */
        public void write(byte[] buffer) throws IOException {
            try {
            	outStream.write(buffer);
            } catch (IOException e) {
                Log.e(TAG, "Exception during write", e);
                throw e;
            }
        }

        /**
         * Closing the socket makes a read blocked in run throw, so run proceeds through its
         * finally block and posts a result.
         */
        public void cancel() {
               try {
            	   if(socket != null){
		              socket.close();
            	   }
            	   Log.e("connected cancel", "4");
               } catch (IOException e) {Log.e(TAG, "close() of connect socket failed", e);}
        }
    }
}
