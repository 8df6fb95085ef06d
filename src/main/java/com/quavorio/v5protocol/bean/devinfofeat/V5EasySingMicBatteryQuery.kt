/*
 * Write-only message whose payload is the single byte micIndex; indexes above 255 keep only their
 * low eight bits.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicBatteryQuery(val micIndex: Int) : IV5Write {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.EasySingMicBatteryQuery

    override fun valuePayload(): ByteArray {
        return byteArrayOf(micIndex.toByte())
    }
}
