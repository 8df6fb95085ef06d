/*
 * Lists Auracast mode states with their one-byte payload codes.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class V5AuracastModeEnum(val value: Byte) {
    Normal(0x00),
    On(0x01),
    OnUnlinked(0x02),
    OnLinked(0x03)
}
