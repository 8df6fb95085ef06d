/*
 * Lists audio quality labels, each pairing a display string with an icon resource name.
 */
package com.quavorio.discover.bean

enum class EnumMusicQuality
/**
 * 构造函数
 *
 * @param strValue 字符串内容
 */(val strValue: String, val iconName: String) {

    DOLBY_ATOMS("Dolby Atmos", "ic_dolby_atoms"),
    DOLBY_AUDIO("Dolby Audio", "ic_dolby_audio"),
    UHD("UHD", "ic_uhd"),
    HD("HD", "ic_hd"),
    HI_RES("Hi-Res", "ic_high_res"),
    CD("CD", "ic_cd"),
    HIGH("High", "ic_high"),
    MAX("Max", "ic_max"),
    MP3("MP3", "ic_mp3");


    // These alternate names and short numeric codes are plain strings with no link to any entry.
    // Matching an incoming value to an entry therefore means comparing it against them explicitly.
    companion object {
        const val DOLBY_ATOMS_ALTERNATE = "Spatial Audio"
        const val DOLBY_ATOMS_ALTERNATE_ATMOS = "1"
        const val UHD_ALTERNATE = "ULTRA_HD"
        const val HIGH_ALTERNATE = "LOSSLESS"
        const val HI_RES_ALTERNATE = "HI_RES"
        const val HI_RES_ALTERNATE2 = "HIRES"
        const val HI_RES_ALTERNATE3 = "MQA"

        const val MAX_ALTERNATE2 = "HI_RES_LOSSLESS"

        const val QOBUZ_HI_RES_ALTERNATE = "7"
        const val QOBUZ_HI_RES_ALTERNATE2 = "27"
        const val QOBUZ_CD_ALTERNATE = "6"
        const val QOBUZ_MP3_ALTERNATE = "5"

    }


}
