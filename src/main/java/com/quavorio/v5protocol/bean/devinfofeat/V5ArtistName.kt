/*
 * Decodes an artist name sent by the device as UTF-8 text.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 艺术家名称
 *
 * @property artistName 艺术家名称，UTF-8编码
 */
data class V5ArtistName(val artistName: String) : IV5Read {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.ArtistName

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5ArtistName {
            // Trailing NUL padding is stripped; NULs inside the text stay.
            val artistName = String(payload, Charsets.UTF_8).trimEnd('\u0000')
            return V5ArtistName(artistName)
        }
    }
}
