/*
 * Receives the try-again and cancel-grouping taps from PairingFailDialog.
 */
package com.quavorio.partybox

interface IPairingFailDialogEvents {
    fun onTryAgainClick();
    fun onCancelGroupingClick();
}
