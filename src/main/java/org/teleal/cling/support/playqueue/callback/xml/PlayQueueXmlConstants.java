package org.teleal.cling.support.playqueue.callback.xml;

import com.galsaza.model.EQuality;

/**
 * 跟播放列表解析相关的常量集合
 */

public class PlayQueueXmlConstants {

	/** 音质 */
	public static EQuality mEQuality = EQuality.HIGH_DEFINITION;
}
