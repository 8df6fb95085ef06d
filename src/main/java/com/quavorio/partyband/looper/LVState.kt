package com.quavorio.partyband.looper

enum class LVState {
    /**
     * Idle is shared by the drum and freehand modes.
     */
    Idle,
    ///我的鼓recording/playing
    DrumRecording,
    DrumPlaying,
    ///鼓recording/playing 倒计时
    DrumCountingDown,
    FreeHandRecording,
    FreeHandPlaying,
    ///freehand recording 倒计时
    FreehandCountingDown,
}
