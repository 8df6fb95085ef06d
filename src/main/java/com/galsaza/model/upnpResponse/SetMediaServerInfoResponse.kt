package com.galsaza.model.upnpResponse

import java.io.Serializable

/**
 * The empty answer of SetMediaServerInfo.
 */
class SetMediaServerInfoResponse : Serializable {
    override fun toString(): String = "SetMediaServerInfoResponse"
}
