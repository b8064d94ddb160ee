package com.ralvedex.bbk.bean;

/**
 * A cell of the life grid: its title and drawable resource id.
 */
public class LiveFragItem {
	private final String title;
	private final int id;

	public LiveFragItem(String title, int id) {
		this.title = title;
		this.id = id;
	}

	/** The drawable resource id. */
	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
