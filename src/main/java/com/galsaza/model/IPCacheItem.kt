/*
 * Serializable cache entry tying an IP to device ids and security; only serviceName can change
 * after creation.
 */
package com.galsaza.model

import java.io.Serializable

data class IPCacheItem(
    val ip: String,
    val uuid: String,
    val upnp_uuid: String,
    val security: String,
    val bootId: String = "",
    var serviceName: String = ""
):Serializable {

    /**
     * Prints all six fields as bracketed key:value pairs.
     */
    override fun toString(): String {
        return "[ip:$ip,uuid:$uuid,upnp_uuid:$upnp_uuid,security:$security,bootId:$bootId,serviceName:$serviceName]"
    }
}
