/*
 * Holds a broadcaster start or stop action plus optional name, quality, auth type and access code,
 * each null when omitted.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

data class SetAuracastBroadcasterParams(
    val actionType: EnumSetAuracastBroadcasterActionType,
    val name: String? = null,
    val broadcastQuality: EnumAuracastAssistantBroadcastQuality? = null,
    val needAuth: EnumAuracastAssistantAuthType? = null,
    val accessCode: String? = null
)
