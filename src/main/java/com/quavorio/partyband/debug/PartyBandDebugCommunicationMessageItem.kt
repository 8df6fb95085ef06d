/*
 * One logged message: its time text, whether it was sent, and its hex payload.
 */
package com.quavorio.partyband.debug

data class PartyBandDebugCommunicationMessageItem(
    val time: String,
    val isSend: Boolean,
    val dataHex: String
)
