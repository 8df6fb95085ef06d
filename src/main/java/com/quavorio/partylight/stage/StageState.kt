package com.quavorio.partylight.stage

enum class StageState {
    // 未开始
    Idle,

    // 开始
    Started
}
