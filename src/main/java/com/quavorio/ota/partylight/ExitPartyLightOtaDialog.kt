/*
 * A confirmation dialog that slides up from the bottom of the screen with a transparent
 * background. It inflates its own binding and passes itself in as the binding's dialog variable,
 * so the layout can call onResumeClick and onExitClick. onResumeClick only dismisses the dialog;
 * onExitClick also runs the onExit callback passed to the constructor.
 */
package com.quavorio.ota.partylight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogExitPartylightOtaBinding

class ExitPartyLightOtaDialog(
    private val ctx: Context,
    private val onExit: () -> Unit
): Dialog(ctx, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setGravity(Gravity.BOTTOM)
        }
        // Clears the window background so only the layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val binding = DialogExitPartylightOtaBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Copies the existing attributes so gravity and other settings are kept, then forces
            // full screen width and content height.
            attributes = this@ExitPartyLightOtaDialog.window?.let {
                WindowManager.LayoutParams().apply {
                    copyFrom(it.attributes)
                    this.width = WindowManager.LayoutParams.MATCH_PARENT
                    this.height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    fun onResumeClick() {
        dismiss()
    }

    /**
     * Closes the dialog, then runs the callback.
     */
    fun onExitClick() {
        dismiss()
        onExit()
    }
}
