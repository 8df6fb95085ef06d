package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * 获取Coulson状态
 */
data class GetCoulsonStatus(
    @SerializedName("status")
    val status: Int?=null
)
