/*
 * Forwards a possibly null playback position to the view model's updatePlayTickerTimer.
 */
package com.quavorio.music.player

// 获取到播放进度更新时长
fun updateCurrent(viewModel: OnePlayerViewModel, current: Long?) {
    viewModel.updatePlayTickerTimer(current)
}
