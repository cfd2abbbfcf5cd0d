/*
 * Serializable holder for one news filter's state.
 */
package com.ralvadex.dm.lib.features.news.ui;

import java.io.Serializable;

public class NewsFilterState implements Serializable {

	private String id;
	private int count;
	private String title;
	private boolean visible = true;
	private boolean selected = false;
	private int sortOrder;

	/**
	 * The only constructor sets every field, so the visible and selected defaults above are always
	 * overwritten.
	 */
	public NewsFilterState (String id, int count, String title, boolean visible, boolean selected, int sortOrder) {
		this.id = id;
		this.count = count;
		this.title = title;
		this.visible = visible;
		this.selected = selected;
		this.sortOrder = sortOrder;
	}

	/**
	 * Accessors map onto other fields: getPosition returns count, getVideoUrl returns title,
	 * isMuted and setMuted use selected, isPlaying and setPlaying use visible, and the playback
	 * position methods use sortOrder.
	 */
	public int getPosition() {
		return count;
	}

	public int getPlaybackPosition() {
		return sortOrder;
	}

	public String getVideoUrl() {
		return title;
	}

	public boolean isMuted() {
		return selected;
	}

	public boolean isPlaying() {
		return visible;
	}

	public void setMuted(boolean selected) {
		this.selected = selected;
	}

	public void setPlaying(boolean visible) {
		this.visible = visible;
	}

	public String getId() {
		return id;
	}

	public void setPlaybackPosition(int sortOrder) {
		this.sortOrder = sortOrder;
	}
}
