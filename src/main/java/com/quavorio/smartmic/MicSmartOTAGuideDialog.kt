/*
 * Shows a full-screen guide dialog that only its close icon or OK text can dismiss. onCreate sets
 * the slide style before the dialog exists. onCreateDialog turns off cancelling and sets the
 * navigation bar color, and onStart stretches the window once it exists.
 */
package com.quavorio.smartmic

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogMicSmartOtaGuideBinding

class MicSmartOTAGuideDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, which onCreate precedes.
        setStyle(STYLE_NORMAL, R.style.SlideDialogAnim)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog and its window have been created.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ) // Show the dialog full screen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogMicSmartOtaGuideBinding.inflate(inflater, container, false).apply {
            closeImageView.setOnClickListener {
                // Allowing state loss lets the dialog close without throwing even after the host's
                // state has been saved.
                dismissAllowingStateLoss()
            }
            okTextView.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The navigation bar color is set only when a context is attached; otherwise the default
        // stays.
        context?.let {
            dialog.window?.navigationBarColor =
                ContextCompat.getColor(it, R.color.transparent)
        }
        // With both off, back presses and outside taps leave the dialog open, so the two buttons
        // are the only way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }
}
