/*
 * Bundles five callbacks: three take Int and Long, one suspends returning Boolean, one gets state
 * and nullable error.
 */
package com.quavorio.task.partyband

data class PartyBandOtaObserver(
    val onTransferPercentage: (Int, Long) -> Unit,
    val onInstallPercentage: (Int, Long) -> Unit,
    val onDownloadPercentage: (Int, Long) -> Unit,
    val onDownloadNetworkConfirm: suspend (Boolean) -> Boolean,
    val onStateChanged: (PartyBandOtaState, PartyBandOtaError?) -> Unit
)
