package com.quavorio.connect

/**
 * Reads a link status for callers that hold the status rather than the session.
 */
object ConnectionHelper {
    fun isConnected(status: EnumConnectionStatus?): Boolean = EnumConnectionStatus.CONNECTED == status

    fun isDisconnected(status: EnumConnectionStatus?): Boolean = EnumConnectionStatus.DISCONNECTED == status
}
