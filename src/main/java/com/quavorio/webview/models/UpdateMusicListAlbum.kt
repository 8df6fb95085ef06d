/*
 * Publishes an alarm album's name to _musicId and logs the album's cover URL.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.utils.BackupQueueUtils

/**
 * 更新音乐列表
 */
internal fun OneHybridViewModel.updateMusicListAlbum(alarmAlbumItem: AlarmContextItem) {
  // The cover is used only in the log message below.
  val cover = BackupQueueUtils.getAlarmAlbumCover(alarmAlbumItem)
  Logger.d("OneHybridViewModel", "updateMusicList() >>> album name[${alarmAlbumItem.name}] coverUrl:$cover")
  // Only the album name is stored here, not the cover.
  _musicId.value = alarmAlbumItem.name
}
