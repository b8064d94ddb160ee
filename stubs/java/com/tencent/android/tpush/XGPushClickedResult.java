// Stand-in for Tencent XG push's XGPushClickedResult (not served by any registry); a tapped push notification, passed to
// XGPushBaseReceiver's callbacks. The project's receiver reads none of its members.
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
