/*
 * Describes one bar in a music view: its kind, name, icon as an ID or resource name, a validity
 * flag that starts false, and the albums it shows with a capacity count.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyMusicBarItem implements Serializable {
	public MyMusicBarType musicBarType;
	public String barName;
	public int barIconId = 0;
	public boolean valid = false;

	public int barCapacity = 0;

	public String barIconResName = "";
	public List<AlbumInfo> albumInfos = new ArrayList<>();

	public MyMusicBarItem(MyMusicBarType musicBarType, String barName, int barIconId, String barIconResName) {
		this.musicBarType = musicBarType;
		this.barName = barName;
		this.barIconId = barIconId;
		this.barIconResName = barIconResName;
	}

	/**
	 * Stores the given list itself, not a copy, and sets capacity to its size. Null gives 0.
	 * setBarCapacity can later make the two disagree.
	 */
	public void setAlbumInfos(List<AlbumInfo> albumInfos) {
		this.albumInfos = albumInfos;
		this.barCapacity = albumInfos == null ? 0 : albumInfos.size();
	}

	public boolean isValid() {
		return valid;
	}

	public void setBarCapacity(int barCapacity) {
		this.barCapacity = barCapacity;
	}

	public void setBarIconResName(String barIconResName) {
		this.barIconResName = barIconResName;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
