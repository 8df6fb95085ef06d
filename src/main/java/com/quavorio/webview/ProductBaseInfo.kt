/*
 * Serializable Gson model pairing a product id with a color id, both optional.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductBaseInfo(
    @SerializedName("pId")
    val pid: String? = null,

    @SerializedName("cId")
    val colorId: String? = null
) : Serializable
