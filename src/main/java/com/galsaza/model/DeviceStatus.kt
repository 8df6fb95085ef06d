/*
 * Collects the connection check results for one device at one IP.
 */
package com.galsaza.model

class DeviceStatus {
    var ip: String = ""
    var getControlSuccess = false
    var getStatusSuccess = true
    var ssdp = true
    var mdns = true
    var arp = true
    var ping = true
    var deviceReady = false

    /**
     * Only control, status and ping count: a fresh instance reports true because getControlSuccess
     * starts false.
     */
    fun hasException():Boolean{
        return !getControlSuccess || !getStatusSuccess || !ping
    }
}
