/*
 * Gson model for an optional list of product ids, read from "pIds".
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class ProductSupportList(
    @SerializedName("pIds")
    val ids: List<String>? = null,
)
