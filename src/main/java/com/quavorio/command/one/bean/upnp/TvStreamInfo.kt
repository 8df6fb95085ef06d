/*
 * Describes a TV audio stream parsed from JSON: source, codec, processing type, channels and
 * sample rate, each null when absent.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class TvStreamInfo constructor(

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("codec_type")
    val codecType: String? = null,

    @SerializedName("proc_type")
    val procType: String? = null,

    @SerializedName("channels")
    val channels: Int? = null,

    @SerializedName("sample_rate")
    val sampleRate: Long? = null
) {

    /**
     * Matches procType exactly and case-sensitively, so null or any other text gives false.
     */
    val isDolbyAtoms get() = (procType == "Dolby Atmos")
}
