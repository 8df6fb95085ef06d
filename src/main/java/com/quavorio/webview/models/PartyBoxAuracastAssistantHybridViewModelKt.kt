/*
 * Converts an Auracast assistant source into the broadcaster object used by the web layer. It
 * copies the fields in order and maps each subgroup.
 */
@file:JvmName("PartyBoxAuracastAssistantHybridViewModelKt")

package com.quavorio.webview.models

import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantSource
import com.quavorio.webview.JSAuracastBroadcaster
import com.quavorio.webview.JSAuracastBroadcasterSubGroup

fun AuracastAssistantSource.toJsAuracastBroadcaster(): JSAuracastBroadcaster {
    return JSAuracastBroadcaster(
        address,
        role,
        name,
        needAuth,
        accessCode,
        subGroups?.map {
            // A subgroup without a name takes the source's name, and null subGroups stays null.
            JSAuracastBroadcasterSubGroup(
                it.index,
                it.name ?: name,
                it.isActive,
                it.isSupported,
                it.audioQuality,
            )
        },
    )
}
