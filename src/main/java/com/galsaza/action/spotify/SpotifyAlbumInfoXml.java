/*
 * Turns Spotify track metadata XML into a SpotifyAlbumInfo: XmlAlbumInfo parses the common fields,
 * parse copies them, and then the skip limit is read from the raw text.
 */
package com.galsaza.action.spotify;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.xml.XmlAlbumInfo;

public class SpotifyAlbumInfoXml {
	/**
	 * 功 能：把 xml 转换成 AlbumInfo.  
	 * 参 数：String
	 * 返回值：AlbumInfo
	 */
	public synchronized static SpotifyAlbumInfo convertAlbumInfo(String trackMetaData)
			throws Exception {
		AlbumInfo albuminfo = XmlAlbumInfo.convert2AlbumInfo(trackMetaData);
		SpotifyAlbumInfo info  =new SpotifyAlbumInfo();
		info.parse(albuminfo);
		
		String skiplimit = "";
		// Takes the text from the opening tag up to the closing tag and then removes the opening
		// tag, so "<song:skiplimit>3</song:skiplimit>" gives 3; text that is not numeric makes
		// parseInt throw out of this method.
		if (trackMetaData.contains("<song:skiplimit>")) {
			skiplimit = trackMetaData.substring(trackMetaData.indexOf("<song:skiplimit>"),
					trackMetaData.indexOf("</song:skiplimit>")).replace("<song:skiplimit>", "");
		}
		if (!StringUtils.isEmpty(skiplimit)) {
			info.skiplimit = Integer.parseInt(skiplimit);
		}
		return info;
	}
}
