/*
 * Adds one Boolean property per status to EnumConnectionStatus, each true only when the receiver
 * equals that constant, with none for NONE. JvmName fixes the Java holder class, so Java calls
 * look like EnumConnectionStatusKt.isConnected(status).
 */
@file:JvmName("EnumConnectionStatusKt")

package com.quavorio.connect

import com.quavorio.connect.EnumConnectionStatus.CONNECTED
import com.quavorio.connect.EnumConnectionStatus.CONNECTING
import com.quavorio.connect.EnumConnectionStatus.DISCONNECTED
import com.quavorio.connect.EnumConnectionStatus.PAIRING
import com.quavorio.connect.EnumConnectionStatus.PRE_PAIR

val EnumConnectionStatus.isDisconnected: Boolean
    get() = DISCONNECTED == this

val EnumConnectionStatus.isConnecting: Boolean
    get() = CONNECTING == this

val EnumConnectionStatus.isPrePair: Boolean
    get() = PRE_PAIR == this

val EnumConnectionStatus.isPairing: Boolean
    get() = PAIRING == this

val EnumConnectionStatus.isConnected: Boolean
    get() = CONNECTED == this
