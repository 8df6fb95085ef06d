/*
 * Extension functions on MomentViewModel turn device responses and notifications into writes to
 * its underscore-prefixed LiveData fields or into calls to its update methods. Config and state
 * responses pass their lists or contents straight on. Notifications set play, demo track and mix
 * values. An alarm context item stores the music id and cover, then selects the playlist moment.
 */
package com.quavorio.moment

import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.GetSoundscapeV2ConfigResponse
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.NotifySoundscapeV2MusicState
import com.quavorio.command.one.bean.NotifySoundscapeV2Setting
import com.quavorio.log.Logger
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.utils.BackupQueueUtils

// Bodies of the coroutines that MomentViewModel launches from its device listener and from updateMusicList().

internal fun MomentViewModel.applySmartBtnConfig(rsp: GetSmartBtnConfigRsp) =
    updateByConfig(rsp.smartConfig)

internal fun MomentViewModel.applySoundscapeV2Config(rsp: GetSoundscapeV2ConfigResponse) =
    updateBySoundscapeV2ItemList(rsp.soundscapeV2List)

internal fun MomentViewModel.applyPlayStatus(isPlay: Boolean) {
    _isPlaying.value = isPlay
}

internal fun MomentViewModel.applySoundscapeV2MusicState(state: NotifySoundscapeV2MusicState) {
    _demoTrackPlayState.value = state
    // A stopped state also clears the demo playing flag, while any other state only updates the
    // state value.
    if (state.isStopped()) {
        setDemoPlayingState(false)
    }
}

internal fun MomentViewModel.applySoundscapeV2Setting(setting: NotifySoundscapeV2Setting) {
    // Each field is applied only when present, so a setting that carries just the volume leaves
    // the mix flag unchanged.
    setting.mixWithMusic?.let { _mixWithMusic.value = setting.isMixWithMusic }
    setting.percentOfVolume?.let { _mixWithMusicVolume.value = it }
}

internal fun MomentViewModel.applySoundscapeV2State(rsp: GetSoundscapeV2StateResponse, isNotify: Boolean) =
    updateBySoundscapeV2State(rsp, isNotify)

internal fun MomentViewModel.applyMusicList(item: AlarmContextItem) {
    val coverUrl = BackupQueueUtils.getAlarmAlbumCover(item)
    Logger.d("MomentViewModel", "updateMusicList() >>> album name[${item.name}] coverUrl:$coverUrl")
    _musicId.value = item.name
    _albumCoverUrl.value = coverUrl
    setSmartBtnConfig(EnumMoment.MOMENT_PLAYLIST)
}

// The cover and the id of the music list that an alarm context names, as updateMusicList() reads them.
internal fun AlarmContextItem.musicListCoverUrl(): String? = BackupQueueUtils.getAlarmAlbumCover(this)

internal fun AlarmContextItem.musicListId(): String? = name
