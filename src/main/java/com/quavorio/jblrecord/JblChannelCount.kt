package com.quavorio.jblrecord

/**
 * value equals the channel count; Unspecified maps to 0.
 */
enum class JblChannelCount(val value: Int) {
    Unspecified(0),
    Mono(1), // 单声道
    Stereo(2), // 立体声
    Channel4(4), // 4 声道
}
