/*
 * A bottom pop-up reminder that closes only through its button, because cancel and outside-touch
 * dismissal are turned off.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogGoogleCastReminderBinding

class GoogleCastReminderDialog(context: Context, private val listener: IGoogleCastReminder?) :
    BottomPopUpDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogGoogleCastReminderBinding.inflate(layoutInflater).also {
            it.dialog = this
            // The dialog is the binding's own lifecycle owner, so BottomPopUpDialog must implement
            // LifecycleOwner.
            it.lifecycleOwner = this
        }
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Notifies the optional listener first, then dismisses.
     */
    fun onGotItClick() {
        listener?.onGotItClick()
        dismiss()
    }
}
