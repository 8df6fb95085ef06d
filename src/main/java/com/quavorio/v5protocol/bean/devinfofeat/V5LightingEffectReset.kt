/*
 * Write-only reset command whose value payload is empty whatever the reset flag holds.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightingEffectReset(
    val reset: Boolean = true
): IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightingEffectReset

    override fun valuePayload(): ByteArray {
        return byteArrayOf()
    }
}
