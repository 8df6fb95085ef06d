/*
 * Enumerates the status values used by the party-light update process.
 */
package com.quavorio.ota.partylight

enum class ProcessStatus {
    Checking,
    Ready,
    Processing,
    AllUpdated,
    CanNotUpdate,
}
