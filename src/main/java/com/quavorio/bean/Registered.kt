package com.quavorio.bean

import com.google.gson.annotations.SerializedName

/**
 *usage: 已注册产品 列表
 */
data class Registered(
    @SerializedName("action")
    val action: String,
    @SerializedName("queryString")
    val queryString: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("error")
    val error: String,
    @SerializedName("registrations")
    val registrations: List<ResponseRegisteredProduct?>?
)
