/*
 * Runs doInBackground on a fresh thread and hands the returned Message to onResult via a Handler.
 * The Handler binds to the Looper of the thread that creates the executor, so that thread must
 * have one, such as the main thread.
 */
package com.lanrilor.util;

import android.os.Handler;
import android.os.Message;

public abstract class AsyncExecutor {

	public int successCode = 202;
	public int errorCode = 404;

	public AsyncExecutor() {}

	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = doInBackground();
				handler.sendMessage(message);
			}
		}).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onResult(msg);
		};
	};

	public abstract Message doInBackground();

	public abstract void onResult(Message message);
}
