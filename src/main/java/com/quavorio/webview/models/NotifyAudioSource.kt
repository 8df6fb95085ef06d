/*
 * Maps a device audio-source bean with BeanMap's toJsAudioSourceInfo and hands the result to
 * notifyAudioSourceFeature.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.DeviceAudioSourceInfo
import com.quavorio.webview.BeanMap

fun OneHybridViewModel.notifyAudioSource(info: DeviceAudioSourceInfo) {
    notifyAudioSourceFeature(with(BeanMap) { info.toJsAudioSourceInfo() })
}
