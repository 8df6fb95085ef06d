/*
 * Read-only view of current playback: track metadata, sources, duration and position, play state
 * and volume.
 */
package com.quavorio.discover

interface IMediaParam {
    val songName: String?

    val artistName: String?

    val albumName: String?

    val albumCover: String?

    val trackSource: String?

    val mediumSource: String?

    val durationMills: Long?

    val currentMills: Long?

    val isPlaying: Boolean

    /**
     * isPlaying and volume are non-null, so implementers must always supply them.
     */
    val volume: Int

}
