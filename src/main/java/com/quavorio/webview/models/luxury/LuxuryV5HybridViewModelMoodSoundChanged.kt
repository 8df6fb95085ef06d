/*
 * Applies a mood sound notification. When the status is ON, it plays the matching local sound
 * toward the device address, loads its pattern, enters HomeBTV5PlayerViewModel mood sound mode and
 * reports the sound to the web page. Otherwise it stops playback, refetches light state, leaves
 * that mode and reports off. Both paths send getMoodSoundInfo and then set LightModel's mood-on
 * flag, unless an early return ends the call first.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.music.player.HomeBTV5PlayerViewModel
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundInfo
import com.quavorio.webview.MoodSoundPlayer
import java.util.Locale

/**
 * 处理 LuxuryV5HybridViewModel 中 Mood Sound 状态变化
 *
 * 行为说明：
 * - 当 status != ON 时：停止本地的 MoodSoundPlayer 播放并通知 JS 端 mood sound 已经关闭
 * - 当 status == ON 且 mode != IGNORE 时：根据 mode 映射到音频名称，找到对应 MoodSound，
 *   使用设备地址启动 MoodSoundPlayer 播放，同时同步 LightModel 与通知 JS
 */
internal suspend fun LuxuryV5HybridViewModel.onMoodSoundChanged(soundInfo: V5MoodSound) {
    Logger.d("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> status: ${soundInfo.status}, mode: ${soundInfo.mode}")

    // 尝试从设备对象获取目标地址（优先使用主地址，其次备用地址）
    val deviceAddress = device.primaryAddress() ?: device.secondaryAddress()
    // The address check runs before the status check, so without an address even an OFF
    // notification returns without stopping playback.
    if (deviceAddress.isNullOrEmpty()) {
        Logger.w("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> no device address available")
        return
    }

    if (soundInfo.status != V5MoodSound.Status.ON) {
        Logger.d("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> stopping mood sound playback")
        MoodSoundPlayer.stop()

        fetchLightState()
        HomeBTV5PlayerViewModel.stopMoodSoundMode()

        // The off payload has the same two keys as the on payload, with currentSound explicitly
        // null.
        val offInfoMap = mapOf(
            "isOn" to false,
            "currentSound" to null
        )
        webViewBridge()?.send("getMoodSoundInfo", Tools.toJson(offInfoMap))
        Logger.d("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> notified JS about mood sound OFF")

        // 同步到 LightModel
        lightModel.setMoodOn(false)
        return
    }

    // 记录当前 mood 模式
    lightModel.setMood(soundInfo.mode)

    // 根据 V5MoodSound.Mode 映射到音频名称
    val audioID = when (soundInfo.mode) {
        V5MoodSound.Mode.FOREST -> "forest"
        V5MoodSound.Mode.FIREPLACE -> "fireplace"
        V5MoodSound.Mode.OCEAN -> "ocean"
        V5MoodSound.Mode.RAIN -> "rain"
        V5MoodSound.Mode.CALM -> "calm"
        V5MoodSound.Mode.AURORA -> "glow"
        // setMood has already recorded IGNORE by this point; only playback, the mode switch, the
        // notification and the mood-on flag are skipped.
        V5MoodSound.Mode.IGNORE -> {
            Logger.w("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> mode is IGNORE, skipping playback")
            return
        }
    }

    // 在 MoodSoundHelper 中按名称查找对应音频资源
    val moodSound = MoodSoundHelper.getMoodSoundByName(audioID)
    if (moodSound == null) {
        Logger.w("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> mood sound not found: $audioID")
        return
    }

    // 启动本地音频播放
    val started = MoodSoundPlayer.play(moodSound, deviceAddress)
    // A false result from play stops here, so the page is not told the sound is on and the mood-on
    // flag is not set.
    if (!started) {
        Logger.w("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> failed to start audio playback: ${moodSound.name}")
        return
    }

    Logger.d("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> audio playback started: ${moodSound.name}")

    loadPatternState(moodSound.id)
    HomeBTV5PlayerViewModel.startMoodSoundMode()

    // 通知 JS 端当前 mood sound 开启及名称
    val onInfo = MoodSoundInfo(isOn = true)
    // The page receives the sound's name lowercased with the default locale, while
    // loadPatternState above was given the sound's id instead.
    val onInfoMap = mapOf(
        "isOn" to true,
        "currentSound" to moodSound.name.lowercase(Locale.getDefault())
    )
    webViewBridge()?.send("getMoodSoundInfo", Tools.toJson(onInfoMap))
    Logger.d("LuxuryV5HybridViewModel", "onMoodSoundChanged() >>> notified JS about mood sound ON: ${moodSound.name}")

    // 同步到 LightModel
    lightModel.setMoodOn(true)
}
