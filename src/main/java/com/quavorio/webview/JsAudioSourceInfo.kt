/*
 * Holds the active audio source id and the supported sources, both optional.
 */
package com.quavorio.webview

data class JsAudioSourceInfo(
    val activeAudioSourceId: String? = null,
    val supportAudioSources: List<AudioSource>? = null,
) // JsAudioSourceInfo
