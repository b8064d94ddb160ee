/*
 * Broadcast receiver whose onReceive returns without reading the context or intent.
 */
package com.ralvedex.bbk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MsgReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
