/*
 * Carries one SoloMusicianEnum as a single byte, and fromPayload looks the first payload byte up
 * by value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5DeviceOOBE(val musician: SoloMusicianEnum) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.DeviceOOBE

    val isReset = musician == SoloMusicianEnum.RESET

    override fun valuePayload(): ByteArray {
        return byteArrayOf(musician.value)
    }

    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5DeviceOOBE {
            // Throws if the payload is empty or its first byte matches no entry.
            val sme = SoloMusicianEnum.entries.firstOrNull { it.value == payload[0] }!!
            return V5DeviceOOBE(sme)
        }

    }

}
