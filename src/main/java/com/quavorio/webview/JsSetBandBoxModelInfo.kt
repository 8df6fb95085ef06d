/*
 * Bundles four optional read-only settings, each null unless passed at construction.
 */
package com.quavorio.webview

data class JsSetBandBoxModelInfo(
    val channelVolumn: ChannelVolume? = null,
    val activeModel: Int? = null,
    val auxType: Int? = null,
    val masterVolumn: Int? = null
) {
    /**
     * A single id and volumn pair, compared by value.
     */
    data class ChannelVolume(
        val id: Int,
        val volumn: Int
    )
}
