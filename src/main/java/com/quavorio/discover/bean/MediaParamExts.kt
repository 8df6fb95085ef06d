/*
 * These extension functions read playback state, audio-quality badges and streaming-service
 * support from a OneDevice. Playback getters and the Dolby Atmos check pick a transport with
 * isWiFiOnline(). Most other quality checks read only the Wi-Fi device's devInfoExt and hand it to
 * Tools. musicQuality maps album quality fields to an EnumMusicQuality. Service support comes
 * either from the device's featSupportExt flags or from the model config that
 * AppConfigurationUtils finds by pid. No state is kept, so each call reads the device's current
 * fields.
 */
package com.quavorio.discover.bean

import com.quavorio.discover.util.Tools
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.model.StreamService
import com.galsaza.model.DeviceInfoExt

/**
 * Media state comes only from the transport chosen by isWiFiOnline(). If that transport's device is
 * null, the result is 0, false or null, and the other transport is not consulted.
 */
fun OneDevice.volume(): Int =
    if (isWiFiOnline()) wifiDevice?.volume ?: 0 else bleDevice?.volume ?: 0
fun OneDevice.isPlay(): Boolean =
    if (isWiFiOnline()) wifiDevice?.isPlaying ?: false else bleDevice?.isPlaying ?: false
fun OneDevice.songName(): String? =
    if (isWiFiOnline()) wifiDevice?.songName else bleDevice?.songName
fun OneDevice.artistName(): String? =
    if (isWiFiOnline()) wifiDevice?.artistName else bleDevice?.artistName
fun OneDevice.albumName(): String? =
    if (isWiFiOnline()) wifiDevice?.albumName else bleDevice?.albumName
fun OneDevice.albumCover(): String? =
    if (isWiFiOnline()) wifiDevice?.albumCover else bleDevice?.albumCover
fun OneDevice.mediumSource(): String? =
    if (isWiFiOnline()) wifiDevice?.mediumSource else bleDevice?.mediumSource
fun OneDevice.trackSource(): String? =
    if (isWiFiOnline()) wifiDevice?.trackSource else bleDevice?.trackSource
/**
 * Unlike volume(), duration() and current() return null rather than 0 when the chosen transport's
 * device is missing.
 */
fun OneDevice.duration(): Long? =
    if (isWiFiOnline()) wifiDevice?.durationMills else bleDevice?.durationMills
fun OneDevice.current(): Long? =
    if (isWiFiOnline()) wifiDevice?.currentMills else bleDevice?.currentMills
/**
 * Over Wi-Fi, Tools decides from devInfoExt. Over BLE, the streaming status's isAtoms() decides. A
 * missing link on either path yields false.
 */
fun OneDevice.mediaSupportDolbyAtoms(): Boolean =
    if (isWiFiOnline()) {
        wifiDevice?.deviceItem?.devInfoExt?.let {
            Tools.supportDolbyAtoms(it)
        } ?: false
    } else {
        bleDevice?.streamingStatusExt?.status?.isAtoms() == true
    }

/**
 * This check and the ones below ignore isWiFiOnline() and read only wifiDevice. They return false
 * whenever wifiDevice, deviceItem or devInfoExt is null, even while BLE is the active transport.
 */
fun OneDevice.mediaSupportDolbyAudio(): Boolean {
    return wifiDevice?.deviceItem?.devInfoExt?.let {
        Tools.supportDolbyAudio(it)
    } ?: false
}

fun OneDevice.mediaSupportHD(): Boolean {
    return wifiDevice?.deviceItem?.devInfoExt?.let {
        Tools.supportHD(it)
    } ?: false
}

fun OneDevice.mediaSupportUHD(): Boolean {
    return wifiDevice?.deviceItem?.devInfoExt?.let {
        Tools.supportUHD(it)
    } ?: false
}

fun OneDevice.mediaSupportHiRes(): Boolean {
    return wifiDevice?.deviceItem?.devInfoExt?.let {
        Tools.supportHiRes(it)
    } ?: false
}

/**
 * This returns null, not a default, when any link down to devInfoExt is missing. Otherwise it
 * returns whatever Tools reports.
 */
fun OneDevice.mediaHiResSampleRate(): String? {
    return wifiDevice?.deviceItem?.devInfoExt?.let {
        Tools.hiResSampleRate(it)
    }
}

fun OneDevice.mediaSupportCDQuality(): Boolean {
    return wifiDevice?.deviceItem?.devInfoExt?.let {
        Tools.cdQuality(it)
    } ?: false
}

fun OneDevice.mediaSupportMp3Quality(): Boolean {
    return wifiDevice?.deviceItem?.devInfoExt?.let {
        Tools.mp3Quality(it)
    } ?: false
}

/**
 * This passes deviceItem itself to Tools rather than its devInfoExt, so a null devInfoExt does not
 * short-circuit it here.
 */
fun OneDevice.mediaSupportHighQuality(): Boolean {
    return wifiDevice?.deviceItem?.let {
        Tools.highQuality(it)
    } ?: false
}

/**
 * A null device, or any missing link down to devInfoExt, yields null.
 */
fun OneDevice?.musicQuality(): EnumMusicQuality? {
    return this?.wifiDevice?.deviceItem?.devInfoExt?.musicQuality()
}


fun DeviceInfoExt?.musicQuality(): EnumMusicQuality? {
    this ?: return null
    val quality = albumInfo.quality
    val actualQuality = albumInfo?.actualQuality
    // Qobuz sources report quality as numeric codes as well as labels
    if (Tools.qobuzSource(this)) {
        // For Qobuz, the branches run HI_RES, then CD, then MP3, and the first match wins, with
        // string tests ignoring case. For example, quality 2 with actualQuality "27" gives HI_RES,
        // because the first branch sees "27" before the CD branch can use quality 2. The
        // contains() tests also accept labels that merely include HI_RES, HIRES or MQA.
        return if (listOf(3, 4).contains(quality)
            || "7".equals(actualQuality, true) || "27".equals(
                actualQuality,
                true
            ) || actualQuality?.contains("HI_RES", true) == true
            || actualQuality?.contains("HIRES", true) == true || actualQuality?.contains(
                "MQA",
                true
            ) == true || actualQuality?.contains(EnumMusicQuality.HI_RES.strValue, true) == true
        ) {
            EnumMusicQuality.HI_RES
        } else if (quality == 2 || "6".equals(
                actualQuality,
                true
            ) || actualQuality?.contains(EnumMusicQuality.CD.strValue, true) == true
        ) {
            EnumMusicQuality.CD
        } else if (quality == 1 || "5".equals(
                actualQuality,
                true
            ) || EnumMusicQuality.MP3.strValue.equals(actualQuality, true)
        ) {
            EnumMusicQuality.MP3
        } else {
            // Quality codes outside 1 to 4, together with an unmatched actualQuality, give no
            // badge.
            null
        }
    } else {
        // Other sources need an exact label match, ignoring case, checked in this order. An atmos
        // value of "1" gives DOLBY_ATOMS whatever actualQuality says. Since the tests are equals
        // and not contains, "HI_RES_LOSSLESS" skips the HI_RES branch and lands on MAX. "lossless"
        // gives HIGH.
        if ("Spatial Audio".equals(
                actualQuality,
                true
            ) || "1" == albumInfo?.atmos || EnumMusicQuality.DOLBY_ATOMS.strValue.equals(
                actualQuality,
                true
            )
        ) {
            return EnumMusicQuality.DOLBY_ATOMS
        } else if (EnumMusicQuality.DOLBY_AUDIO.strValue.equals(actualQuality, true)) {
            return EnumMusicQuality.DOLBY_AUDIO
        } else if (EnumMusicQuality.HD.strValue.equals(actualQuality, true)) {
            return EnumMusicQuality.HD
        } else if (EnumMusicQuality.UHD.strValue.equals(actualQuality, true) || "ULTRA_HD".equals(
                actualQuality,
                true
            )
        ) {
            return EnumMusicQuality.UHD
        } else if (EnumMusicQuality.HI_RES.strValue.equals(actualQuality, true) || "HI_RES".equals(
                actualQuality,
                true
            ) || "HIRES".equals(actualQuality, true) || "MQA".equals(actualQuality, true)
        ) {
            return EnumMusicQuality.HI_RES
        } else if (EnumMusicQuality.MAX.strValue.equals(actualQuality, true) || "HI_RES_LOSSLESS".equals(
                actualQuality,
                true
            )
        ) {
            return EnumMusicQuality.MAX
        } else if (EnumMusicQuality.HIGH.strValue.equals(actualQuality, true) || "LOSSLESS".equals(
                actualQuality,
                true
            )
        ) {
            return EnumMusicQuality.HIGH
        } else if (EnumMusicQuality.CD.strValue.equals(actualQuality, true)) {
            return EnumMusicQuality.CD
        } else if (EnumMusicQuality.MP3.strValue.equals(actualQuality, true)) {
            return EnumMusicQuality.MP3
        } else {
            // A null or unrecognised actualQuality ends here.
            return null
        }
    }
}
/**
 * Qobuz, Tidal and Roon Ready support come from the feature flags the device reports, not from the
 * model config.
 */
fun OneDevice.deviceSupportQobuz(): Boolean {
    return featSupportExt?.featSupport?.qobuzConnect?.isSupport() == true
}

/**
 * A null pid returns false before any lookup. A missing model config or capability list also
 * yields false.
 */
fun OneDevice.deviceSupportDolby(): Boolean {
    return (pid
        ?: return false).let { AppConfigurationUtils.getModelConfig(it)?.capability?.contains(ProductFeature.DolbyAtmos) } ?: false
}

/**
 * LWA support alone is enough for true, and the model config is consulted only when it is absent.
 */
fun OneDevice.deviceSupportAlexaVA(): Boolean {
    if (isLwaSupport()) {
        return true
    }

    return (this.pid?:return false).let {
        // A blank pid returns false without a config lookup. The Alexa, Spotify, Google and
        // Chromecast checks below follow the same pattern.
        if(it.isNullOrBlank()) return false
        AppConfigurationUtils.getModelConfig(it)?.streamService?.contains(StreamService.AmazonAlexaVA)
    } ?: false
}

fun OneDevice.deviceSupportAlexa(): Boolean {
    return (this.pid?:return false).let {
        if(it.isBlank()) return false
        AppConfigurationUtils.getModelConfig(it)?.streamService?.contains(StreamService.AmazonAlexa)
    } ?: false
}
fun OneDevice.deviceSupportSpotify(): Boolean {
    return (this.pid?:return false).let {
        if(it.isBlank()) return false
        AppConfigurationUtils.getModelConfig(it)?.streamService?.contains(StreamService.SpotifyConnect)
    } ?: false
}
fun OneDevice.deviceSupportTidal(): Boolean {
    return featSupportExt?.featSupport?.tidalConnect?.isSupport() == true
}
fun OneDevice.deviceSupportGoogleVA(): Boolean {
    return (this.pid?:return false).let {
        if(it.isBlank()) return false
        AppConfigurationUtils.getModelConfig(it)?.streamService?.contains(StreamService.GoogleVA)
    } ?: false
}
fun OneDevice.deviceSupportChromeCast(): Boolean {
    return (this.pid?:return false).let {
        if(it.isBlank()) return false
        AppConfigurationUtils.getModelConfig(it)?.streamService?.contains(
            StreamService.Chromecast)
    } ?: false
}
/**
 * Unlike the checks above, a null pid here is replaced by an empty string and passed to
 * getModelConfig instead of returning false early. A blank pid is not filtered either.
 */
fun OneDevice.deviceSupportAirPlay(): Boolean {
    return AppConfigurationUtils.getModelConfig(this.pid ?: "")?.streamService?.contains(
            StreamService.AirPlay) ?: false
}

/**
 * The == true comparison turns a missing config or capability list into false, so the result is a
 * non-null Boolean.
 */
fun OneDevice.deviceSupportAudioSync() =
    AppConfigurationUtils.getModelConfig(this.pid ?: "")?.capability?.contains(ProductFeature.AudioSync) == true

fun OneDevice.deviceSupportRoonReady() =  featSupportExt?.featSupport?.isRoonReadySupport() == true
