/*
 * Builds an AlbumInfo from TuneIn track metadata. XmlAlbumInfo first fills the common fields. Then
 * each song:, dc: and upnp: tag is cut out of the raw string by text search, and its value is
 * stored only when it is non-empty. An absent or empty tag therefore keeps whatever the common
 * parse produced. The method is synchronized and static, so calls are serialized on the class.
 */
package com.galsaza.action.tuneIn;

import android.util.Log;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.xml.XmlAlbumInfo;

public class TuneInAlbumInfoXml {
	/**
	 * 功 能：把 xml 转换成 AlbumInfo.
	 * 
	 * 参 数：String
	 * 
	 * 返回值：AlbumInfo
	 */
	public synchronized static AlbumInfo convertAlbumInfo(String trackMetaData)
			throws Exception {
		AlbumInfo albuminfo = XmlAlbumInfo.convert2AlbumInfo(trackMetaData);

		// <song:id>s67205</song:id>
		String song_id = "";
		// Only the first occurrence is read: the substring runs from the opening tag to the
		// closing tag, and then the opening tag is stripped, so "<song:id>s67205</song:id>" gives
		// "s67205". A missing closing tag makes indexOf return -1, and substring then throws.
		if (trackMetaData.contains("<song:id>")) {
			song_id = trackMetaData.substring(trackMetaData.indexOf("<song:id>"),
					trackMetaData.indexOf("</song:id>")).replace("<song:id>", "");
		}
		Log.d("Tune_TrackMetaData", "song_id="+song_id+"");
		// An empty value leaves tuneIn_songid as the common parse set it; every tag below follows
		// the same rule.
		if (!StringUtils.isEmpty(song_id)) {
			albuminfo.tuneIn_songid = song_id;
		}

		String canPlay = "";
		if (trackMetaData.contains("<song:canPlay>")) {
			canPlay = trackMetaData.substring(trackMetaData.indexOf("<song:canPlay>"),
					trackMetaData.indexOf("</song:canPlay>")).replace("<song:canPlay>", "");
		}
		if (!StringUtils.isEmpty(canPlay)) {
			albuminfo.canPlay = canPlay;
		}

		String isLive = "";
		if (trackMetaData.contains("<song:isLive>")) {
			isLive = trackMetaData.substring(trackMetaData.indexOf("<song:isLive>"),
					trackMetaData.indexOf("</song:isLive>")).replace("<song:isLive>", "");
		}
		if (!StringUtils.isEmpty(isLive)) {
			albuminfo.isLive = isLive;
		}
		
		String playErrorCode = "";
		if (trackMetaData.contains("<song:playErrorCode>")) {
			playErrorCode = trackMetaData.substring(trackMetaData.indexOf("<song:playErrorCode>"),
					trackMetaData.indexOf("</song:playErrorCode>")).replace("<song:playErrorCode>", "");
		}
		if (!StringUtils.isEmpty(playErrorCode)) {
			albuminfo.playErrorCode = playErrorCode;
		}
		
		String isFollowing = "";
		if (trackMetaData.contains("<song:isFollowing>")) {
			isFollowing = trackMetaData.substring(trackMetaData.indexOf("<song:isFollowing>"),
					trackMetaData.indexOf("</song:isFollowing>")).replace("<song:isFollowing>", "");
		}
		if (!StringUtils.isEmpty(isFollowing)) {
			albuminfo.isFollowing = isFollowing;
		}
		
		// <song:image>
		String song_image = "";
		if (trackMetaData.contains("<song:image>")) {
			
			song_image = trackMetaData.substring(trackMetaData.indexOf("<song:image>"),
					trackMetaData.indexOf("</song:image>")).replace("<song:image>", "");
		}
		if (!StringUtils.isEmpty(song_image)) {
			
			// A non-empty song:image replaces the albumArtURI taken from the common parse.
			albuminfo.albumArtURI = song_image;
		}
		
		// <song:followUrl>
		String FollowUrl = "";
		if (trackMetaData.contains("<song:followUrl>")) {
			FollowUrl = trackMetaData.substring(trackMetaData.indexOf("<song:followUrl>"),
					trackMetaData.indexOf("</song:followUrl>")).replace("<song:followUrl>", "");
		}
		if (!StringUtils.isEmpty(FollowUrl)) {
			
			albuminfo.followUrl = FollowUrl;
		}
		
		//<song:playErrorMessage>
		String playErrorMessage = "";
		if (trackMetaData.contains("<song:playErrorMessage>")) {
			playErrorMessage = trackMetaData.substring(trackMetaData.indexOf("<song:playErrorMessage>"),
					trackMetaData.indexOf("</song:playErrorMessage>")).replace("<song:playErrorMessage>", "");
		}
		if (!StringUtils.isEmpty(playErrorMessage)) {
			albuminfo.playErrorMessage = playErrorMessage;
		}
		
	
		
		//<dc:subtitle>
		String subtitle = "";
		if (trackMetaData.contains("<dc:subtitle>")) {
			// The containment test needs the full "<dc:subtitle>", so a tag with attributes is
			// skipped entirely; the substring bounds search without the ">" and replace then
			// strips the opening tag.
			subtitle = trackMetaData.substring(trackMetaData.indexOf("<dc:subtitle"),
					trackMetaData.indexOf("</dc:subtitle")).replace("<dc:subtitle>", "");
		}
		if (!StringUtils.isEmpty(subtitle)) {
			albuminfo.subtitle = subtitle;
			// The subtitle also overwrites artist, so for TuneIn items the artist shown is the
			// subtitle whenever one exists.
			albuminfo.artist = subtitle;
		}
		//<upnp:searchurl>
		String searchurl = "";
		if (trackMetaData.contains("<upnp:searchurl>")) {
			// Same extraction for upnp:searchurl as for dc:subtitle above.
			searchurl = trackMetaData.substring(trackMetaData.indexOf("<upnp:searchurl"),
					trackMetaData.indexOf("</upnp:searchurl")).replace("<upnp:searchurl>", "");
		}
		if (!StringUtils.isEmpty(searchurl)) {
			albuminfo.searchUrl = searchurl;
		}
			
		return albuminfo;
	}
}
