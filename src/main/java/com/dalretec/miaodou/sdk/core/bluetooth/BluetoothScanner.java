/*
 * Scans for nearby Bluetooth devices and reports the first one that matches the current mode to a
 * callback Handler. Each start method records the handler and mode, clears found, fetches the
 * default adapter and calls beginDiscovery. beginDiscovery registers the receiver, restarts
 * discovery and starts a thread running ScanTimeoutTask. The receiver checks each ACTION_FOUND
 * device. On a match it sets found and calls finishDiscovery, which cancels discovery, unregisters
 * the receiver and posts MSG_KEY_FOUND with the key or device. If nothing matches within about ten
 * seconds, the polling task posts a message to ScanTimeoutHandler. That handler either reports
 * MSG_SCAN_FAILED or restarts a device scan with secondPass off. The fields found, elapsed,
 * scanThread and secondPass are shared with those two helper classes.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalretec.miaodou.sdk.DoorKeyManager;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.Iterator;

/**
 * 蓝牙扫描器
 */
@SuppressLint("HandlerLeak")
public class BluetoothScanner {
	
	/**
	 * Null until a start method fetches the default adapter. It stays null on devices without
	 * Bluetooth, which beginDiscovery reports as a failed scan.
	 */
	private BluetoothAdapter adapter;
	/**
	 * 蓝牙扫描广播接收器
	 */
    private ScanReceiver receiver;
    /**
     * 蓝牙扫描上下文
     */
	private Context context;
	/**
	 * 待检测的智能钥匙
	 */
    private MDVirtualKey targetKey;
    /**
     * 蓝牙扫描结果处理器
     */
    Handler callbackHandler;
    /**
     * 扫描动作线程
     */
    Thread scanThread;
    /**
     * 是否查找到设备
     */
    boolean found = false;
    /**
     * 已经尝试过查找的次数，10次后放弃
     */
    int elapsed = 0;
	/**
	 * 设备名称
	 */
	private String deviceName;
	/**
	 * 设备地址
	 */
	private String deviceAddress;

	/**
	 * 扫描智能钥匙，发现后立即返回匹配的钥匙
	 */
	public static final int  MODE_ANY_KEY = 1;

	/**
	 * 扫描已知智能钥匙，发现后立即返回匹配的钥匙
	 */
	public static final int  MODE_KNOWN_KEY = 2;

	/**
	 * 扫描蓝牙设备，按设备名称进行过滤
	 */
	public static final int  MODE_DEVICE = 3;

	/**
	 * 扫描发现智能钥匙消息
	 */
	public static final int MSG_KEY_FOUND = 1001;

	/**
	 * 扫描失败消息
	 */
	public static final int MSG_SCAN_FAILED = 1002;

    /**
     * 当前蓝牙扫描器工作的模式
     */
	private int mode = MODE_KNOWN_KEY;

	/**
	 * 设备扫描时只匹配以L或B结尾的设备名
	 */
	boolean secondPass = false;
    
	/**
	 * 日志打印TAG
	 */
	String logTag = "MiaoDou_BluetoothScan";
	
	/**
	 * 单例对象
	 */
	private static BluetoothScanner instance;

	/**
	 * 蓝牙扫描轮循查找监视任务
	 */
	private Runnable pollTask = new ScanTimeoutTask(this);

	/**
	 * ScanTimeoutHandler calls Handler's default constructor, so it binds to the Looper of the
	 * thread that first calls getInstance. Timeout messages posted by the polling thread are
	 * handled there.
	 */
	Handler timeoutHandler = new ScanTimeoutHandler(this);

	/**
	 * 扫描接收器
	 */
	private class ScanReceiver extends BroadcastReceiver {

		public ScanReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Name and address are stored in fields because isDeviceMatch and isKeyMatch read
				// them from there rather than from parameters.
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				deviceName = device.getName();
				deviceAddress = device.getAddress();
				LogUtil.debug(logTag, "scan device call back" + deviceAddress);
				// In every mode the first match sets found, which stops the polling thread within
				// about a second. finishDiscovery then unregisters this receiver, so later
				// broadcasts are not seen.
				switch (mode) {
				case MODE_DEVICE:
					// 扫描到设备
					if (isDeviceMatch()) {
						// 发现了指定的智能钥匙设备
						found = true;
						scanThread = null;
						finishDiscovery(true, null, device);
					}
					break;
				case MODE_KNOWN_KEY:
					// 扫描已知智能钥匙
					if (isKeyMatch(targetKey)) {
						found = true;
						scanThread = null;
						// 当前已知钥匙MAC地址为空，用扫描动作回填
						if (AppUtil.isEmpty(targetKey.mac)) {
							targetKey.mac = deviceAddress.replaceAll(":", "");
						}
						finishDiscovery(true, targetKey, null);
					}
					break;
				case MODE_ANY_KEY:
					// 扫描智能钥匙
					MDVirtualKey key = findMatchingKey();
					if (key != null) {
						found = true;
						scanThread = null;
						if (AppUtil.isEmpty(key.mac)) {
							key.mac = deviceAddress.replaceAll(":", "");
						}
						finishDiscovery(true, key, null);
					}
					break;
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			}
		}
	};

	/**
	 * 返回扫描器唯一实例
	 * 
	 * @param context 客户端上下文
	 * @return 唯一扫描器实例
	 */
	public static BluetoothScanner getInstance(Context context) {
		// Only the first caller's context is kept; later calls return the same instance and ignore
		// their context.
		if(instance == null){
			instance = new BluetoothScanner(context);
		}
		return instance;
	}

	/**
	 * 构造私有蓝牙扫描器
	 * 
	 * @param context 上下文
	 */
	private BluetoothScanner(Context context) {
		this.context = context;
	}

	/**
	 * 注册一个蓝牙扫描广播接收器
	 */
	protected void registerReceiver() {
		// The null check prevents a second registration; finishDiscovery unregisters and clears
		// the field so the next scan registers afresh.
		if (receiver == null) {
			receiver = new ScanReceiver();
			IntentFilter filter1 = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			context.registerReceiver(receiver, filter1);
			IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			context.registerReceiver(receiver, filter2);
			IntentFilter filter3 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			context.registerReceiver(receiver, filter3);
		}
	}

	/**
	 * 停止发现设备，并向监听器发送扫描结果消息
	 * 
	 * @param found 结果状态
	 * @param key 扫描到的智能钥匙
	 * @param device 扫描到的蓝牙设备
	 */
	public void finishDiscovery(boolean found, MDVirtualKey key, BluetoothDevice device) {
		LogUtil.debug(logTag, "finishDiscovery");
		if (adapter != null)
			adapter.cancelDiscovery();
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		if (callbackHandler != null) {
			LogUtil.debug(logTag, "finishDiscovery scanHandler not null");
			if (found) {
				Message msg = new Message();
				// If found is true but both key and device are null, MSG_KEY_FOUND is sent with a
				// null obj.
				if (key != null){
					msg.obj = key;
					LogUtil.debug(logTag, "key is not null");
				} 
				else if (device != null){
					msg.obj = device;
					LogUtil.debug(logTag, "device is not null");
				}
				msg.what = MSG_KEY_FOUND;
				callbackHandler.sendMessage(msg);
			} else {
				Log.e(logTag, "Device discover return false");
				Message msg = new Message();
				msg.what = MSG_SCAN_FAILED;
				callbackHandler.sendMessage(msg);
			}
		} else {
			Log.e(logTag, "Call back handler is null");
		}
	}
	
	/**
	 * 开始扫描所有智能钥匙
	 * 
	 * @param scanHandler 扫描结果监听器
	 */
	public void startScan(Handler scanHandler) {
		// Matches against the shared list DoorKeyManager.keys rather than a single target.
		this.callbackHandler = scanHandler;
		found = false;
		mode = MODE_ANY_KEY;
		adapter = BluetoothAdapter.getDefaultAdapter();
		beginDiscovery();
	}

	/**
	 * 判断当前是否存在指定智能钥匙
	 * 
	 * @param scanHandler 扫描结果监听器
	 * @param key 待扫描的智能钥匙
	 */
	public void startKeyScan(Handler scanHandler, MDVirtualKey key) {
		found = false;
		this.callbackHandler = scanHandler;
		// The key must be non-null, because isKeyMatch reads its mac and ssid for each device
		// found.
		targetKey = key;		
		mode = MODE_KNOWN_KEY;
		adapter = BluetoothAdapter.getDefaultAdapter();
		beginDiscovery();
	}

	/**
	 * 判断当前是否存在指定的蓝牙设备
	 * 
	 * @param scanHandler 扫描结果监听器
	 * @param secondPass 为true时只匹配以L或B结尾的设备名
	 */
	public void startDeviceScan(Handler scanHandler, boolean secondPass) {
		mode = MODE_DEVICE;
		this.callbackHandler = scanHandler;
		found = false;
		adapter = BluetoothAdapter.getDefaultAdapter();
		// With secondPass true, a timeout sends message 1 instead of 0, which leads to one more
		// scan with secondPass off.
		this.secondPass = secondPass;
		beginDiscovery();
	}

	private void beginDiscovery(){
		// Without an adapter, the callback receives MSG_SCAN_FAILED at once.
		if (adapter == null) {
			finishDiscovery(false, null, null);
			return;
		}
		//首先注册接收者
		registerReceiver();
		// Any discovery already running is cancelled, so startDiscovery begins a fresh scan. Each
		// call starts a new polling thread on the shared pollTask.
		if (adapter.isDiscovering()) {
			adapter.cancelDiscovery();
		}
		//开始发现
		adapter.startDiscovery();
		scanThread = new Thread(pollTask);			
		scanThread.start();
	}

	private boolean isDeviceMatch() {
		boolean result = false;
		// Names must start with "SmartKey_". For example, "SmartKey_01B" matches in both passes
		// but sets DoorKeyManager.deviceReady only in the first pass, while "SmartKey_01E" matches
		// only in the first pass.
		if (secondPass) {
			if (AppUtil.isNotEmpty(deviceName) && deviceName.startsWith("SmartKey_") 
					&& (deviceName.endsWith("L") || deviceName.endsWith("B"))) {
				result = true;
			}
		} else {
			if (AppUtil.isNotEmpty(deviceName) && deviceName.startsWith("SmartKey_") 
					&& (deviceName.endsWith("L") || deviceName.endsWith("E"))) {
				result = true;
			} else if (AppUtil.isNotEmpty(deviceName) && deviceName.startsWith("SmartKey_") && deviceName
					.endsWith("B")) {
				DoorKeyManager.deviceReady = true;
				result = true;
			}
		}
		return result;
	}

	private MDVirtualKey findMatchingKey() {
		// A null or empty list never matches. Otherwise the first key in list order that matches
		// is returned.
		if (DoorKeyManager.keys == null || DoorKeyManager.keys.size() == 0) {
			return null;
		}
		Iterator<MDVirtualKey> it = DoorKeyManager.keys.iterator();
		MDVirtualKey key;
		while (it.hasNext()) {
			key = it.next();
			if (isKeyMatch(key)) {
				LogUtil.debug(logTag, "Check key: key is " + key.mac + " type " + key.keyType);
				return key;
			}
		}
		LogUtil.debug(logTag, "No key matched!");
		return null;
	}

	/**
	 * 检测当前扫描到的钥匙和传递的钥匙是否相等
	 * 
	 * @param key 检测的钥匙
	 * 
	 * @return 是否相等
	 */
	private boolean isKeyMatch(MDVirtualKey key){
		// A key with a mac is matched by address only; a key without one is matched by comparing
		// its ssid with the device name.
		return (AppUtil.isNotEmpty(key.mac)) ? addressMatches(key.mac, deviceAddress) : namesEqual(deviceName, key.ssid);
	}
	
	/**
	 * 检测蓝牙名称是否相等
	 * 
	 * @param name1 第一个名称
	 * @param name2 第二个名称
	 * 
	 * @return 是否相等
	 */
	private boolean namesEqual (String name1, String name2) {
		return (AppUtil.isNotEmpty(name1) && AppUtil.isNotEmpty(name2)) && (name1.equals(name2));
	}

	/**
	 * 检测蓝牙地址是否相等
	 * 
	 * @param addr1 不带冒号的地址
	 * @param addr2 带冒号的地址
	 * 
	 * @return 是否相等
	 */
	private boolean addressMatches(String addr1, String addr2) {
		// The comparison is exact and case-sensitive after colons are removed from addr2. An empty
		// value on either side returns false.
		if (AppUtil.isNotEmpty(addr2)) {
			addr2 = addr2.replaceAll(":", "");
			if (AppUtil.isNotEmpty(addr1) && addr1.equals(addr2)) {
				return true;
			}
		}
		return false;
	}	
}
