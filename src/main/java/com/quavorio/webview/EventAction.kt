package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * 事件动作
 * @property diActionItem 行为标记
 * @property diActionType 行为类型标记
 * @property otherDimensions 其他维度键值对，序列化字段名为dimensions
 *
 */
data class EventAction(

    @SerializedName("diActionItem")
    val diActionItem: String? = null,

    @SerializedName("diActionType")
    val diActionType: String? = null,

    @SerializedName("dimensions")
    val otherDimensions: Map<String,String>? = null

)
