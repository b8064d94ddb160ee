/*
 * Runs doWork on a new thread and passes its int result, as the message's what, to onResult
 * through a Handler bound to the looper of the thread that built the executor.
 */
package com.lanrilor.app;

import android.os.Handler;
import android.os.Message;

/**
 * 用于异步完成任务
 */
public abstract class ZDevAsyncExecutor{
	//Accepted code 202
	public int acceptedCode = 202;
	//Not Found code 404
	public int notFoundCode = 404;
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			onResult(msg.what);
		}
	};

	public void execute() {
		Thread asyncExecutor = new Thread(new Runnable() {
			@Override
			public void run() {
				int result = doWork();
				handler.sendEmptyMessage(result);
			}
		});
		asyncExecutor.start();
	}

	public abstract int doWork();

	public abstract void onResult(int code);
}
