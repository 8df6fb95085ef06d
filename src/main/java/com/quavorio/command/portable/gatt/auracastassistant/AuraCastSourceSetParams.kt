package com.quavorio.command.portable.gatt.auracastassistant

/**
 * Connects the portable device to one subgroup of a broadcast, by the broadcaster's address, or
 * disconnects it.
 */
data class AuraCastSourceSetParams(
    val actionType: PortableEnumSetAuracastConnectionActionType,
    val broadcastAddress: String? = null,
    val subGroupIndex: Int? = null,
    val accessCode: String? = null,
) {
    companion object {
        fun connect(broadcastAddress: String, subGroupIndex: Int, accessCode: String?) =
            AuraCastSourceSetParams(PortableEnumSetAuracastConnectionActionType.Connect, broadcastAddress, subGroupIndex, accessCode)

        fun disconnect() = AuraCastSourceSetParams(PortableEnumSetAuracastConnectionActionType.Disconnect)
    }
}
