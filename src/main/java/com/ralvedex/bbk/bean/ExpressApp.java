package com.ralvedex.bbk.bean;

/**
 * A parcel in a pickup locker, read by Gson from the locker service's express list.
 */
public class ExpressApp {
	private String expressNo;
	private String pickupCode;
	private String boxInfo;
	private String courier;
	private String courierPhone;
	/** Milliseconds. */
	private long deliveryTime;
	private long pickupTime;
	/** Null when the parcel has no pickup deadline. */
	private Long overdueTime;

	public String getExpressNo() {
		return expressNo;
	}

	public String getPickupCode() {
		return pickupCode;
	}

	public String getBoxInfo() {
		return boxInfo;
	}

	public String getCourier() {
		return courier;
	}

	public String getCourierPhone() {
		return courierPhone;
	}

	public long getDeliveryTime() {
		return deliveryTime;
	}

	public long getPickupTime() {
		return pickupTime;
	}

	public Long getOverdueTime() {
		return overdueTime;
	}
}
