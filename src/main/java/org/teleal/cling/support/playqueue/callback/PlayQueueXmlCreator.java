/*
 * Exposes XML encoding and decoding as static helpers on a nested class, and each call passes
 * straight through to XmlUtilPlayQueue.
 */
package org.teleal.cling.support.playqueue.callback;

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

public class PlayQueueXmlCreator {

	public static abstract class XMLUtil{
		
		public static String Encode(String str){
			return XmlUtilPlayQueue.Encode(str);
		}
		public static String Decode(String str){
			return XmlUtilPlayQueue.Decode(str);
		}
	}
}
