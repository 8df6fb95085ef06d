/*
 * Short text tags, one per music source, held as compile-time String constants. Because they are
 * static final Strings, the compiler inlines their values into any code that uses them, so
 * changing one means recompiling its users.
 */
package com.galsaza.model.local_music;

public class MusicSourceConstants {
    public static final String SOURCE_PRIME_MUSIC = "PM";
    /**
     * SOURCE_TUNEIN and SOURCE_TUNEIN_NEW are separate tags, so comparing against one does not
     * match the other.
     */
    public static final String SOURCE_TUNEIN = "TI";
    public static final String SOURCE_TUNEIN_NEW = "TUN";
    public static final String SOURCE_PANDORA = "PD";
    public static final String SOURCE_DUEROS = "DU";
    public static final String SOURCE_DOUBANFM = "DB";
    public static final String SOURCE_ALDI = "ALM";
    public static final String SOURCE_IHEART = "HR";
    public static final String SOURCE_ALEXA = "ALX";
    public static final String SOURCE_NAPSTER = "NPT";
    public static final String SOURCE_QQFM = "QQFM";
    public static final String SOURCE_QINGTING = "QT";
    public static final String SOURCE_SPOTIFY = "SP";
    public static final String SOURCE_SOUNDMACHINE = "SM";
    public static final String SOURCE_CALM_RADIO = "CR";
    public static final String SOURCE_QQMUSIC = "QQ";
    public static final String SOURCE_XIMALAYA = "XM";
    public static final String SOURCE_TIDAL = "TD";
    public static final String SOURCE_RADIONET = "RN";
    public static final String SOURCE_DEEZER = "DZ";
    public static final String SOURCE_QOBUZ = "QBZ";
    public static final String SOURCE_NETEASE = "NETEASE";
    /**
     * These tags are text, unlike the integer STREAM_ bit indices in MenuBarConstants; nothing
     * here converts between the two sets.
     */
    public static final String SOURCE_ZENTALIA_SPOTIFY = "LPSP";
    public static final String SOURCE_ZENTALIA_RADIO = "LPR";
    public static final String SOURCE_TVS = "TVS";
    public static final String SOURCE_ROON_READY = "RR";
}
