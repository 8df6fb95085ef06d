/*
 * Builds a RhapsodyAlbumInfo from an album XML string. XmlAlbumInfo parses the common fields and
 * parse copies them across. convertAlbumInfo then pulls the Rhapsody-specific ids, sample rate and
 * format out of the raw text by plain string search.
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 
 * @ClassName: RhapsodyAlbumInfoXml
 * @Description: 对RhapsodyAlbumInfo数据解析
 */
public class RhapsodyAlbumInfoXml {

	/**
	 * 
	 * @Title: convertAlbumInfo
	 * @Description: 解析返回的xml
	 * @param xml
	 * @return RhapsodyAlbumInfo
	 */
	public static synchronized RhapsodyAlbumInfo convertAlbumInfo(String xml) throws Exception {
		RhapsodyAlbumInfo mInfo = parse(XmlAlbumInfo.convert2AlbumInfo(xml));
		// The lookbehind and lookahead capture the first quoted value after item id=, e.g. <item
		// id="7"> gives 7; with no match the field is set to empty.
		Pattern p = Pattern.compile("(?<=item id=\").*?(?=\")");
		Matcher m = p.matcher(xml);
		mInfo.StationId = m.find() ? m.group() : "";
		// Takes the text from the opening tag up to the first closing tag and strips the opening
		// tag, so <song:id>42</song:id> gives 42; an opening tag with no closing tag makes
		// substring throw, and that exception leaves the method.
		mInfo.TrackId = xml.contains("<song:id>") ? xml.substring(xml.indexOf("<song:id>"), xml.indexOf("</song:id>"))
				.replace("<song:id>", "") : "";
		mInfo.ArtistId = xml.contains("<song:singerid>") ? xml.substring(xml.indexOf("<song:singerid>"),
				xml.indexOf("</song:singerid>")).replace("<song:singerid>", "") : "";
		mInfo.AlbumId = xml.contains("<song:albumid>") ? xml.substring(xml.indexOf("<song:albumid>"),
				xml.indexOf("</song:albumid>")).replace("<song:albumid>", "") : "";

		String rate_hz = "";
		String format_s = "";
		// Unlike the id fields, failures here are swallowed and the value stays empty.
		try {
			rate_hz = xml.contains("<song:rate_hz>") ? xml.substring(xml.indexOf("<song:rate_hz>"),
					xml.indexOf("</song:rate_hz>")).replace("<song:rate_hz>", "") : "";
		} catch (Exception e) {
		}

		try {
			format_s = xml.contains("<song:format_s>") ? xml.substring(xml.indexOf("<song:format_s>"),
					xml.indexOf("</song:format_s>")).replace("<song:format_s>", "") : "";
		} catch (Exception e) {
		}

		mInfo.rate_hz = rate_hz;
		mInfo.format_s = format_s;
		return mInfo;
	}

	/**
	 * Copies only the shared AlbumInfo fields; the Rhapsody ids are left for convertAlbumInfo to
	 * fill.
	 */
	public static RhapsodyAlbumInfo parse(AlbumInfo ai) {
		RhapsodyAlbumInfo mInfo = new RhapsodyAlbumInfo();
		mInfo.title = ai.title;
		mInfo.artist = ai.artist;
		mInfo.creator = ai.creator;
		mInfo.album = ai.album;
		mInfo.albumArtURI = ai.albumArtURI;
		mInfo.song_id = ai.song_id;
		mInfo.Type_Description = ai.Type_Description;
		mInfo.duration = ai.duration;
		mInfo.playUri = ai.playUri;
		return mInfo;
	}
}
