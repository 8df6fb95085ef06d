/*
 * Carries the JSON "media_source" string, which is null when unset.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetDeviceAudioSourceRequest(@SerializedName("media_source") var mediaSource: String? = null)
