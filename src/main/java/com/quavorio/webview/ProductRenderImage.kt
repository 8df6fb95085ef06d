/*
 * Serializable Gson wrapper for one product image as a base64 string.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductRenderImage(
    @SerializedName("base64String")
    val base64String: String? = null,
) : Serializable
