// Stand-in for the Alipay payment SDK's pay call (not served by any registry), under the
// letter names the project's code calls it by (com.alipay.a.b.a_2.a); a billing stand-in that
// never takes money: every payment answers "cancelled" (resultStatus 6001) unless a test has
// set paidForTests.
package com.alipay.a.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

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
			result = "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		} else {
			result = "resultStatus={6001};memo={用户中途取消};result={}";
		}
		handler.sendMessage(Message.obtain(handler, 1, result));
	}
}
