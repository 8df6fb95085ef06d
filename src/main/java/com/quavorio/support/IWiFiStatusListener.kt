/*
 * Declares callbacks for Wi-Fi connection and disconnection events.
 */
package com.quavorio.support

interface IWiFiStatusListener {
    fun onWiFiConnected()
    fun onWiFiDisconnected()
}
