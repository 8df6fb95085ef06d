/*
 * Holds a media metadata notification parsed by Gson, with each property bound to the JSON key
 * named in its SerializedName, including hyphenated cover keys and snake_case keys.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the notification leaves
 * that property null.
 */
data class MetaDataNotify(
    @SerializedName("album")
    val album: String? = null,
    @SerializedName("album-cover-large")
    val albumCoverLarge: String? = null,
    @SerializedName("album-cover-medium")
    val albumCoverMedium: String? = null,
    @SerializedName("album-cover-small")
    val albumCoverSmall: String? = null,
    @SerializedName("artist")
    val artist: String? = null,
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("metadata_clean")
    val metadataClean: Int? = null,
    @SerializedName("player_control")
    val playerControl: Int? = null,
    @SerializedName("position")
    val position: Long? = null,
    @SerializedName("provider_app")
    val providerApp: String? = null,
    @SerializedName("service")
    val service: String? = null,
    @SerializedName("title")
    val title: String? = null,
)
