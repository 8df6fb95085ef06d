/*
 * Represents the playtime boost switch as a one-byte device-info feature: 1 when on, 0 when off.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5PlaytimeBoost(
    val isOn: Boolean
):IV5WriteRead{
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PlaytimeBoost

    override fun valuePayload(): ByteArray = byteArrayOf(if (isOn) 1 else 0)

    companion object {
        // Reads only the first byte; exactly 1 means on, and any other value means off.
        @V5Create
        fun fromPayload(payload: ByteArray): V5PlaytimeBoost =
            V5PlaytimeBoost(isOn = payload[0].toInt() == 1)
    }

}
