/*
 * Builds a DeezerAlbumInfo from a track metadata XML string. The common AlbumInfo fields come from
 * XmlAlbumInfo and are copied in through DeezerAlbumInfo.parse. The song:skiplimit, song:quality,
 * song:rate_hz and song:format_s elements and the first item id attribute are then cut out by
 * plain string search and a regex. The separate parse method copies nine basic fields from an
 * existing AlbumInfo and reads no XML.
 */
package com.galsaza.action.deezer;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeezerAlbumInfoXml {

	/**
	 * Static synchronized, so all calls share the class lock. For skiplimit and quality, a missing
	 * closing tag makes substring throw and non-numeric text makes parseInt throw, and either
	 * exception leaves the method.
	 */
	public synchronized static DeezerAlbumInfo convertAlbumInfo(String resource)
			throws Exception {

		AlbumInfo temp = XmlAlbumInfo.convert2AlbumInfo(resource);
		DeezerAlbumInfo dai = new DeezerAlbumInfo();
		dai.parse(temp);

		String s = "";
		if (resource.contains("<song:skiplimit>")) {
			// Takes the text from the opening tag up to the closing tag, then strips the opening
			// tag. For example, <song:skiplimit>6</song:skiplimit> gives "6", which becomes 6.
			s = resource
					.substring(resource.indexOf("<song:skiplimit>"),
							resource.indexOf("</song:skiplimit>")).replace(
							"<song:skiplimit>", "");
		}
		if (!StringUtils.isEmpty(s))
			dai.skiplimit = Integer.parseInt(s);

		s = "";
		if (resource.contains("<song:quality>")) {
			s = resource
					.substring(resource.indexOf("<song:quality>"),
							resource.indexOf("</song:quality>")).replace(
							"<song:quality>", "");
		}
		if (!StringUtils.isEmpty(s))
			dai.quality = Integer.parseInt(s);

		// The lookbehind and lookahead leave only the quoted value, and the lazy match stops at
		// the first quote. For example, item id="ab12" gives ab12, and only the first occurrence
		// is used.
		Pattern p = Pattern.compile("(?<=item id=\").*?(?=\")");
		Matcher m = p.matcher(resource);
		if (m.find()) {
			dai.id = m.group();
		} else {
			dai.id = "";
		}

		s = "";
		// Unlike skiplimit and quality, a failed extraction here is swallowed and leaves an empty
		// string, and the value is kept as unparsed text.
		try {
			if (resource.contains("<song:rate_hz>")) {
				s = resource
						.substring(resource.indexOf("<song:rate_hz>"),
								resource.indexOf("</song:rate_hz>")).replace(
								"<song:rate_hz>", "");
			}
		} catch (Exception e) {
		}

		String ff = "";
		try {
			if (resource.contains("<song:format_s>")) {
				ff = resource
						.substring(resource.indexOf("<song:format_s>"),
								resource.indexOf("</song:format_s>")).replace(
										"<song:format_s>", "");
			}
		} catch (Exception e) {
		}

		dai.rate_hz = s;
		dai.format_s = ff;

		return dai;
	}

	public static DeezerAlbumInfo parse(AlbumInfo item) {
		DeezerAlbumInfo dai = new DeezerAlbumInfo();
		dai.title = item.title;
		dai.artist = item.artist;
		dai.creator = item.creator;
		dai.album = item.album;
		dai.albumArtURI = item.albumArtURI;
		dai.song_id = item.song_id;
		dai.Type_Description = item.Type_Description;
		dai.duration = item.duration;
		dai.playUri = item.playUri;
		return dai;
	}

}
