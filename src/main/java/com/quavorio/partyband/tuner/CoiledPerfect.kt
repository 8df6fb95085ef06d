package com.quavorio.partyband.tuner

import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode

/**
 * 记录弦的信息.
 */
internal data class CoiledPerfect(
    var string: V5TunerMode.Mode? = null,
    var coiledPerfectCount: Int = 0
)
