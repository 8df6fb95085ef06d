/*
 * Declares the play queue and music source names as string constants; interface fields are
 * implicitly public static final, so implementers such as IPlayQueueTypeImpl can use them
 * unqualified. Some names are built from parts: extension suffixes share the ExtBaseSuffix marker,
 * and local queue names prepend a device-specific prefix. Names that carry that prefix differ per
 * device, which is why the checks in IPlayQueueTypeImpl mostly match by suffix rather than by
 * equality.
 */
package com.galsaza.utils.xml;

import org.utils.PhoneUUIDBuilder;

public interface IPlayQueueType {

    /**
     * Marker placed before each extension suffix, so ExtDownloadSuffix is "_#~download" and
     * ExtSpotifySuffix is "_#~spotify".
     */
    String ExtBaseSuffix = "_#~";

    String ExtDownloadSuffix = ExtBaseSuffix + "download";
    String ExtTFCardSuffix = ExtBaseSuffix + "mytfcard";
    String ExtTianTianMusicSuffix = "天天动听";
    String ExtTianTianDongTingSuffix = ExtBaseSuffix + "ttdt";
    String ExtTianTianMusicSearchSuffix = "天天动听搜索";
    String ExtTianTianMusicSuffixSearch = ExtBaseSuffix + "ttpodsearch";
    String ExtSpotifySuffix = ExtBaseSuffix + "spotify";
    String ExtXimalayaSuffix = ExtBaseSuffix + "xmly";
    String ExtQingTingSuffix = ExtBaseSuffix + "qingting";
    String ExtRemoteLocalSuffix = "_RemoteLocal";
    String ExtTotalQueue = "TotalQueue";
    String ExtCurrentQueue = "CurrentQueue";
    /**
     * Computed once, when the interface is initialized, from PhoneUUIDBuilder.uuidBuild(), so it
     * stays fixed for the process and so do the three names derived from it below.
     */
    String ExtLocalPreffix = "Android_" + PhoneUUIDBuilder.uuidBuild();//***手机上显示的是外设名字，手机上的本地音乐的名字
    String ExtLocalQueue = ExtLocalPreffix + ExtRemoteLocalSuffix;//本地手机queue
    /**
     * ExtTianTianMusicSuffix has no ExtBaseSuffix marker, so this is the device prefix followed
     * directly by that text.
     */
    String ExtTianTianMusic = ExtLocalPreffix + ExtTianTianMusicSuffix;//天天动听queue
    String ExtTTPodSearchSuffix = "ttpod_search";
    /**
     * Ends with ExtTTPodSearchSuffix, so isExtTianTianMusic accepts it through isExtTTPODSearch.
     */
    String ExtTTPodSearch = ExtLocalPreffix + ExtTTPodSearchSuffix;//天天动听
    String ExtSpotify = "SPOTIFY";

    String ExtCustomListQueue = "WiimuCustomList";//自定义的电台
    String ExtPreset = "PresetSongs";
    String ExtFavouriteQueue = "MyFavouriteQueue";
    String ExtRecentlyQueue = "RecentlyQueue";
    /**
     * Same value as ExtFavouriteQueue, so both constants match the same queues.
     */
    String ExtMyFavouriteQueue = "MyFavouriteQueue";
    String ExtUSBDiskQueue = "USBDiskQueue";
    String ExtHistoryQueue = "HistoryDiskQueue";

    String ExtTuneRadio = "TuneIn";
    String NewTuneIn = "newTuneIn";//新的TuneInRadio
    String ExtPandoraRadio = "Pandora";
    String ExtDoubanRadio = "Douban";
    String ExtXimalaya = "Ximalaya";

    String CustomRadio = "CustomRadio";
    String EXTIHeartRadio = "iHeartRadio";
    String EXTQingtingFM = "Qingtingfm";
    String ExtTuneInLiveRadio = "TuneIn Live Radio";

    String ExtQQFM = "QQFM";

    String EXTQPLAY = "QPLAY";
    String EXTDEEZER = "Deezer";
    String EXTTIDAL = "Tidal";
    String EXTRHAPSODY = "Rhapsody";

    String DUEROS = "DUEROS";
    String EXTALEXA = "ALEXA";

    String RADIODE = "RadioNet";
    String AmazonMusic = "Amazon Music";
    String PrimeMusic = "Prime";
    String Kindle = "Kindle Books";

    String ALDI_LIFE_MUSIK = "AldiLife";
    String SAAVN = "SAAVN";

    String CAST = "CAST";
    String SiriusXM = "SIRIUSXM";
    String Qobuz = "Qobuz";

    String EXTALI_RPC = "ALI-RPC";
    String ExtUpnpServer = "UPnPServer";

}
