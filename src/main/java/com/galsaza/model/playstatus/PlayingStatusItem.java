/*
 * Carries one play-status message. isPlayingAll is true only when the status equals
 * TYPE_PLAYING_ALL, so null, the pause value or any other string gives false.
 */
package com.galsaza.model.playstatus;

public class PlayingStatusItem {
	//change playing status
	public static String TYPE_PLAYING_ALL = "switchedto playing all ";
	
	//change playing status
	public static String TYPE_PAUSE_ALL= "switched to pause all";
	
	private String status;
	public PlayingStatusItem(String status)
	{
		this.status = status;
	}
	
	public boolean isPlayingAll()
	{
		return status!=null && status.equals(TYPE_PLAYING_ALL);
	}

	
}
