/*
 * A drum tap event with no value; fromPayload ignores its payload, so even an empty one yields a
 * tap.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 鼓机打拍事件
 * 只需要发送事件，没有值
 */
class V5DrumTap : IV5Payload {

    override val devFeatId = V5DevInfoFeatID.DrumTap

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5DrumTap {
            return V5DrumTap()
        }
    }

}
