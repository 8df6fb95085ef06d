/*
 * Holds serializable play states for the metronome, band drum and looper, each an Int defaulting
 * to the normal state 0, with 1 marking playing.
 */
package com.quavorio.webview

import java.io.Serializable

/**
 * 乐队盒子工具状态
 */
data class JsBandBoxToolsStatus(
    //节拍器状态
    val metronomeStatus: Int = STATUS_NORMAL,
    //乐队鼓
    val drumStatus: Int = STATUS_NORMAL,
    //Looper录制
    val looperStatus: Int = STATUS_NORMAL
) : Serializable {
    companion object {
        /**
         *
         * 正常状态
         */
        const val STATUS_NORMAL = 0

        /**
         * 播放
         */
        const val STATUS_PLAYING = 1
    }
}
