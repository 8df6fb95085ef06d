/*
 * Represents a notification that carries no data; fromPayload ignores its bytes and returns a
 * fresh instance each time.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Notification
[Payload]: N/A
 */
class V5AuthenticateButtonIsPressed: IV5Payload {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuthenticateButtonIsPressed

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuthenticateButtonIsPressed {
            return V5AuthenticateButtonIsPressed()
        }
    }
}
