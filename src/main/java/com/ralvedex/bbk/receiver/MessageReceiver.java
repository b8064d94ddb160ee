/*
 * Turns Tencent XG push text messages into notifications. onTextMessage parses the custom content
 * as JSON and picks a target activity from its "type" field. It falls back to WelcomeActivity for
 * empty content, unknown types or any JSON error, then hands the Intent to showNotification.
 * showNotification places the target above a restarted MainActivity and posts under a fixed id and
 * request code, so each message replaces the previous notification and its pending intent. The
 * other XG callbacks take no action.
 */
package com.ralvedex.bbk.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.RepairsDetailActivity;
import com.ralvedex.bbk.activity.SuitDetailActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.activity.main.WelcomeActivity;
import com.ralvedex.bbk.activity.property.GuiTiServiceActivity;
import com.ralvedex.bbk.app.AppContext;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.lanrilor.util.ZDevStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName MessageReceiver
 * 
 * @Description 信鸽推送消息接收类
 */
public class MessageReceiver extends XGPushBaseReceiver
{
	String lastPayload;

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message)
	{
		// Without a context nothing can be built, and without a message there is no title or
		// payload, so the call ends with no notification.
		if (context == null || message == null)
		{
			return;
		}
		Intent intent = null;
		String customContent = message.getCustomContent();
		System.out.println("pl:" + customContent);
		if (ZDevStringUtils.isEmpty(customContent))
		{
			intent = new Intent(context, WelcomeActivity.class);
		}
		else
		{
			try
			{
				JSONObject jsonObject = new JSONObject(customContent);
				// getString throws JSONException when "type" is absent, and the catch below turns
				// that into the welcome screen; for example {"type":"repair","id":"42"} opens
				// RepairsDetailActivity with repairWorkId "42".
				String type = jsonObject.getString("type");
				if (type.equals("notice"))
				{
					intent = new Intent(context, OnlineBuyActivity.class);
					intent.putExtra("head_name", "物业通知");
					// The payload's "url" value is appended to a fixed base address; if that key
					// is missing, the exception discards the notice intent entirely.
					intent.putExtra("url", "http://www.property-portal.example/community_api/" + jsonObject.getString("url"));
				}
				else if (type.equals("express"))
				{
					intent = new Intent(context, GuiTiServiceActivity.class);
				}
				else if (type.equals("repair"))
				{
					intent = new Intent(context, RepairsDetailActivity.class);
					intent.putExtra("repairWorkId", jsonObject.getString("id"));
				}
				else if (type.equals("suit"))
				{
					intent = new Intent(context, SuitDetailActivity.class);
					// Suit messages put their id under the same repairWorkId key as repair
					// messages.
					intent.putExtra("repairWorkId", jsonObject.getString("id"));
				}else if(type.equals("clearCache")){//清除数据
					((AppContext)AppContext.getInstance()).clearCache();
					AppContext.getInstance().onTerminate();
					intent = new Intent(context, WelcomeActivity.class);
				} 
				else
				{
					intent = new Intent(context, WelcomeActivity.class);
				}

			}
			catch (JSONException e)
			{
				e.printStackTrace();
				intent = new Intent(context, WelcomeActivity.class);
			}
		}
		showNotification(context, message.getTitle(), message.getContent(), intent);

	}

	/**
	 * Registration, unregistration and tag outcomes, including failures reported in errorCode, are
	 * not acted on.
	 */
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message)
	{
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode)
	{
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName)
	{
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName)
	{
	}

	@SuppressLint("NewApi")
	private void showNotification(Context context, String title, String message, Intent intent)
	{
		// Request code 10 with FLAG_CANCEL_CURRENT cancels the earlier pending intent, so an older
		// notification's tap cannot deliver stale extras.
		Intent[] intents = new Intent[2];
		
		// The first intent becomes the bottom of the new task: makeRestartActivityTask clears the
		// task and roots it at MainActivity, with the chosen target on top, so back from the
		// target lands there.
		intents[0] = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
		intents[1] = intent;
		
		// 新建Notification
		Notification.Builder builder = new Notification.Builder(context);

		// 设置点击通知后发起的intent
		builder.setContentIntent(PendingIntent.getActivities(context, 10, intents, PendingIntent.FLAG_CANCEL_CURRENT))
				.setSmallIcon(R.drawable.snbc)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.snbc)).setTicker(title)
				.setContentTitle(title).setContentText(message).setWhen(System.currentTimeMillis()).setAutoCancel(true);

		Notification notification = builder.build();

		// This is set after build() and overrides the builder defaults, so the result is sound plus
		// vibration.
		notification.defaults = Notification.DEFAULT_SOUND;

		notification.defaults |= Notification.DEFAULT_VIBRATE;

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(1000, notification);

	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message)
	{
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult message)
	{

	}
}
