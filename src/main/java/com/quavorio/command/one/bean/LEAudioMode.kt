package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

/**
 * 蓝牙低功耗模式属性
 */
data class LEAudioMode(
    @SerializedName("auracast") val auraCast: AuraCast? = null
)
