// Stand-in for the Baidu map SDK's OverlayOptions (not served by any registry); what can be
// added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
