package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

/**
 * music_service.json: the music services this app offers, by EnumMusicServiceSource.strValue.
 */
data class MusicServiceConfig(
    @SerializedName("app_name")
    val appName: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("supported_service")
    val supportedService: List<String>? = null
)
