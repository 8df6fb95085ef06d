/*
 * Loads a play item's album cover as a base64 PNG with a timeout, then, if the item is still the
 * latest, stores it in imageSrc and passes the item to the supplied notify callback. The callback
 * runs only after imageSrc is set, so it sees the cover.
 */
package com.quavorio.webview.models

import android.graphics.Bitmap

import com.quavorio.discover.bean.OneDevice
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.webview.PlayInfo
import com.galsaza.app.WAApplication

/**
 * 更新播放信息（含封面图）
 * 在协程中加载封面（带超时）并写入 imageSrc，最后通过接口默认的 notifyPlayInfo 通知。
 * [superNotifyPlayInfo] 为 IHybridViewModel 的默认 notifyPlayInfo 实现（即视图模型中的 super 调用）。
 */
private suspend fun OneHybridViewModel.notifyPlayInfoWithCover(
  playInfo: PlayInfo,
  device: OneDevice,
  musicService: EnumMusicServiceSource,
  superNotifyPlayInfo: (PlayInfo) -> Unit
) {
  // The same value is passed as both width and height, giving a 75x75 cover.
  val size = 75
  val coverKey = playInfo.albumCacheKey
  val coverUrl = playInfo.albumCoverUrl
  // This call suspends, so lastPlayInfo may change while loading; that is why the check below
  // comes after it.
  val base64 = loadAlbumCoverBase64WithTimeout(
    WAApplication.me,
    coverUrl,
    coverKey,
    null,
    Bitmap.CompressFormat.PNG,
    musicService,
    device.wifiDevice?.deviceItem,
    size,
    size,
    "OneHybridViewModel"
  )
  // 仅当 playInfo 仍为最新时才更新并回调
  if (lastPlayInfo == playInfo) {
    // The check uses ==, so lastPlayInfo may be a different but equal object, and both get the
    // cover.
    lastPlayInfo?.imageSrc = base64
    playInfo.imageSrc = base64
    superNotifyPlayInfo(playInfo)
  }
}
