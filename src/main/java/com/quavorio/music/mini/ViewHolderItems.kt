/*
 * Turns discovered devices into mini-player items, reading each device's current state at call
 * time. The generic BaseDevice entry point dispatches by subtype and returns null for other device
 * types. A OneDevice becomes a moment item when showMomentStyle finds a MOMENT player type, and a
 * music item otherwise. A PartyBoxDevice becomes a radio item when `Tools.isRadioStyle` holds, and
 * a music item otherwise.
 */
package com.quavorio.music.mini

import com.quavorio.bar.app.R
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.trackSource
import com.quavorio.isOneCommanderGroup
import com.quavorio.log.Logger
import com.quavorio.moment.EnumMoment
import com.quavorio.music.Tools
import com.quavorio.music.player.getPlayerTitle
import com.quavorio.music.player.toEnumInputSource
import com.galsaza.app.WAApplication

private const val TAG = "ViewHolderItems"

fun OneDevice.toPlayerItem(): AbsPlayerItem {
    // The moment branch always shows the subtitle. Its fallback label may be null if
    // `WAApplication.me` is null.
    return if (showMomentStyle(this)) {
        val moment = EnumMoment.fromValue(activeSoundscapeId)
        Logger.d(
            TAG,
            "device[$uuid].Moment activeMoment[$moment] albumCoverUrl[${smartBtnConfigExt?.config?.music?.albumCover}] musicId[${smartBtnConfigExt?.config?.music?.musicId}] dlnaPlayStatus[${getDlnaPlayStatus()}]"
        )
        MomentPlayerItem(
            this,
            volume,
            isMute(),
            true,
            getDlnaPlayStatus(),
            moment,
            smartBtnConfigExt?.config?.music?.albumCover,
            smartBtnConfigExt?.config?.music?.musicId,
            Tools.mapMomentSubTitle(moment,
                smartBtnConfigExt?.config?.music?.musicId,
                WAApplication.me?.getString(R.string.ambient_audio)
            )
        )
    } else {
        // The music branch uses the resolved input source to set subtitle visibility (true only
        // when it is non-null), whether the album cover is kept, and the title, subtitle and
        // progress mappings.
        val inputSource = Tools.mapInputSource(
            mediumSource,
            trackSource,
            songName,
            isPlaying
        )

        val musicServiceSource = Tools.mapMusicServiceSource(
            mediumSource,
            trackSource
        )

        // The fully qualified name reaches the discover util Tools, not the imported music Tools,
        // to turn current and duration milliseconds into a percentage.
        val percentage = com.quavorio.discover.util.Tools.calculatePercentage(currentMills, durationMills)
        val isMomentMixWithMusic = Tools.isMomentMixWithMusicActive(this)
        val moment = EnumMoment.fromValue(activeSoundscapeId)
        Logger.d(
            TAG,
            "device[$uuid].Music song[$songName] artist[$artistName] trackSource[$trackSource] volume[$volume]  isMute[${wifiDevice?.deviceItem?.devInfoExt?.dlnaDesireMute}] mediaSource[${mediumSource}] inputSource[$inputSource] albumCover[$albumCover] percentage[$percentage] isPlay[$isPlaying] current.mills[${currentMills}] duration.mills[${durationMills}] isMomentMixWithMusic[$isMomentMixWithMusic] activeMoment[$moment] musicServiceSource[$musicServiceSource] dlnaPlayStatus[${getDlnaPlayStatus()}]"
        )

        MusicPlayerItem(
            this,
            volume,
            isMute(),
            inputSource != null,
            getDlnaPlayStatus(),
            inputSource,
            musicServiceSource,
            if (Tools.showAlbumCover(inputSource)) albumCover else null,
            Tools.mapPlayerTitle(songName, inputSource),
            if (this.isOneCommanderGroup()) "Wireless TV" else Tools.mapPlayerSubTitle(
                artistName,
                albumName,
                inputSource
            ),
            Tools.mapPlayerProgress(inputSource, percentage),
            isPlaying,
            isMomentMixWithMusic,
            moment
        )
    }
}

/**
 * Decides the moment style from the moment version, soundscape state, active soundscape id,
 * playing flag and an input source mapped the same way as in the music branch. Only a MOMENT
 * result selects the moment item.
 */
private fun showMomentStyle(device: OneDevice): Boolean {
    val momentVersion = Tools.mapMomentVersion(device)
    val momentPlayState = device.controlSoundscapeV2Ext?.state
    val soundScapeId = device.activeSoundscapeId
    val isMusicPlaying = device.isPlaying

    Logger.d(
        TAG,
        "showMomentStyle() >>> momentVersion[$momentVersion] momentPlayState[$momentPlayState] soundScapeId[$soundScapeId]" +
                "isMusicPlaying[$isMusicPlaying]"
    )

    val playerType = Tools.mapMiniPlayerType(
        momentVersion,
        momentPlayState,
        device.activeSoundscapeId,
        device.isPlaying,
        Tools.mapInputSource(
            device.mediumSource,
            device.trackSource(),
            device.songName,
            device.isPlaying
        )
    )
    return playerType == EnumMiniPlayerType.MOMENT
}

fun BaseDevice<*, *, *, *, *, *>.toPlayerItem(): AbsPlayerItem? {
    // With the smart cast, each branch resolves to the more specific receiver's extension rather
    // than calling this function again.
    return when (this) {
        is OneDevice  -> this.toPlayerItem()

        is PartyBoxDevice -> this.toPlayerItem()

        else -> null
    }
}

fun PartyBoxDevice.toPlayerItem(): AbsPlayerItem {
    return if (Tools.isRadioStyle(this)) mapAsRadio(this) else mapAsNormal(this)
}

/**
 * PartyBox radio items have no DLNA status and always show the subtitle.
 */
private fun mapAsRadio(device: PartyBoxDevice): RadioPlayerItem {
    return RadioPlayerItem(
        device,
        device.volume,
        device.isMute(),
        true,
        /* dlnaPlayStatus */ null,
        Tools.getRadioTitle(device),
        Tools.getRadioSubTitle(device),
        Tools.isRadioPlay(device)
    )
}

/**
 * PartyBox music items take their input source from the audio source and party connection status,
 * and leave out the music service, album cover, moment mix and moment. The subtitle comes only
 * from the artist name.
 */
private fun mapAsNormal(device: PartyBoxDevice): MusicPlayerItem {
    val percentage = com.quavorio.discover.util.Tools.calculatePercentage(device.currentMills, device.durationMills)
    val inputSource = toEnumInputSource(device.audioSource, device.partyConnectStatus)
    return MusicPlayerItem(
        device,
        device.volume,
        device.isMute(),
        true,
        /* dlnaPlayStatus */ null,
        inputSource,
        null,
        null,
        device.getPlayerTitle(),
        Tools.mapPlayerSubTitle(device.artistName, null, inputSource),
        Tools.mapPlayerProgress(inputSource, percentage),
        device.isPlaying,
        false,
        null
    )
}
