/*
 * Turns an album metadata XML string into an IHeartRadioAlbumInfo. The shared album parser fills
 * the common fields, then the station id, sub id, sample rate and format are pulled from the raw
 * text with a regex and plain tag searches. Missing or malformed tags leave those fields as empty
 * strings.
 */
package com.galsaza.utils;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

public class XmlIHeartRadioAlbumInfo {
	public static synchronized IHeartRadioAlbumInfo convert2AlbumInfo(
			String albumInfoXml) throws Exception {
		IHeartRadioAlbumInfo albumInfor = new IHeartRadioAlbumInfo();

		AlbumInfo info = XmlAlbumInfo.convert2AlbumInfo(albumInfoXml);

		albumInfor.parse(info);
		String sId = "";
		Pattern formatPattern = Pattern
				.compile("<item([' ']+)id=\"(.*)\">");
		Matcher matcher = formatPattern.matcher(albumInfoXml);
		// Each match overwrites sId, so the last item tag wins; the greedy (.*) captures up to the
		// last quote-and-bracket on that line.
		while (matcher.find()) {
			sId = matcher.group(2);
		}

		// The captured id is decoded first, then any CDATA wrapper markers are stripped.
		sId = XmlUtilPlayQueue.Decode(sId);
		sId = sId.replace("<![CDATA[", "");
		sId = sId.replace("]]>", "");
		albumInfor.StationID = sId;

	    String subid = "";
		try {
			String slt = "<song:subid>";
			String elt = "</song:subid>";
			if (albumInfoXml.contains(slt)) {
				int index1 = albumInfoXml.indexOf(slt);
				// If the closing tag is absent, indexOf gives -1 and substring throws; the catch
				// leaves subid empty, and rate_hz and format_s behave the same way below.
				int index2 = albumInfoXml.indexOf(elt);
				subid = albumInfoXml.substring(index1, index2).replace(slt, "");
			}
		} catch (Exception e) {
		}
		
		String rate_hz = "";
		try {
			String slt = "<song:rate_hz>";
			String elt = "</song:rate_hz>";
			if (albumInfoXml.contains(slt)) {
				int index1 = albumInfoXml.indexOf(slt);
				int index2 = albumInfoXml.indexOf(elt);
				rate_hz = albumInfoXml.substring(index1, index2).replace(slt, "");
			}
		} catch (Exception e) {
		}
		
		String format_s = "";
		try {
			String slt = "<song:format_s>";
			String elt = "</song:format_s>";
			if (albumInfoXml.contains(slt)) {
				int index1 = albumInfoXml.indexOf(slt);
				int index2 = albumInfoXml.indexOf(elt);
				format_s = albumInfoXml.substring(index1, index2).replace(slt, "");
			}
		} catch (Exception e) {
		}

		albumInfor.stationType = info.Type_Description;
		albumInfor.featuredStationId = subid;
		albumInfor.rate_hz = rate_hz;
		albumInfor.format_s = format_s;

		return albumInfor;
	}

	public static String convert2Xml(IHeartRadioAlbumInfo info) {
		return null;
	}
}
