/*
 * Carries a discovery result that Gson reads from the keys pId, timeout and discovered, each left
 * null when its key is absent.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class DiscoverModel(
    @SerializedName("pId")
    val pid: String? = null,
    @SerializedName("timeout")
    val timeout: Long? = null,
    @SerializedName("discovered")
    val discovered: Boolean? = null
)
