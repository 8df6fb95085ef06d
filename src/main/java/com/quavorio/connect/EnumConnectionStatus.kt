package com.quavorio.connect

/**
 * BaseSppSession only ever sets DISCONNECTED, CONNECTING and CONNECTED.
 */
enum class EnumConnectionStatus {
    NONE,
    DISCONNECTED,  // disconnected
    CONNECTING,  // connecting
    PRE_PAIR,  // pre-pair
    PAIRING,  // pairing
    CONNECTED // connected
}
