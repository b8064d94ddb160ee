// Stand-in for Tencent XG push's XGPushRegisterResult (not served by any registry); the result of a push registration, passed to
// XGPushBaseReceiver's callbacks. The project's receiver reads none of its members.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
