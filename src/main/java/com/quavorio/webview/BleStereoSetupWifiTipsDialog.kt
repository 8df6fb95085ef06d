/*
 * Shows a slide-animated bottom dialog built from a data-bound layout, handing the binding this
 * dialog and using it as lifecycle owner; two handlers each run an optional caller-supplied
 * callback and then dismiss the dialog.
 */
package com.quavorio.webview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogBleStereoSetupWifiTipsBinding

class BleStereoSetupWifiTipsDialog(
    private val context: Context,
    private val onPositive: (() -> Unit)? = null,
    private val onNegative: (() -> Unit)? = null
) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogBleStereoSetupWifiTipsBinding.inflate(LayoutInflater.from(context)).also {
            it.dialog = this
            it.lifecycleOwner = this
            setContentView(it.root)
        }
    }

    fun onConnectToWifiPressed() {
        // do the callbacks
        onPositive?.invoke()
        // close dialog
        dismiss()
    }

    /**
     * With no negative callback given, only the dismissal happens; when one is given it runs
     * first, while the dialog is still showing.
     */
    fun onExitPressed() {
        onNegative?.invoke()
        dismiss()
    }

}
