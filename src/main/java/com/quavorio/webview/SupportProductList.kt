/*
 * Wraps a required list of product id strings, read from the JSON key pIds.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class SupportProductList(
    @SerializedName("pIds")
    val pIds:List<String>
)
