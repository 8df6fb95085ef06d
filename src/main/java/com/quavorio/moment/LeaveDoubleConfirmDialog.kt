/*
 * Confirmation bottom dialog whose exit and continue handlers forward to an optional
 * ILeaveDoubleConfirmDialog and then dismiss.
 */
package com.quavorio.moment

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMomentPlaylistLeaveDoubleConfirmBinding

class LeaveDoubleConfirmDialog(
    context: Context,
    private val clickListener: ILeaveDoubleConfirmDialog? = null,
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog binding variable gives the layout's expressions access to this dialog and its
        // handlers.
        DialogMomentPlaylistLeaveDoubleConfirmBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@LeaveDoubleConfirmDialog
            dialog = this@LeaveDoubleConfirmDialog
            setContentView(root)
        }
    }

    /**
     * The listener runs before dismiss; with no listener, both buttons only close the dialog.
     */
    fun onExitBtnClick() {
        clickListener?.onExitBtnClick()
        dismiss()
    }

    fun onContinueBtnClick() {
        clickListener?.onContinueBtnClick()
        dismiss()
    }

}
