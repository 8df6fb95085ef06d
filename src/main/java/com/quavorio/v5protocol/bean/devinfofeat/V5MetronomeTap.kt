/*
 * Marks a metronome tap; it carries no value, and fromPayload ignores the bytes it is given.
 */
package com.quavorio.v5protocol.bean.devinfofeat

class V5MetronomeTap : IV5Payload {
    override val devFeatId = V5DevInfoFeatID.MetronomeTap

    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5MetronomeTap {
            return V5MetronomeTap()
        }
    }
}
