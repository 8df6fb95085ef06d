package com.quavorio.command.partybox.gatt.auracastassistant

/**
 * Auracast Assistant information
 */
data class AuracastAssistantInfos(
    var currentSource: AuracastAssistantSource? = null,
    var nearbySourceList: List<AuracastAssistantSource>? = null,
)
