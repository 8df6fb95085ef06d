/*
 * Plain holder for one genre entry; string fields start with default values rather than null.
 */
package com.galsaza.model.newiheartradio;

public class NBaseGenreItem {
	public String id = "0";
	public String name = "";
	public String artist = "";
	public String count = "0";
	public String rank = "0";
	public String picUrl = "";
	public boolean select = false;
}
