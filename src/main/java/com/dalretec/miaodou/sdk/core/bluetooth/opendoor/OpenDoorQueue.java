/*
 * Runs open-door requests one at a time on a single background thread owned by a lazily created
 * singleton. enqueue hands a pair to the worker's blocking queue. The worker takes each pair, asks
 * the GATT manager to connect to its device, and then blocks until signalComplete is called.
 * Whoever finishes a request must therefore call signalComplete once for it, or every later
 * request stays queued.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.opendoor;

import android.content.Context;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class OpenDoorQueue {

	private static final String TAG = OpenDoorQueue.class.getName();
	private static OpenDoorQueue instance = null;
	OpenDoorWorker worker = null;

	private OpenDoorQueue() {
		startWorker();
	}

	/**
	 * Synchronized so concurrent first calls create only one instance and start only one worker
	 * thread.
	 */
	public synchronized static OpenDoorQueue getInstance() {
		if (instance == null) {
			instance = new OpenDoorQueue();
		}
		return instance;
	}

	private void startWorker() {
		worker = new OpenDoorWorker();
		new Thread(worker, "OpenDoorQueue").start();
		LogUtil.log(TAG, "开门修改为单线程，启动完成...");
	}

	// Process the single-thread request queue.
	private class OpenDoorWorker implements Runnable {
		private volatile boolean ready = false;
		private BlockingQueue<OpenDoorPair> queue = new LinkedBlockingQueue<OpenDoorPair>();
		private volatile boolean stopped = false;
		private String threadTag = OpenDoorWorker.class.getSimpleName();

		public OpenDoorWorker() {
			LogUtil.log(threadTag, "Open door thread inited...");
		}

		public void stop() {
			stopped = true;
		}

		public void enqueue(OpenDoorPair pair) {
			queue.add(pair);
			LogUtil.log(threadTag, "Get new requirement and queue size is  ：" + queue.size());
		}

		@Override
		public void run() {
			try {
				// stopped is checked only between requests; a thread blocked in take() or in
				// process() does not notice stop() until it returns.
				while (!stopped) {
					OpenDoorPair pair = queue.take();
					try {
						process(pair);
					} catch (Exception ex) {
						// handle any other uncaught exceptions
						Log.e(threadTag, String.valueOf(ex.getMessage()), ex);
					}
				}
			} catch (InterruptedException ex) {
				// allow thread to exit
				LogUtil.log(threadTag, "SMUpServer thread was interrupted.  This occurs when close() is called");
			}
			LogUtil.log(threadTag, "SMUpServer is exiting");

		}

		private void process(OpenDoorPair pair) {
			// Cleared before connect rather than after, so that a completion signalled while
			// connect is still running is not lost. A markReady that arrives while no request is
			// in flight is discarded here.
			ready = false;
			BluetoothManager.getInstance((Context) null).getGattManager().connect(pair.getDevice(), pair);
			// 堵塞直到当前请求处理完成
			synchronized (this) {
				// Looping on the flag guards against spurious wake-ups. Interrupts are swallowed,
				// so only markReady ends this wait.
				while (ready == false) {
					try {
						wait();
					} catch (InterruptedException ex) {
					}
				}
			}
			LogUtil.log(threadTag, "Ready to get next request..");
		}

		/**
		 * Sets the flag and notifies under the same monitor process() waits on, so the waiting
		 * thread cannot miss the change.
		 */
		public void markReady() {
			synchronized (this) {
				ready = true;
				this.notifyAll();
			}

		}
	}

	public void enqueue(OpenDoorPair pair) {
		worker.enqueue(pair);
	}

	public void signalComplete() {
		worker.markReady();
	}
}
