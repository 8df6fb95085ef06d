/*
 * Keeps the mutable, serializable stem-separation state: switches, music source, three tracks and
 * pitch. It is changed in place from protocol track-type and track-volume messages. createDefault
 * gives a starting state whose tracks those update methods can then change; each update only
 * touches a track that is already non-null.
 */
package com.quavorio.webview

import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackType
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5TrackNumber
import java.io.Serializable

data class JsAIStemSeparation(
    var enable: Boolean? = null,
    var musicSource: Int? = null,
    var disableReasonText: String? = null,
    var karaokeEnable: Boolean? = null,
    var track1: Track? = null,
    var track2: Track? = null,
    var track3: Track? = null,
    var pitchValue: Int? = null,
) : Serializable {

    data class Track(
        var type: Int? = null,
        var value: Int? = null,
    ) : Serializable

    /**
     * Maps the protocol type back to the integer constants, the reverse of
     * JsAISetStemSeparation.toV5TrackType; a Track3 message is ignored, and a null track1 or
     * track2 stays null rather than being created.
     */
    fun updateTracksWithTrackType(trackType: V5AIStemSeparationTrackType) {
        val typeValue = when (trackType.trackType) {
            V5AIStemSeparationTrackType.Type.Nothing -> TYPE_OFF
            V5AIStemSeparationTrackType.Type.Guitar -> TYPE_GUITAR
            V5AIStemSeparationTrackType.Type.Vocal -> TYPE_VOCAL
            V5AIStemSeparationTrackType.Type.Drum -> TYPE_DRUM
        }
        when (trackType.trackNumber) {
            V5TrackNumber.Track1 -> track1?.type = typeValue
            V5TrackNumber.Track2 -> track2?.type = typeValue
            V5TrackNumber.Track3 -> {}
        }
    }

    /**
     * Unlike type updates, a volume update reaches all three tracks, but a null track still stays
     * null.
     */
    fun updateTracksWithTrackVolume(volume: V5AIStemSeparationTrackVolume) {
        when (volume.trackNumber) {
            V5TrackNumber.Track1 -> track1?.value = volume.volume
            V5TrackNumber.Track2 -> track2?.value = volume.volume
            V5TrackNumber.Track3 -> track3?.value = volume.volume
        }
    }

    companion object {
        /**
         * The tracks start at value 0 with types guitar, vocal and other; disableReasonText and
         * pitchValue stay null.
         */
        fun createDefault(): JsAIStemSeparation {
            return JsAIStemSeparation(
                enable = false,
                musicSource = SRC_BT,
                karaokeEnable = false,
                track1 = Track(
                    type = TYPE_GUITAR,
                    value = 0,
                ),
                track2 = Track(
                    type = TYPE_VOCAL,
                    value = 0,
                ),
                track3 = Track(
                    type = TYPE_OTHER,
                    value = 0,
                ),
            )
        }

        const val SRC_BT = 1
        const val SRC_USB_AUDIO = 2
        const val SRC_USB_DRIVE = 3
        const val SRC_AUX = 4

        /**
         * TYPE_OTHER appears only as track3's default and has no protocol mapping in either
         * direction.
         */
        const val TYPE_OTHER = 0
        const val TYPE_GUITAR = 1
        const val TYPE_VOCAL = 2
        const val TYPE_DRUM = 3
        const val TYPE_OFF = 4
    } // companion object
} // JsAIStemSeparation
