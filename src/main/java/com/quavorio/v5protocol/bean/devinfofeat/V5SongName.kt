package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Song Name Feature, readonly. For V5 Portable series product.
 *
 * @property songName Utf8 string
 */
data class V5SongName(
    val songName: String
): IV5Read {
    override val devFeatId = V5DevInfoFeatID.SongName

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5SongName {
            // Trailing NUL padding is removed, but NULs inside the name are kept.
            val songName = String(payload, Charsets.UTF_8).trimEnd('\u0000')
            return V5SongName(
                songName = songName
            )
        }

    }
}
