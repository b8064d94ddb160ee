// Stand-in for Tencent XG push's XGPushShowedResult (not served by any registry); a shown push notification, passed to
// XGPushBaseReceiver's callbacks. The project's receiver reads none of its members.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
