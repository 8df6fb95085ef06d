/*
 * Receives an SPP session's status changes and raw incoming bytes; both callbacks default to
 * no-ops.
 */
package com.quavorio.connect.listener

import com.quavorio.connect.BaseSppSession
import com.quavorio.connect.EnumConnectionStatus

interface IBaseSPPListener {
    fun onStatusChanged(status: EnumConnectionStatus, session: BaseSppSession) {

    }

    fun onReceived(bytes: ByteArray) {

    }
}
