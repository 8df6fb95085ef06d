/*
 * Serializable parameter carrying one required integer action for nearby broadcast scanning.
 */
package com.quavorio.webview

import java.io.Serializable

data class JSScanNearByBroadcastParams(val action: Int): Serializable
