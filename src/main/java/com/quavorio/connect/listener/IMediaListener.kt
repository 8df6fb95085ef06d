/*
 * Playback callbacks for play state, mute, volume, track metadata, sources, cover URL and timing;
 * all default to empty, and the nullable parameters mean implementers must handle a missing value.
 */
package com.quavorio.connect.listener

interface IMediaListener {
    fun onPlayStatus(isPlay: Boolean) {
    }

    fun onMute(isMute: Boolean) {
    }

    fun onVolume(volume: Int) {
    }

    fun onSongName(songName: String?) {
    }

    fun onArtistName(artistName: String?) {
    }

    fun onAlbumName(albumName: String?) {
    }

    fun onTrackSource(source: String?) {
    }

    fun onMediumSource(source: String?) {
    }

    fun onAlbumCover(url: String?) {
    }

    fun onDuration(duration: Long?) {
    }

    fun onCurrent(current: Long?) {
    }
}
