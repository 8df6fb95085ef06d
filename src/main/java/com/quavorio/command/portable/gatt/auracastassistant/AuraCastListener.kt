package com.quavorio.command.portable.gatt.auracastassistant

/**
 * A portable device's Auracast state: the broadcasts found by the last scan and the one it
 * broadcasts or is connected to.
 */
class AuraCastListener {

    private var broadcasts: List<AuracastBroadcastInfo>? = null

    private var currentBroadcast: AuracastBroadcastInfo? = null

    fun getBroadcasts(): List<AuracastBroadcastInfo>? = broadcasts

    fun onSourcesUpdated(sources: List<AuracastBroadcastInfo>) {
        broadcasts = sources
    }

    fun getCurrentBroadcast(): AuracastBroadcastInfo? = currentBroadcast

    fun setCurrentBroadcast(broadcast: AuracastBroadcastInfo?) {
        currentBroadcast = broadcast
    }
}
