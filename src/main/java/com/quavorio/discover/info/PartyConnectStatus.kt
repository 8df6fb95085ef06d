package com.quavorio.discover.info

/**
 * How a PartyBox is joined to a party: the two-bit value of its advertisement and of the party
 * connect mode command.
 */
enum class PartyConnectStatus(val value: Int, val statusName: String) {
    PARTY_CONNECT_OFF(0, "OFF"),
    PARTY_CONNECT_WIRED(1, "WIRED"),
    PARTY_CONNECT_WIRELESS_CONNECTING(2, "WIRELESS CONNECTING"),
    PARTY_CONNECT_WIRELESS_CONNECTED(3, "WIRELESS CONNECTED");

    companion object {
        /** Null for a null or unknown value. */
        fun fromValue(value: Int?): PartyConnectStatus? = entries.firstOrNull { it.value == value }

        /** PARTY_CONNECT_OFF for a null or unknown value. */
        fun valueOf(value: Int?): PartyConnectStatus = fromValue(value) ?: PARTY_CONNECT_OFF
    }
}
