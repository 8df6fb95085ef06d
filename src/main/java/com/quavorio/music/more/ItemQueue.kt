/*
 * Wraps one AlbumInfo for display; each property reads the wrapped info on every access, and
 * data-class equality depends on albumInfo alone.
 */
package com.quavorio.music.more

import com.galsaza.model.AlbumInfo

data class ItemQueue(val albumInfo: AlbumInfo) {
    val title: String?
        get() = albumInfo.title

    val subTitle: String?
        get() = toSubTitle(albumInfo)

    val albumUrl: String?
        get() = albumInfo.albumArtURI


    /**
     * Blank counts as missing: artist "A" and album "B" give "A-B"; only album "B" gives "B"; both
     * missing gives null.
     */
    private fun toSubTitle(info: AlbumInfo): String? {
        return when {
            (info.artist.isNullOrBlank()).and(info.album.isNullOrBlank()) -> null
            (info.artist.isNullOrBlank()).or(info.album.isNullOrBlank()) -> if (info.artist.isNullOrBlank()) info.album else info.artist
            else -> info.artist + "-" + info.album
        }
    }

    override fun toString(): String {
        return "title[${albumInfo.title}]artist[${albumInfo.artist}]album[${albumInfo.album}]cover[${albumInfo.albumArtURI}]"
    }
}
