/*
 * Stages an OTA run reports, from Idle to OTAComplete.
 */
package com.quavorio.smartmic

enum class OTAState {
    Idle,
    Transferring,
    Installing,
    Verifying,
    OTAComplete
}
