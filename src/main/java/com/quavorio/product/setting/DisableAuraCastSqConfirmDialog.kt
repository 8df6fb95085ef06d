/*
 * Bottom pop-up that asks the user to confirm turning AuraCast SQ off. onDisableAuraCastSq and
 * onCancelClick each pass the choice to the optional listener, skipped when it is null, and then
 * dismiss the dialog.
 */
package com.quavorio.product.setting

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogDisableAuracastSqConfirmBinding

class DisableAuraCastSqConfirmDialog(context: Context, private val listener: IDisableAuraCastSqConfirm?) :
    BottomPopUpDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogDisableAuracastSqConfirmBinding.inflate(layoutInflater).apply {
            // Data binding needs a lifecycle owner so that bound LiveData values refresh while the
            // dialog is shown.
            lifecycleOwner = this@DisableAuraCastSqConfirmDialog
            dialog = this@DisableAuraCastSqConfirmDialog
        }

        setContentView(binding.root)
    }

    fun onDisableAuraCastSq() {
        listener?.onDisableAuraCastSq()
        dismiss()
    }

    fun onCancelClick() {
        listener?.onCancelClick()
        dismiss()
    }
}
