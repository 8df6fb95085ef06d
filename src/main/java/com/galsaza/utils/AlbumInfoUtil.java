/*
 * Returns the album name from a device's albumInfo, or an empty string when the device or its
 * albumInfo is null; a null album is returned as is.
 */
package com.galsaza.utils;

import com.galsaza.model.DeviceInfoExt;

public class AlbumInfoUtil {

	public static String getSpotifyAlbumName(DeviceInfoExt deviceInfoExt) {
		String spotName = "" ;
		if(deviceInfoExt == null)
			return spotName ;
		
		if(deviceInfoExt.albumInfo == null)
			return spotName ;
		
		return deviceInfoExt.albumInfo.album ;
	}
}
