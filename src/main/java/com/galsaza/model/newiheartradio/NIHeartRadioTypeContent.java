/*
 * String constants for content sub-types and two-letter item types. The model classes test their
 * type fields against these same texts with substring checks.
 */
package com.galsaza.model.newiheartradio;

public class NIHeartRadioTypeContent {
	
	public static final String SUB_TYPE_MOOD = "MOOD";
	public static final String SUB_TYPE_ARTIST = "ARTIST";
	public static final String SUB_TYPE_TRACK = "TRACK";
	public static final String SUB_TYPE_LIVE = "LIVE";
	public static final String SUB_TYPE_LINK = "LINK";
	public static final String SUB_TYPE_CUSTOM = "CUSTOM";
	public static final String SUB_TYPE_TALK_SHOW = "TALK_SHOW";
	public static final String SUB_TYPE_PODCAST = "PODCAST";
	/**
	 * FavoriteItem branches on the CR, CT and LR codes.
	 */
	public static final String TYPE_CR = "CR";
	public static final String TYPE_CT = "CT";
	public static final String TYPE_DL = "DL";
	public static final String TYPE_LR = "LR";

}
