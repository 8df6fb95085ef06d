package com.quavorio.command.partybox.gatt.auracastassistant

/**
 * Auracast Assistant Subgroup
 */
data class AuracastAssistantSubGroup(
    var index: Int? = null, // Index
    var name: String? = null, // Name
    var isActive: Boolean? = null, // Active state
    var isSupported: Boolean? = null, // Supported state
    var audioQuality: Int? = null, // Quality index
)
