// Stand-in for the Baidu location SDK's LocationClient (not served by any registry); reports
// the position set in the system properties baidu.location.latitude, baidu.location.longitude
// and baidu.location.city (default: 39.915, 116.404, 北京市) to its listeners on the main
// thread after start(), again every scan span (if at least 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	public static final String LATITUDE_PROPERTY = "baidu.location.latitude";
	public static final String LONGITUDE_PROPERTY = "baidu.location.longitude";
	public static final String CITY_PROPERTY = "baidu.location.city";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable reportFix = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				mainHandler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option == null ? new LocationClientOption() : option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		mainHandler.post(reportFix);
	}

	public void stop() {
		started = false;
		mainHandler.removeCallbacks(reportFix);
	}

	public boolean isStarted() {
		return started;
	}

	static BDLocation currentLocation() {
		double latitude = Double.parseDouble(System.getProperty(LATITUDE_PROPERTY, "39.915"));
		double longitude = Double.parseDouble(System.getProperty(LONGITUDE_PROPERTY, "116.404"));
		return new BDLocation(latitude, longitude, System.getProperty(CITY_PROPERTY, "北京市"));
	}
}
