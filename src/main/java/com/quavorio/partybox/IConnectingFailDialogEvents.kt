/*
 * Receives the try-again and cancel-grouping taps from ConnectingFailDialog.
 */
package com.quavorio.partybox

interface IConnectingFailDialogEvents {
    fun onTryAgainClick();
    fun onCancelGroupingClick();
}
