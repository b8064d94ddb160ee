package com.ralvedex.bbk.bean;

/**
 * A door key from the key list. getName is the lock name, getTime its validity and getStatus its
 * lock type ("1" gate, "2" elevator).
 */
public class ListKtyBeen {
	private final String lockName;
	private final String validity;
	private final String lockType;
	private final String userId;
	private final String lockId;
	private final String community;
	private final String pid;

	public ListKtyBeen(String lockName, String validity, String lockType, String userId,
			String lockId, String community, String pid) {
		this.lockName = lockName;
		this.validity = validity;
		this.lockType = lockType;
		this.userId = userId;
		this.lockId = lockId;
		this.community = community;
		this.pid = pid;
	}

	public String getName() {
		return lockName;
	}

	public String getTime() {
		return validity;
	}

	public String getStatus() {
		return lockType;
	}

	public String getUser_id() {
		return userId;
	}

	public String getLock_id() {
		return lockId;
	}

	public String getCommunity() {
		return community;
	}

	public String getPid() {
		return pid;
	}
}
