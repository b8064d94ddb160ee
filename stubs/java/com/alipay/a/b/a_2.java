// Stand-in for the Alipay payment SDK's pay call (not served by any registry), under the
// letter names the project's code calls it by (com.alipay.a.b.a_2.a); a billing stand-in that
// never takes money: every payment answers "cancelled" (resultStatus 6001) unless a test has
// set paidForTests.
package com.alipay.a.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class a_2 {

	/**
	 * Only tests (in package com.alipay.a.b) may set this to make payments answer paid
	 * (resultStatus 9000); no code in src/main or stubs sets it.
	 */
	static volatile boolean paidForTests = false;

	/**
	 * Pays the order and sends the result string (resultStatus={..};memo={..};result={..}) to
	 * the handler (what 1, obj the string), as the payment service answers after its own screen
	 * closes.
	 */
	public static void a(String orderInfo, Activity activity, Handler handler) {
		if (orderInfo == null || orderInfo.length() == 0) {
			throw new IllegalArgumentException("order info is empty");
		}
		String result;
		if (paidForTests) {
			// As the payment service does, the merchant's server hears of the paid order (at the
			// order's notify_url) before the app is answered.
			notifyPaid(orderInfo);
			result = "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		} else {
			result = "resultStatus={6001};memo={用户中途取消};result={}";
		}
		handler.sendMessage(Message.obtain(handler, 1, result));
	}

	/** Posts the trade's success (out_trade_no, total_fee, trade_status) to the order's notify_url, if it has one. */
	private static void notifyPaid(String orderInfo) {
		String notifyUrl = field(orderInfo, "notify_url");
		if (notifyUrl == null) {
			return;
		}
		try {
			String form = "out_trade_no=" + URLEncoder.encode(String.valueOf(field(orderInfo, "out_trade_no")), "UTF-8")
					+ "&total_fee=" + URLEncoder.encode(String.valueOf(field(orderInfo, "total_fee")), "UTF-8")
					+ "&trade_status=TRADE_SUCCESS";
			HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The value of key="value" in the order string, or null. */
	private static String field(String orderInfo, String key) {
		for (String pair : orderInfo.split("&")) {
			if (pair.startsWith(key + "=")) {
				return pair.substring(key.length() + 1).replace("\"", "");
			}
		}
		return null;
	}
}
