/*
 * Shows a full-screen, non-cancelable loading overlay as a DialogFragment. onCreateDialog builds a
 * plain Dialog whose window is set to draw behind the system bars, ignore layout limits, fill the
 * screen with the loading background colour and apply no dimming. onCreateView then inflates the
 * loading layout through data binding. Callers show it with showDialog and dismiss it through the
 * usual DialogFragment calls.
 */
package com.quavorio.portable.radio

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R.color as ColorRes
import com.quavorio.bar.app.R.layout as LayoutRes
import com.quavorio.bar.app.databinding.LoadingDialogBinding

class LoadingDialog : DialogFragment() {
    /**
     * A null input gets a default LayoutParams object back, not a full-size one; otherwise the
     * same object is changed in place and returned.
     */
    private fun applyFullSizeParams(params: WindowManager.LayoutParams?): WindowManager.LayoutParams {
        if (params == null) return WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        return params
    }

    private fun applyWindowStyle(window: Window?) {
        // Without an attached context the background colour can't be resolved, so the window is
        // left unstyled.
        if (window == null || context == null) return
        window.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    ColorRes.loading_dialog_background
                )
            )
        )
        window.decorView.setPadding(0, 0, 0, 0)
        window.setGravity(Gravity.CENTER)
        window.apply {
            // The dim amount is set on the current attributes before the reassignment below;
            // because applyFullSizeParams returns that same object, the zero dim survives.
            attributes.dimAmount = 0f
            // Assigning attributes back to the window is what applies the new size and gravity.
            attributes = applyFullSizeParams(attributes)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogContext = requireActivity()
        val dialog = Dialog(dialogContext).also {
            with(it.window) {
                this?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                this?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                this?.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                applyWindowStyle(this)
                // Together with the calls below, this leaves the overlay closable only by code,
                // not by outside touch or back press.
                it.setCanceledOnTouchOutside(false)
            }
        }
        dialog.apply {
            setCancelable(false)
        }
        // The fragment's own flag is needed too, since DialogFragment applies its cancelable
        // setting to the dialog after onCreateDialog returns.
        setCancelable(false)
        return dialog
    }

    /**
     * Assigned only in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: LoadingDialogBinding

    fun showDialog(fragmentManager: FragmentManager) {
        // The tag is the class's simple name, which lets the fragment manager find the shown
        // instance.
        this.show(fragmentManager, LoadingDialog::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.loading_dialog,
            container,
            false
        )
        return binding.root
    }
}
