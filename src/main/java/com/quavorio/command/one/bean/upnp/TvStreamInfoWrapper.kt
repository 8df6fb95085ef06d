/*
 * Wraps the tv_stream_info object; info is null when that key is missing.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class TvStreamInfoWrapper constructor(

    @SerializedName("tv_stream_info")
    val info: TvStreamInfo? = null
)
