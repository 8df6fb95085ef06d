/*
 * Shows a bottom pop-up that asks the user to confirm a factory restore. The dialog inflates its
 * layout and binds itself into it, so the layout can call onRestoreClick or onCancelClick. Each
 * handler passes the choice to the optional listener and then closes the dialog.
 */
package com.quavorio.product.setting

import android.content.Context
import android.os.Bundle

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogRestoreFactoryConfirmBinding

class RestoreFactoryConfirmDialog(
    context: Context,
    private val listener: IRestoreFactoryConfirm?
) : BottomPopUpDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogRestoreFactoryConfirmBinding.inflate(layoutInflater)
        // The layout is bound to the dialog's own lifecycle.
        binding.lifecycleOwner = this
        binding.dialog = this
        setContentView(binding.root)
    }

    /**
     * The listener is told before the dialog is dismissed. With a null listener, a click only
     * closes the dialog.
     */
    fun onRestoreClick() {
        listener?.onRestoreClick()
        this.dismiss()
    }

    fun onCancelClick() {
        listener?.onCancelClick()
        this.dismiss()
    }
}
