/*
 * Logs, then makes the bottom player visible when the music service main page is entered.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger

/**
 * 展示底部播放器（进入音源播放主页面时）
 */
internal suspend fun OneHybridViewModel.showBottomPlayerOnMusicServiceEnter() {
  Logger.d("OneHybridViewModel", "showBottomPlayer is true from onEnterMusicServiceMainContentPage")
  _bottomPlayerVisibility.value = true
}
