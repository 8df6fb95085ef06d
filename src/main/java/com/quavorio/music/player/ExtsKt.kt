/*
 * Turns device and playback state into player screen decisions. It picks a player view model by
 * device subtype, maps the reported audio source and party connection to an input source, and
 * chooses volume or mute icons. It also says whether seek and previous/next apply to an input
 * source or music service, and builds the player title. Only getPlayerTitle chains two of these
 * helpers, passing toEnumInputSource's result into the title mapping.
 */
@file:JvmName("ExtsKt")

package com.quavorio.music.player

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.isGoldBlackAuraStudio
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.log.Logger
import com.quavorio.music.EnumInputSource
import com.quavorio.music.Tools
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.supportBleControlOnBT
import com.galsaza.action.lan.LocaleLanConfigUtil

/**
 * Returns null for any device that is neither OneDevice nor PartyBoxDevice. View models are stored
 * in owner, so a later call with the same owner gets the existing instance, and the factory's
 * device is used only when that instance is first created.
 */
fun mapPlayerViewModel(device: BaseDevice<*, *, *, *, *, *>, owner: ViewModelStoreOwner): PlayerViewModel<*>? {
    return when (device) {
        is OneDevice -> {
            ViewModelProvider(owner, factory = OnePlayerViewModelFactory(device))[OnePlayerViewModel::class.java]
        }
        is PartyBoxDevice -> {
            ViewModelProvider(
                owner,
                factory = PartyBoxPlayerViewModelFactory(device)
            )[PartyBoxPlayerViewModel::class.java]
        }
        else -> {
            null
        }
    }
}

fun toEnumInputSource(
    audioSource: AudioSource?,
    partyConnectStatus: PartyConnectStatus?
): EnumInputSource? {
    // A wired party connection overrides the audio source, so AUX with PARTY_CONNECT_WIRED yields
    // DAISY_CHAIN.
    return if (partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED) {
        EnumInputSource.DAISY_CHAIN
    } else {
        when (audioSource) {
            AudioSource.BLUETOOTH -> EnumInputSource.BT
            AudioSource.AUX -> EnumInputSource.AUX
            AudioSource.USB -> EnumInputSource.USB
            AudioSource.MOOD -> EnumInputSource.MOOD
            AudioSource.HDMI -> EnumInputSource.HDMI
            // USB_C is folded into USB; a null or unlisted audio source yields null.
            AudioSource.USB_C -> EnumInputSource.USB
            AudioSource.OPTICAL -> EnumInputSource.OPTICAL
            else -> null
        }
    }
}

/**
 * Only a positive volume shows the volume icon: 5 gives the volume icon, while 0, negatives and
 * null give the mute icon.
 */
fun Int?.toVolumeImgResFixedWhite(): Int {
    return if (this != null) {
        if (this > 0) {
            R.drawable.ic_player_volume_fixed_white
        } else {
            R.drawable.ic_player_mute_fixed_white
        }
    } else {
        R.drawable.ic_player_mute_fixed_white
    }
}

/**
 * Same rule as the white variant, using the foreground-primary drawables.
 */
fun Int?.toVolumeImgResFgPrimary(): Int {
    return if (this != null) {
        if (this > 0) {
            R.drawable.ic_player_volume_fg_primary
        } else {
            R.drawable.ic_player_mute_fg_primary
        }
    } else {
        R.drawable.ic_player_mute_fg_primary
    }
}

/**
 * A null service and any unlisted service report no seek support.
 */
fun EnumMusicServiceSource?.supportSeek(): Boolean {
    return when (this) {
        EnumMusicServiceSource.AMAZON_PRIME,
        EnumMusicServiceSource.NAPSTER,
        EnumMusicServiceSource.QOBUZ,
        EnumMusicServiceSource.TIDAL,
        EnumMusicServiceSource.THIRD_DLNA,
        EnumMusicServiceSource.ROON_READY -> true
        else -> false
    }
}

/**
 * Only WIFI allows seeking; null gives false.
 */
fun EnumInputSource?.supportSeek(): Boolean {
    return EnumInputSource.WIFI == this
}

fun EnumInputSource?.supportPrevNext(): Boolean {
    return this == EnumInputSource.WIFI || this == EnumInputSource.BT || this == EnumInputSource.USB
}

/**
 * A null service is treated as unsupported, while any service not listed, including ones added to
 * the enum later, allows previous/next.
 */
fun EnumMusicServiceSource?.supportPrevNext(): Boolean {
    return when (this) {
        null,
        EnumMusicServiceSource.THIRD_DLNA,
        EnumMusicServiceSource.TUNEIN_NEW,
        EnumMusicServiceSource.IHEART,
        EnumMusicServiceSource.SPOTIFY -> false
        else -> true
    }
}

fun OneDevice.isMediaPlayerSupport(): Boolean {
    // Requires a GATT or BR/EDR connection. When BLE control over BT is supported that is enough;
    // otherwise featSupportExt must report support, and a null featSupportExt gives false.
    if (this.isGattConnected() || this.isBrEdrConnected()) {
        if (this.supportBleControlOnBT()) {
            return true
        } else {
            return featSupportExt?.isMediaPlayerSupport() == true
        }
    } else {
        return false
    }
}

fun PartyBoxDevice.getPlayerTitle(): String? {
    val inputSource = toEnumInputSource(audioSource, partyConnectStatus)
    val goldBlackAuraStudio = isGoldBlackAuraStudio
    val zhLanguage = LocaleLanConfigUtil.isZhLanguage()
    // Localized Chinese pattern names apply only with all four conditions; for example, MOOD input
    // with a blank songName falls through to Tools.mapPlayerTitle.
    val shouldMappingWithZH = goldBlackAuraStudio && zhLanguage && EnumInputSource.MOOD == inputSource && !songName.isNullOrBlank()
    Logger.i("toPlayInfo", "isGoldBlackAuraStudio[$goldBlackAuraStudio] isZHLanguage[$zhLanguage]")
    Logger.i("toPlayInfo", "inputSource[$inputSource] songName[${songName}] shouldMapWithZH[$shouldMappingWithZH]")
    return run {
        if (shouldMappingWithZH) {
            // songName is looked up as a light pattern value; only OCEAN and BLOSSOM have Chinese
            // strings, and any other result uses the generic title mapping.
            val pattern = EnumLightPattern.getByValue(songName)
            Logger.i("toPlayInfo", "songName[${songName}] pattern[$pattern]")
            when (pattern) {
                EnumLightPattern.OCEAN -> {
                    Tools.languageContext().getString(R.string.pattern_ocean_zh)
                }
                EnumLightPattern.BLOSSOM -> {
                    Tools.languageContext().getString(R.string.pattern_blossom_zh)
                }
                else -> {
                    Tools.mapPlayerTitle(songName, inputSource)
                }
            }
        } else {
            Tools.mapPlayerTitle(songName, inputSource)
        }
    }
}
