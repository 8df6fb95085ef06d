/*
 * Holds the string values used to name the current playback source or input medium, grouped in one
 * nested interface so that every field there is an implicit public static final String.
 */
package com.galsaza.service;

public class WAConstants {

	/**
	 * iStorageMedium: 插入介质种类
	 */
	public interface IStorageMediumType {

		/**
		 * NONE means no medium, and UNKNOWN at the end marks a value that is not recognized.
		 */
		String NONE = "NONE";

		String CD = "CD";
		String TV = "TV";

		String LINE_IN = "LINE-IN";
		String LINE_IN_2 = "SECORD_LINEIN";
		String AUDIBLE = "AUDIBLE";
		String ALEXA_AUDIBLE = "ALEXA_AUDIBLE";
		String BLUETOOTH = "BLUETOOTH";
		String EXTERNAL_USB = "EXTERNAL_USB";
		String EXTERNAL_TFCard = "EXTERNAL_TFCARD";
		String RCA = "RCA";
		String OPTICAL = "OPTICAL";
		String OPTICAL2= "SECOND_OPTICAL";
		String HDMI = "HDMI";
		String CO_AXIAL = "CO_AXIAL";
		String CO_AXIAL2 = "SECOND_CO_AXIAL";
		String PHONO = "PHONO";
		String AIRPLAY = "AIRPLAY";
		String USB_DAC = "USB_DAC";
		/**
		 * The field name and the value differ here, so compare against the constant rather than
		 * its name.
		 */
		String RADIO = "FM";
		String UDISK = "UDISK";

		String SPOTIFY = "SPOTIFY";
		String CAST = "CAST";
		String ALEXA = "ALEXA";
		String PANDORA = "PANDORA";
		String SQUEEZELITE = "SQUEEZELITE";

		String RADIO_NETWORK = "RADIO-NETWORK";
		String SONGLIST_LOCAL = "SONGLIST-LOCAL";
		String SONGLIST_NETWORK = "SONGLIST-NETWORK";

		String SONGLIST_LOCAL_TF = "SONGLIST-LOCAL_TF";

		String THIRD_DLNA = "THIRD-DLNA";

		String STATION_NETWORK = "STATION-NETWORK";
		String ROON = "ROON";

		String TUNEINNEW = "NEWTUNEIN";

		/**
		 * Unlike the upper-case names, these two are lower-case URI-style prefixes.
		 */
		String SPOTIFY_SHOW = "spotify:show"; //podcast
		String SPOTIFY_EPISODE = "spotify:episode";//podcast

		String ALEXA_PANDORA = "ALEXA_PANDORA";

		String ALI_RPC = "ALI-RPC";

		String UNKNOWN = "UNKNOWN";
	}
}
