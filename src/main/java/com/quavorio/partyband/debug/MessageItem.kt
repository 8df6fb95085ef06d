/*
 * Immutable record pairing a time string with message text, compared by value.
 */
package com.quavorio.partyband.debug

internal data class MessageItem(
    val time: String,
    val text: String
)
