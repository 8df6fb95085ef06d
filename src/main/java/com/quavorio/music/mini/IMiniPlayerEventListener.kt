/*
 * Callbacks for row taps, play/pause, volume seeks and stopping a moment, each with its item.
 */
package com.quavorio.music.mini

interface IMiniPlayerEventListener {
    fun onRootLayoutClick(item: AbsPlayerItem)
    fun onPlayPauseBtnClick(item: AbsPlayerItem)
    fun onVolumeBarSeek(item: AbsPlayerItem, progress: Int)
    fun onStopMomentClick(item: AbsPlayerItem)
}
