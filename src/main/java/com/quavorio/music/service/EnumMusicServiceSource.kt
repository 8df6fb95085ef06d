/*
 * Maps each streaming service to the numeric stream key used by capability checks, a display name,
 * a short tag and a station source string. Companion functions look entries up by key or by name.
 */
package com.quavorio.music.service

/**
 * Music streaming services with their stream key, display name, tag and station source value.
 */
enum class EnumMusicServiceSource
private constructor(
    val keyValue: Int,
    val strValue: String,
    val tagValue: String,
    /**
     * music station source value
     */
    val source: String
) {
    // Keys repeat (27, 18, 19 and -1), and the key lookups return the first declared match: key 27
    // yields QOBUZ, 18 yields TIDAL, 19 yields AMAZON_PRIME and -1 yields GOOGLE_CAST.
    QOBUZ   (27,"Qobuz", "QBZ", "Qobuz"),
    QOBUZ_CONNECT(27,"Qobuz connect", "QBZ", "Qobuz connect"),

    TIDAL(18,"TIDAL", "TD", "Tidal"),
    TIDAL_CONNECT(18,"TIDAL", "TD", "Tidal"), //18
    IHEART(17,"iHeartRadio", "HR", "iHeartRadio"), //17
    AMAZON_PRIME(19,"Amazon", "PM", "Prime"),//19
    AMAZON_MUSIC(19,"Amazon", "PM", "Prime"),//19

    TUNEIN_NEW   (9,"TuneIn", "TUN", "newTuneIn"),

    SOUNDMACHINE(34,"SoundMachine", "SM", "SoundMachine"),
    CALM_RADIO(35,"CalmRadio", "CR", "CalmRadio"),
    NAPSTER(23,"Napster", "NPT", "Rhapsody"),
    QPLAY(3,"QPlay", "QQ", ""),
    ROON_READY(39,"Roon", "RR", "Roon"),
    SPOTIFY(22,"Spotify", "SP", "SPOTIFY"),

    GOOGLE_CAST(-1,"", "", ""),
    AIR_PLAY(-1,"", "", ""),
    THIRD_DLNA(-1,"", "", ""),

   ;

    companion object {
        fun key2Enum(key: Int): EnumMusicServiceSource? {
            // An unknown key gives null, which key2Str, key2Tag and key2Source pass on.
            return EnumMusicServiceSource.values().firstOrNull { it.keyValue == key }
        }

        fun key2Str(key: Int): String? {
            return key2Enum(key)?.strValue
        }

        fun key2Tag(key: Int): String? {
            return key2Enum(key)?.tagValue
        }

        fun key2Source(key: Int): String? {
            return key2Enum(key)?.source
        }

        fun str2Enum(source: String?): EnumMusicServiceSource? {
            // Null or blank input gives null; otherwise the exact, case-sensitive display name is
            // matched, so "Amazon" returns AMAZON_PRIME and "Tidal" returns null.
            return if (source.isNullOrBlank()) null else EnumMusicServiceSource.values()
                .firstOrNull { it.strValue == source }
        }
    }
}
