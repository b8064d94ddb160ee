// Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry); names the
// drawable resource a marker is drawn with.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
