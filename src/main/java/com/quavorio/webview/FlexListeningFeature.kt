package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * FlexListening的字段对象
 * @property enabled 是否启用，序列化字段名为enable
 * @property outputType 输出类型
 */
data class FlexListeningFeature(

    @SerializedName("enable")
    val enabled: Boolean? = null,

    @SerializedName("outputType")
    val outputType: Int? = null

)
