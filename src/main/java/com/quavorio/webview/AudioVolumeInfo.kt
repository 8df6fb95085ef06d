/*
 * Gson-serializable holder for an integer volume, mapped to the JSON key volume.
 */
package com.quavorio.webview

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AudioVolumeInfo(@SerializedName("volume") val volume: Int) : Serializable
