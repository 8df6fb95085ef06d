/*
 * Builds an AlexaAlbumInfo from album-info XML, then reads song:controls and song:subid from the
 * raw text by plain string search. For each tag, the text runs from the opening tag to the closing
 * tag, with the opening tag removed. controls is parsed as an integer: it becomes -1 when the text
 * is not a number and is left unchanged when the tag is absent or empty. subid becomes radioname
 * and is empty when absent, and any indexing error leaves it empty.
 */
package com.galsaza.utils;

import android.text.TextUtils;

import com.galsaza.model.alexa.AlexaAlbumInfo;
import com.galsaza.utils.xml.XmlAlbumInfo;

public class AlexaAlbumInfoXML {

	public synchronized static AlexaAlbumInfo convertAlbumInfo(String data) throws Exception
	{
		AlexaAlbumInfo result = new AlexaAlbumInfo();
		result.parse(XmlAlbumInfo.convert2AlbumInfo(data));
		String str = "" ;
		try {
			if(data.contains("<song:controls>")) {
				int a = data.indexOf("<song:controls>");
				int b = data.indexOf("</song:controls>");
				str = data.substring(a,b).replace("<song:controls>", "") ;
			}
		}catch (Exception e){}
		
		if(!TextUtils.isEmpty(str)) {
			try {
				result.controls = Integer.parseInt(str);
			}catch (Exception e){
				result.controls = -1 ;
			}
		}

		String str1 = "" ;
		try {
			if(data.contains("<song:subid>")) {
				int a = data.indexOf("<song:subid>");
				int b = data.indexOf("</song:subid>");
				str1 = data.substring(a, b).replace("<song:subid>", "");
			}
		}catch (Exception e){}
		result.radioname = str1 ;
		return result;
	}

}
