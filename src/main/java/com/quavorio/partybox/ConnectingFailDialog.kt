/*
 * Bottom pop-up dialog that inflates its data-bound layout, hands the binding a reference to
 * itself, and relays try-again and cancel-grouping taps to a listener that is required.
 */
package com.quavorio.partybox

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogConnectingFailBinding

class ConnectingFailDialog(activity: Activity, private val eventListener: IConnectingFailDialogEvents) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogConnectingFailBinding = DialogConnectingFailBinding.inflate(
            LayoutInflater.from(context)
        )
        dialogConnectingFailBinding.dialog =this
        setContentView(dialogConnectingFailBinding.root)
    }

    /**
     * Neither handler dismisses the dialog, so it stays open after the listener returns unless
     * something else closes it.
     */
    fun onTryAgainClick() {
        eventListener.onTryAgainClick()
    }

    fun onCancelGroupingClick() {
        eventListener.onCancelGroupingClick()
    }
}
