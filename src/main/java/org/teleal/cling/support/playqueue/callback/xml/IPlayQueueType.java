/*
 * Names every play-queue source and list-name suffix as string constants. IPlayQueueTypeImpl
 * matches queue names against them by exact, suffix, case-insensitive or substring comparison.
 * ExtLocalPreffix calls PhoneUUIDBuilder.uuidBuild() while the interface initializes, so
 * ExtLocalQueue, ExtTianTianMusic and ExtTTPodSearch are computed at run time and carry this
 * phone's id. Those initializers refer to suffix constants declared further down, but through
 * qualified names. Because those suffixes are plain literal constants, Java gives them their
 * values before any run-time initializer runs, so the joined strings never contain "null".
 * ExtTianTianMusicSuffixSearch joins two literals and is itself a compile-time constant,
 * "_#~ttpodsearch".
 */
package org.teleal.cling.support.playqueue.callback.xml;

import org.utils.PhoneUUIDBuilder;

public interface IPlayQueueType {
	/** local android */
	public final static String ExtLocalPreffix = "Android_" + PhoneUUIDBuilder.uuidBuild();

	/** 本地 **/
	public final static String ExtLocalQueue = ExtLocalPreffix + IPlayQueueType.ExtRemoteLocalSuffix;

	/** Internet radio station **/
	public final static String ExtTuneRadio = "TuneIn";

	/** 电信天翼广播 */
	public final static String NewTuneIn = "newTuneIn";

	/** TianTianDongTing music */
	public final static String ExtTianTianMusic = ExtLocalPreffix + IPlayQueueType.ExtTianTianMusicSuffix;

	/** TuneIn Live Radio station **/
	public final static String ExtTuneInLiveRadio = "TuneIn Live Radio";

	/** MyFavouriteQueue */
	public final static String ExtMyFavouriteQueue = "MyFavouriteQueue";
	/**
	 * Holds the same value as ExtMyFavouriteQueue, so isExtFavouriteQueue matches names built from
	 * either constant.
	 */
	public final static String ExtFavouriteQueue = "MyFavouriteQueue";

	/** Recently played */
	public final static String ExtRecentlyQueue = "RecentlyQueue";

	/** Spotify */
	public final static String ExtSpotify = "SPOTIFY";

	/** Ximalaya */
	public final static String ExtXimalaya = "Ximalaya";

	/** TTPOD search */
	public final static String ExtTTPodSearch = ExtLocalPreffix + IPlayQueueType.ExtTTPodSearchSuffix;

	/** 豆瓣icar */
	public final static String ExtDoubanRadio = "Douban";
	/** iHeartRadio */
	public final static String EXTIHeartRadio = "iHeartRadio";
	/** QQFM */
	public final static String ExtQQFM = "QQFM";
	/** Cast */
	public final static String CAST = "CAST";

	/** Roon **/
	public final static String ExtRoonReady = "Roon";

	/** RadioNet类型 **/
	public final static String RADIODE = "RadioNet";

	/** ALDI Life Musik **/
	public final static String ALDI_LIFE_MUSIK = "AldiLife";

	/** Preset song **/
	public final static String ExtPreset = "PresetSongs";

	/**
	 * Source names compared verbatim by whatever code uses them; none of these is referenced by
	 * IPlayQueueTypeImpl.
	 */
	public final static String SiriusXM = "SIRIUSXM";
	public final static String Qobuz = "Qobuz";
	public final static String PrimeMusic = "Prime";
	public final static String Kindle = "Kindle Books";
	public final static String DUEROS = "DUEROS";
	public final static String EXTALEXA = "ALEXA";
	public final static String SAAVN = "SAAVN";
	
	
	
	/**
	 * Must stay upper case: isExtQPlay upper-cases its input and then searches for this string.
	 */
	public final static String EXTQPLAY = "QPLAY";
	/**
	 * Also searched for in upper-cased input by isExtALIRPC, so it must stay upper case.
	 */
	public final static String EXTALI_RPC = "ALI-RPC";
	/**
	 * isQingTingRadio tests for this as a case-sensitive suffix.
	 */
	public final static String EXTQingtingFM = "Qingtingfm";
	public final static String EXTDEEZER = "Deezer";
	public final static String EXTTIDAL = "Tidal";
	public final static String EXTRHAPSODY = "Rhapsody";
	/**
	 * isExtPandoraRadio compares it as a suffix ignoring case, while isExtRadios compares it
	 * case-sensitively.
	 */
	public final static String ExtPandoraRadio = "Pandora";
	public final static String AmazonMusic = "Amazon Music";
	
	/**
	 * Not referenced by IPlayQueueTypeImpl.
	 */
	public final static String CustomRadio = "CustomRadio";
	
	
	/** UPnP server **/
	public final static String ExtUpnpServer = "UPnPServer";

	/** 列表后缀标志 **/

	/** 天天动听后缀 **/
	public final static String ExtTianTianMusicSuffix = "天天动听";

	/** 下载后缀 **/
	public final static String ExtDownloadSuffix = "_#~download";

	/** 喜马拉雅后缀 **/
	public final static String ExtXimalayaSuffix = "_#~xmly";

	/** 自定义列表名称后缀 **/
	public final static String ExtCustomListQueue = "WiimuCustomList";

	/** 天天动听列表后缀 */
	public final static String ExtTianTianDongTingSuffix = "_#~ttdt";

	/** 蜻蜓电台后缀 **/
	public final static String ExtQingTingSuffix = "_#~qingting";

	/** 历史记录列表 **/
	public final static String ExtHistoryQueue = "HistoryDiskQueue";

	/** USB Disk Queue **/
	public final static String ExtUSBDiskQueue = "USBDiskQueue";

	/** Spotify Suffix **/
	public final static String ExtSpotifySuffix = "_#~spotify";

	/** TF card Suffix **/
	public final static String ExtTFCardSuffix = "_#~mytfcard";

	/** TTPOD search Suffix **/
	public final static String ExtTTPodSearchSuffix = "ttpod_search";

	/** TianTianMusic Search **/
	public final static String ExtTianTianMusicSearchSuffix = "天天动听搜索";

	/** TianTianMusic Search **/
	public final static String ExtTianTianMusicSuffixSearch = IPlayQueueType.ExtBaseSuffix + "ttpodsearch";

	/** TotalQueue总列表 */
	public final static String ExtTotalQueue = "TotalQueue";

	/** CurrentQueue当前列表 */
	public final static String ExtCurrentQueue = "CurrentQueue";

	/**
	 * 列表路径定义
	 */
	/** 列表名称后缀前缀 */
	public final static String ExtBaseSuffix = "_#~";

	/** 远端服务器列表 **/
	public final static String ExtRemoteLocalSuffix = "_RemoteLocal";
}
