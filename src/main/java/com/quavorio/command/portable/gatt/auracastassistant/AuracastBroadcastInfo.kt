/*
 * Holds one Auracast broadcast as scanned or joined, with its subgroups. Only a subgroup's
 * connected flag can change after construction.
 */
package com.quavorio.command.portable.gatt.auracastassistant

data class AuracastBroadcastInfo(
    val broadcastName: String? = null,
    val broadcastAddress: String? = null,
    val role: Int? = null,
    val isEncrypted: Boolean? = null,
    val encryptionCode: String? = null,
    val subgroups: List<AuracastSubgroup>? = null,
)

data class AuracastSubgroup(
    val index: Int,
    val broadcastName: String? = null,
    val isLocked: Boolean = false,
    var connected: Boolean = false,
    val quality: Int? = null,
)
