/*
 * Static predicates that classify a play-queue or source name by comparing it with the constants
 * of IPlayQueueType. Every public method returns false for null. The rest pick their own
 * comparison: exact equals, endsWith, case-insensitive suffix or equality, or contains on an
 * upper-cased copy. Callers must choose the predicate whose matching rule fits the name they hold.
 */
package org.teleal.cling.support.playqueue.callback.xml;

/**
 * Implementing the interface lets the methods use its constants without qualification; the class
 * has no instance state.
 */
public class IPlayQueueTypeImpl implements IPlayQueueType {

	/**
	 * 返回是否为本地歌曲
	 *
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtRemoteLocalQueue(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Any device's remote-local queue matches, including this device's ExtLocalQueue, which
		// ends with the same suffix.
		return strPlayQueueType.endsWith(ExtRemoteLocalSuffix);
	}

	/**
	 * 返回是否为本地歌曲
	 *
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtLocalQueue(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Exact match against this phone's own id-based queue name; another phone's local queue
		// fails here but passes isExtRemoteLocalQueue.
		return strPlayQueueType.equals(ExtLocalQueue);
	}

	/**
	 * 返回是否为本电台
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtTuneRadio(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Exact and case-sensitive, so "TuneIn Live Radio" does not match.
		return strPlayQueueType.equals(ExtTuneRadio);
	}

	/**
	 * 是否为新电信电台
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtNewTuneRadio(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		return strPlayQueueType.equals(NewTuneIn);
	}

	/**
	 * 返回是否为网络电台
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtPandoraRadio(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Both sides are upper-cased, so "MyPANDORA" and "xx_pandora" match.
		return strPlayQueueType.toUpperCase().endsWith(ExtPandoraRadio.toUpperCase());
	}

	/**
	 * 天天动听
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtTianTianMusic(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// ExtTianTianMusic ends with this suffix, so it matches; TTPOD search names are accepted
		// next.
		if (strPlayQueueType.endsWith(ExtTianTianMusicSuffix))
			return true;
		if (isExtTTPODSearch(strPlayQueueType))
			return true;
		return false;
	}

	/**
	 * 返回是否为SPOTIFY
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtSpotify(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Case-sensitive suffix: "x_SPOTIFY" matches, "Spotify" does not.
		return strPlayQueueType.endsWith(ExtSpotify);
	}

	/**
	 * 返回是否为喜马拉雅
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtXimalayaMusic(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		return strPlayQueueType.endsWith(ExtXimalaya);
	}

	/**
	 * TTPOD搜索
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	private static boolean isExtTTPODSearch(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Only reached through isExtTianTianMusic.
		return strPlayQueueType.endsWith(ExtTTPodSearchSuffix);
	}

	/**
	 * TTPOD搜索
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtTTPODSearchSource(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Matches the Chinese search suffix, unlike isExtTTPODSearchName, which matches
		// "_#~ttpodsearch".
		return strPlayQueueType.endsWith(ExtTianTianMusicSearchSuffix);
	}

	/**
	 * TTPOD搜索
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtTTPODSearchName(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		return strPlayQueueType.endsWith(ExtTianTianMusicSuffixSearch);
	}

	/**
	 * USBDisk
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtUSBDiskQueue(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Exact, case-sensitive match only.
		return strPlayQueueType.equals(ExtUSBDiskQueue);
	}

	/**
	 * 豆瓣icar
	 *
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtDoubanRadio(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		return strPlayQueueType.endsWith(ExtDoubanRadio);
	}

	/**
	 * radios in icar
	 *
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtRadios(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Case-sensitive, so "PANDORA" fails here although isExtPandoraRadio accepts it.
		return strPlayQueueType.endsWith(ExtDoubanRadio) || strPlayQueueType.endsWith(ExtPandoraRadio);
	}

	/**
	 * 自定义列表
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtCustomListQueue(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		return strPlayQueueType.endsWith(ExtCustomListQueue);
	}

	/**
	 * 历史播放列表
	 * 
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtRecentlyQueue(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		return strPlayQueueType.endsWith(ExtRecentlyQueue);
	}

	/**
	 * 返回是否为自己的播放列表
	 * 
	  * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtFavouriteQueue(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// A name ending in "MyFavouriteQueue" matches, for example "user_MyFavouriteQueue".
		return strPlayQueueType.endsWith(ExtMyFavouriteQueue);
	}

	/**
	 * 收音机列表
	 * 
	  * @param playQueueType
	 * @return
	 */
	public static boolean isExtIHeartRadio(String playQueueType) {
		if (null == playQueueType)
			return false;
		return playQueueType.endsWith(EXTIHeartRadio);
	}

	/**
	 * 蜻蜓电台
	 * 
	  * @param playQueueType
	 * @return
	 */
	public static boolean isQingTingRadio(String playQueueType) {
		if (null == playQueueType)
			return false;
		return playQueueType.endsWith(EXTQingtingFM);
	}

	/**
	 * 是否为Qplay协议
	 * 
	  * @param playQueueType
	 * @return
	 */
	public static boolean isExtQPlay(String playQueueType) {
		if (null == playQueueType)
			return false;
		// Substring test on the upper-cased input: "qplay_device" and "MyQPlay" both match.
		return playQueueType.toUpperCase().contains(EXTQPLAY);
	}

	/**
	 * 是否为ALI-RPC协议
	 * 
	  * @param playQueueType
	 * @return
	 */
	public static boolean isExtALIRPC(String playQueueType) {
		if (null == playQueueType)
			return false;
		// Example: "ali-rpc" upper-cases to "ALI-RPC" and matches.
		return playQueueType.toUpperCase().contains(EXTALI_RPC);
	}

	/**
	 * upnp server等于UPnPServer
	 *
	 * @param strPlayQueueType
	 * @return
	 */
	public static boolean isExtUpnpServer(String strPlayQueueType) {
		if (null == strPlayQueueType)
			return false;
		// Whole-string comparison ignoring case: "upnpserver" matches, "MyUPnPServer" does not.
		return strPlayQueueType.equalsIgnoreCase(ExtUpnpServer);
	}
}
