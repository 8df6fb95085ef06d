/*
 * Holds an optional stem-separation request with on/off and karaoke flags and three type/value
 * pairs, and turns an integer track type from JsAIStemSeparation's constants into the protocol
 * track type.
 */
package com.quavorio.webview

import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackType

data class JsAISetStemSeparation(
        val enable: Boolean? = null,
        val karaokeEnable: Boolean? = null,
        val track1Type: Int? = null,
        val track1Value: Int? = null,
        val track2Type: Int? = null,
        val track2Value: Int? = null,
        val track3Type: Int? = null,
        val track3Value: Int? = null,
) {
    /**
     * TYPE_OTHER (0), null and any unknown code all fall to else and give null; for example 3 maps
     * to Drum.
     */
    fun toV5TrackType(trackType: Int?): V5AIStemSeparationTrackType.Type? {
        return when (trackType) {
            JsAIStemSeparation.TYPE_OFF -> V5AIStemSeparationTrackType.Type.Nothing
            JsAIStemSeparation.TYPE_GUITAR -> V5AIStemSeparationTrackType.Type.Guitar
            JsAIStemSeparation.TYPE_VOCAL -> V5AIStemSeparationTrackType.Type.Vocal
            JsAIStemSeparation.TYPE_DRUM -> V5AIStemSeparationTrackType.Type.Drum
            else -> null
        }
    }


} // JsAISetStemSeparation
