/*
 * Parses a packed run of genre records until the payload is used up, each being a genre id byte,
 * an unsigned length byte and that many name bytes.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5GuitarPresetGenreList(
    val genres: List<Genre>
) : IV5Read {
    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPresetGenreList {
            val byteBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val list = mutableListOf<Genre>()
            while (byteBuffer.hasRemaining()) {
                val genreId = byteBuffer.get()

                // A zero length makes an empty array and so an empty name, and a truncated record
                // throws BufferUnderflowException.
                val length = byteBuffer.get().toUByte().toInt()
                val byteArray = ByteArray(length)
                byteBuffer.get(byteArray)
                // Decoded with the platform default charset.
                val genreName = String(byteArray)
                list.add(Genre(genreName, genreId.toUByte().toInt()))
            }
            return V5GuitarPresetGenreList(list)
        }
    }

    override val devFeatId = V5DevInfoFeatID.GuitarPresetGenreList

    /**
     * Name comes before id here, the reverse of their order in the payload.
     */
    data class Genre(val name: String, val id: Int) : Serializable
}
