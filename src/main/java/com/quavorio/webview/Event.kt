package com.quavorio.webview

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * WebView的js调用接口
 * @param handlerName 调用的方法名
 * @param data 参数对象，因为不同方法参数类型不一样，因此总的用JsonObject表示
 * @param callbackID 回调函数的序列号
 */
data class Event(

    @SerializedName("handlerName")
    val handlerName: String?,
    @SerializedName("data")
    val data: JsonObject?,
    @SerializedName("callbackID")
    val callbackID: String?

)
