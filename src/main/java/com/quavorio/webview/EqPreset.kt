package com.quavorio.webview

import java.io.Serializable

/**
 * EQ预设
 * @property activeId 当前设备正在使用的eqId
 * @property supportList eq预设列表
 *
 */
data class EqPreset(

    val activeId: String? = null,
    val supportList: List<MicEq>? = null

): Serializable
