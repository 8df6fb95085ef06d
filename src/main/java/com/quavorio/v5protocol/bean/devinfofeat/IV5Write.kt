/*
 * A writable payload encodes its own value bytes through valuePayload.
 */
package com.quavorio.v5protocol.bean.devinfofeat

interface IV5Write : IV5Payload {
    fun valuePayload() : ByteArray
}
