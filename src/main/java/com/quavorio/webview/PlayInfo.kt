/*
 * Holds one playback snapshot read by Gson, with track, status, timing and volume, plus a cache
 * key for album art built from the cover URL and total time. Equality, hashing and text form are
 * written by hand so that imageSrc stays out of them. Gson skips the transient albumCoverUrl, so
 * only the constructor sets it.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class PlayInfo(
    @SerializedName("musicSource")
    val musicSource: Int? = null,

    @SerializedName("momentType")
    val momentType: Int? = null,

    @SerializedName("imageSrc")
    var imageSrc: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("musicName")
    val musicName: String? = null,

    @SerializedName("artisName")
    val artistName: String? = null,

    @SerializedName("totalTime")
    val totalTime: Int? = null,

    @SerializedName("playingTime")
    val playingTime: Int? = null,

    @SerializedName("volume")
    val volume: Int? = null,

    @Transient
    val albumCoverUrl: String? = null,
) {
    /**
     * Computed once at construction, so it keeps the values the constructor received. Example:
     * cover "a.jpg" with totalTime 180 gives "a.jpg?durationMills=180", and a null part appears as
     * the text "null".
     */
    val albumCacheKey = "$albumCoverUrl?durationMills=$totalTime"

    override fun equals(other: Any?): Boolean {
        if (other is PlayInfo) {
            // Compares every constructor field except imageSrc, so two snapshots that differ only
            // in image source count as equal.
            return this.musicSource == other.musicSource
                    && this.momentType == other.momentType
                    && this.status == other.status
                    && this.musicName == other.musicName
                    && this.artistName == other.artistName
                    && this.totalTime == other.totalTime
                    && this.playingTime == other.playingTime
                    && this.volume == other.volume
                    && this.albumCoverUrl == other.albumCoverUrl

        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Mixes the same fields as equals, in the same order, each step times 31 with 0 for null,
        // so equal objects get equal hashes.
        var result = musicSource?.hashCode() ?: 0
        result = 31 * result + (momentType?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (musicName?.hashCode() ?: 0)
        result = 31 * result + (artistName?.hashCode() ?: 0)
        result = 31 * result + (totalTime?.hashCode() ?: 0)
        result = 31 * result + (playingTime?.hashCode() ?: 0)
        result = 31 * result + (volume?.hashCode() ?: 0)
        result = 31 * result + (albumCoverUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Puts one "name[value]" entry per line, leaves out imageSrc, and keeps the JSON spelling
        // for the artist label.
        return "musicSource[$musicSource]\n" +
                "momentType[$momentType]\n" +
                "status[$status]\n" +
                "musicName[$musicName]\n" +
                "artisName[$artistName]\n" +
                "totalTime[$totalTime]\n" +
                "playingTime[$playingTime]\n" +
                "volume[$volume]\n" +
                "albumCoverUrl[$albumCoverUrl]\n"
    }
}
