/*
 * Extension functions that turn device and source values into player-screen decisions: which
 * player view model to fetch for a device, which input-source enum a reported audio source maps
 * to, which volume icon to draw, and whether seek or previous/next controls apply. Each function
 * stands alone and keeps no state. The view model lookup goes through ViewModelProvider, so
 * repeated calls on the same owner get back the instance already stored for that class.
 */
package com.quavorio.music.player

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quavorio.bar.app.R
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.music.EnumInputSource
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.supportBleControlOnBT

/**
 * Any device that is neither subtype gives null. The provider keys by class, so a later call on
 * the same owner with a different device of the same type returns the first model, not one built
 * for the new device.
 */
fun BaseDevice<*, *, *, *, *, *>.mapPlayerViewModel(owner: ViewModelStoreOwner): PlayerViewModel<*>? = when (this) {
    is OneDevice -> ViewModelProvider(
        owner,
        OnePlayerViewModelFactory(this)
    )[OnePlayerViewModel::class.java]
    is PartyBoxDevice -> ViewModelProvider(
        owner,
        PartyBoxPlayerViewModelFactory(this)
    )[PartyBoxPlayerViewModel::class.java]
    else -> null
}

/**
 * Null, and any source not listed, map to null.
 */
fun AudioSource?.toEnumInputSource() = when (this) {
    AudioSource.AUX -> EnumInputSource.AUX
    AudioSource.USB -> EnumInputSource.USB
    AudioSource.MOOD -> EnumInputSource.MOOD
    AudioSource.HDMI -> EnumInputSource.HDMI
    AudioSource.BLUETOOTH -> EnumInputSource.BT
    else -> null
}

@DrawableRes
fun Int?.toVolumeImgResFixedWhite(): Int {
    // Null, zero and any negative value (for example -1) give the mute icon; only 1 and above show
    // the volume icon.
    return when {
        this == null -> {
            R.drawable.ic_player_mute_fixed_white
        }
        this > 0 -> {
            R.drawable.ic_player_volume_fixed_white
        }
        else -> {
            R.drawable.ic_player_mute_fixed_white
        }
    }
}

@DrawableRes
fun Int?.toVolumeImgResFgPrimary(): Int {
    // Same thresholds as the fixed-white variant, using the primary foreground drawables.
    return when {
        this == null -> {
            R.drawable.ic_player_mute_fg_primary
        }
        this > 0 -> {
            R.drawable.ic_player_volume_fg_primary
        }
        else -> {
            R.drawable.ic_player_mute_fg_primary
        }
    }
}

/**
 * An allow list: null and any unlisted service return false.
 */
fun EnumMusicServiceSource?.supportSeek(): Boolean {
    return when (this) {
        EnumMusicServiceSource.TIDAL,
        EnumMusicServiceSource.QOBUZ,
        EnumMusicServiceSource.NAPSTER,
        EnumMusicServiceSource.AMAZON_PRIME,
        EnumMusicServiceSource.ROON_READY,
        EnumMusicServiceSource.THIRD_DLNA -> true
        else -> false
    }
}

/**
 * Only WIFI allows seeking; null returns false.
 */
fun EnumInputSource?.supportSeek(): Boolean {
    return EnumInputSource.WIFI == this
}

fun EnumInputSource?.supportPrevNext(): Boolean {
    return when (this) {
        EnumInputSource.WIFI,
        EnumInputSource.USB,
        EnumInputSource.BT -> true
        else -> false
    }
}

/**
 * A deny list, unlike the input-source overload: any service not named here, including one added
 * later, returns true, while null returns false.
 */
fun EnumMusicServiceSource?.supportPrevNext(): Boolean {
    return when (this) {
        EnumMusicServiceSource.THIRD_DLNA,
        EnumMusicServiceSource.TUNEIN_NEW,
        EnumMusicServiceSource.IHEART,
        EnumMusicServiceSource.SPOTIFY,
        null -> false
        else -> true
    }
}

fun OneDevice.isMediaPlayerSupport(): Boolean {
    // With neither a GATT nor a BR/EDR link this returns false without checking features. When
    // supportBleControlOnBT holds, the feature flags are skipped; otherwise a null featSupportExt
    // gives false.
    return if (isGattConnected() || isBrEdrConnected()) {
        if (supportBleControlOnBT(this)) {
            return true
        }
        featSupportExt?.isMediaPlayerSupport() == true
    } else false
}
