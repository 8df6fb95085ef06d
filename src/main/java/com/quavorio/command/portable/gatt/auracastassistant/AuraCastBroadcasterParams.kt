/*
 * Bundles the arguments of an Auracast broadcaster request, with one factory for each of the two
 * actions.
 */
package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Starts the portable device broadcasting under a name, quality and optional access code, or
 * stops it.
 */
data class AuraCastBroadcasterParams(
    val actionType: PortableEnumSetAuracastBroadcasterActionType,
    val broadcastName: String? = null,
    val quality: PortableEnumAuracastAssistantBroadcastQuality? = null,
    val authType: PortableEnumAuracastAssistantAuthType? = null,
    val accessCode: String? = null,
) {
    companion object {
        /**
         * Start with name, quality and auth type set; the access code may be null.
         */
        fun enable(
            broadcastName: String,
            quality: PortableEnumAuracastAssistantBroadcastQuality,
            authType: PortableEnumAuracastAssistantAuthType,
            accessCode: String?,
        ) = AuraCastBroadcasterParams(PortableEnumSetAuracastBroadcasterActionType.Start, broadcastName, quality, authType, accessCode)

        /**
         * Stop carries only the action; every other field stays null.
         */
        fun disable() = AuraCastBroadcasterParams(PortableEnumSetAuracastBroadcasterActionType.Stop)
    }
}
