/*
 * Base for serializable payloads, each tagged with the V5DevInfoFeatID it belongs to.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.io.Serializable

interface IV5Payload : Serializable {
    val devFeatId: V5DevInfoFeatID

}
