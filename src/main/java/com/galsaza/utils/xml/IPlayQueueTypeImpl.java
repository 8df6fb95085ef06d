/*
 * Classifies a play queue or source type string with static predicates over the IPlayQueueType
 * constants. Each returns false for null. Otherwise it compares by exact equality,
 * case-insensitive equality, suffix or substring, depending on the method. Suffix matching lets
 * names that carry a device or account prefix still be recognized. The class holds no state.
 */
package com.galsaza.utils.xml;

public class IPlayQueueTypeImpl implements IPlayQueueType{
    /*******远程手机本地音乐
     */
    public static boolean isExtRemoteLocalQueue(String playQueueType) {
        if (playQueueType == null)
            return false;

        // Matches by suffix, so a remote-local queue from any device's prefix counts, e.g.
        // "Android_X_RemoteLocal", not only this phone's ExtLocalQueue.
        return playQueueType.endsWith(IPlayQueueType.ExtRemoteLocalSuffix);
    }

    //本地手机queue
    public static boolean isExtLocalQueue(String playQueueType) {
        if (playQueueType == null)
            return false;

        // Exact match against this device's own queue name, so queues built with another device's
        // prefix fail here even though isExtRemoteLocalQueue accepts them.
        return playQueueType.equals(IPlayQueueType.ExtLocalQueue);
    }

    public static boolean isExtTuneRadio(String playQueueType) {
        if (playQueueType == null)
            return false;

        // Case-sensitive full match on "TuneIn"; "newTuneIn" is left to isExtNewTuneRadio.
        return playQueueType.equals(IPlayQueueType.ExtTuneRadio);
    }
    //是否是新的TuneInRadio
    public static boolean isExtNewTuneRadio(String playQueueType) {
        if (playQueueType == null)
            return false;
        return playQueueType.equals(NewTuneIn);
    }


    public static boolean isCalmRadio(String playQueueType) {
        if (playQueueType == null)
            return false;
        return playQueueType.endsWith("CalmRadio");
    }

    public static boolean isExtPandoraRadio(String playQueueType) {
        if (playQueueType == null)
            return false;
        // Both sides are upper-cased with the default locale, so "myPANDORA" and "pandora" both
        // match.
        return playQueueType.toUpperCase().endsWith(IPlayQueueType.ExtPandoraRadio.toUpperCase());
    }


    public static boolean isExtTianTianMusic(String playQueueType) {
        if (playQueueType == null)
            return false;
        // True for names ending in ExtTianTianMusicSuffix or in "ttpod_search", so
        // ExtTianTianMusic and ExtTTPodSearch both qualify.
        return playQueueType.endsWith(IPlayQueueType.ExtTianTianMusicSuffix) || isExtTTPODSearch(playQueueType);
    }

    public static boolean isExtSpotify(String playQueueType) {
        if (playQueueType == null)
            return false;
        // Case-sensitive suffix "SPOTIFY"; a name ending in ExtSpotifySuffix ("_#~spotify",
        // lowercase) does not match.
        return playQueueType.endsWith(IPlayQueueType.ExtSpotify);
    }

    public static boolean isExtXimalayaMusic(String playQueueType) {
        if (playQueueType == null)
            return false;
        // The literal equals ExtXimalaya; a name ending in ExtXimalayaSuffix ("_#~xmly") does not
        // match.
        return playQueueType.endsWith("Ximalaya");
    }


    private static boolean isExtTTPODSearch(String playQueueType) {
        if (playQueueType == null)
            return false;
        return playQueueType.endsWith(IPlayQueueType.ExtTTPodSearchSuffix);
    }

    public static boolean isExtTTPODSearchSource(String playQueueType) {
        if (playQueueType == null)
            return false;
        // Matches the unmarked search suffix, while isExtTTPODSearchName matches the
        // "_#~ttpodsearch" form.
        return playQueueType.endsWith(IPlayQueueType.ExtTianTianMusicSearchSuffix);
    }

    public static boolean isExtTTPODSearchName(String playQueueType) {
        if (playQueueType == null)
            return false;
        return playQueueType.endsWith(IPlayQueueType.ExtTianTianMusicSuffixSearch);
    }

    public static boolean isExtUSBDiskQueue(String playQueueType) {
        if (playQueueType == null)
            return false;

        return playQueueType.equals(IPlayQueueType.ExtUSBDiskQueue);
    }

    public static boolean isExtDoubanRadio(String playQueueType) {
        if (playQueueType == null)
            return false;

        return playQueueType.endsWith(IPlayQueueType.ExtDoubanRadio);
    }

    public static boolean isExtRadios(String sourceType) {
        if (sourceType == null)
            return false;
        // The literals equal ExtDoubanRadio and ExtPandoraRadio, but unlike isExtPandoraRadio this
        // check is case-sensitive.
        return sourceType.endsWith("Douban") || sourceType.endsWith("Pandora");

    }


    public static boolean isExtCustomListQueue(String playQueueType) {
        if (playQueueType == null)
            return false;

        return playQueueType.endsWith(IPlayQueueType.ExtCustomListQueue);
    }

    public static boolean isExtRecentlyQueue(String playQueueType) {
        if (playQueueType == null)
            return false;

        return playQueueType.endsWith(IPlayQueueType.ExtRecentlyQueue);
    }

    public static boolean isExtFavouriteQueue(String playQueueType) {
        if (playQueueType == null)
            return false;

        // Because ExtMyFavouriteQueue holds the same value, names built from either constant match
        // here.
        return playQueueType.endsWith(IPlayQueueType.ExtFavouriteQueue);
    }

    public static boolean isExtIHeartRadio(String playQueueType) {
        if (playQueueType == null)
            return false;

        return playQueueType.endsWith(IPlayQueueType.EXTIHeartRadio);
    }


    public static boolean isQingTingRadio(String playQueueType) {
        if (playQueueType == null)
            return false;

        return playQueueType.endsWith(IPlayQueueType.EXTQingtingFM);
    }

    public static boolean isExtQPlay(String playQueueType) {
        if (playQueueType == null)
            return false;

        // Only the input is upper-cased, and the constant is already upper case, so any casing of
        // "qplay" anywhere in the string matches.
        return playQueueType.toUpperCase().contains(IPlayQueueType.EXTQPLAY);
    }

    public static boolean isExtALIRPC(String playQueueType) {
        if (playQueueType == null)
            return false;

        // Substring match after upper-casing, so e.g. "my-ali-rpc-queue" matches.
        return playQueueType.toUpperCase().contains(IPlayQueueType.EXTALI_RPC);
    }

    public static boolean isExtUpnpServer(String playQueueType) {
        if (playQueueType == null) {
            return false;
        }
        // Whole-string match ignoring case, so "upnpserver" matches but "UPnPServer_1" does not.
        return playQueueType.equalsIgnoreCase(IPlayQueueType.ExtUpnpServer);
    }
}
