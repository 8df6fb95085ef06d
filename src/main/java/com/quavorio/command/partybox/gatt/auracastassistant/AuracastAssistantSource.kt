package com.quavorio.command.partybox.gatt.auracastassistant

/**
 * Auracast Assistant Source
 */
data class AuracastAssistantSource(
    var address: String? = null, // Address
    var name: String? = null, // Name
    var role: Int? = null, // Role
    var needAuth: Boolean? = null, // Encrypted
    var accessCode: String?=null,//Access code
    var subGroups: List<AuracastAssistantSubGroup>? = null, // Subgroups information
)
