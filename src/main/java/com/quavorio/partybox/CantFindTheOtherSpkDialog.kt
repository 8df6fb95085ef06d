/*
 * Bottom pop-up dialog that inflates its data-bound layout, gives the binding a reference to
 * itself, and passes OK and close taps to an optional listener. Both handlers dismiss the dialog
 * after notifying the listener.
 */
package com.quavorio.partybox

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogCantFindTheOtherSpkBinding

class CantFindTheOtherSpkDialog(activity: Activity,private val eventListener: ICantFindTheOtherSpkDialogEvents? = null) : BottomPopUpDialog(activity, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogCantFindTheOtherSpkBinding = DialogCantFindTheOtherSpkBinding.inflate(
            LayoutInflater.from(context)
        )
        // Exposes this dialog to the data-bound layout as its dialog variable.
        dialogCantFindTheOtherSpkBinding.dialog = this
        setContentView(dialogCantFindTheOtherSpkBinding.root)
    }

    /**
     * The listener may be null; the dialog still closes either way.
     */
    fun onOkClick() {
        eventListener?.onOkClick()
        dismiss()
    }

    fun onCloseBtnClick() {
        eventListener?.onCloseBtnClick()
        dismiss()
    }
}
