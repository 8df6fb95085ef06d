/*
 * Bottom pop-up dialog that inflates its data-bound layout, hands the binding a reference to
 * itself, and forwards try-again and cancel-grouping taps to a listener that is required.
 */
package com.quavorio.partybox

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPairingFailBinding

class PairingFailDialog(activity: Activity, private val eventListener: IPairingFailDialogEvents) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogPairingFailBinding = DialogPairingFailBinding.inflate(
            LayoutInflater.from(context)
        )
        dialogPairingFailBinding.dialog =this
        setContentView(dialogPairingFailBinding.root)
    }

    /**
     * Does not dismiss the dialog, so it remains on screen after the listener returns unless
     * something else closes it.
     */
    fun onTryAgainClick() {
        eventListener.onTryAgainClick()
    }

    fun onCancelGroupingClick() {
        eventListener.onCancelGroupingClick()
    }
}
