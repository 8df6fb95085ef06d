/*
 * Callback set for GATT and BR/EDR session events (status, MTU and exceptions, each with the
 * reporting session), plus write completions and characteristic notifications as raw bytes. Every
 * method has an empty default, so a listener implements only the events it needs.
 */
package com.quavorio.connect.listener

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus

interface IGattListener {
    fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {

    }

    fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {

    }

    fun onGattException(e: Exception, session: BaseGattSession<*, *, *>) {

    }

    fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {

    }

    fun onBrEdrMtuChanged(size: Int, session: BaseBrEdrSession<*, *, *>) {

    }

    fun onBrEdrException(e: Exception, session: BaseBrEdrSession<*, *, *>) {

    }

    fun onWriteSuccess(data: ByteArray) {

    }

    fun onCharacteristicChanged(data: ByteArray) {

    }
}
