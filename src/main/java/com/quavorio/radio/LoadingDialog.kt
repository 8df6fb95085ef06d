/*
 * Full-window loading overlay that the user can't dismiss, shown as a DialogFragment.
 * onCreateDialog builds a plain Dialog on the hosting activity, sets window flags, styles the
 * window through setWindowStyle and getLayoutParams, and turns off every way of cancelling.
 * onCreateView then inflates the dialog_loading layout as its content. Only code can close it.
 */
package com.quavorio.radio

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {

    private lateinit var binding: DialogLoadingBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is no longer attached.
        val dialog = Dialog(requireActivity())
        dialog.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        dialog.window?.setType(1000)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setWindowStyle(dialog.window)
        // Cancelling is turned off on the Dialog and on the fragment alike, so neither back nor an
        // outside tap closes it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading, container, false)
        return binding.root
    }

    /**
     * 设置dialog相关属性
     *
     * @param window window
     */
    private fun setWindowStyle(window: Window?) {
        // This guard keeps requireContext below from throwing when the fragment has no context
        // yet.
        if (window != null && context != null) {
            window.setBackgroundDrawable(
                ColorDrawable(
                    ActivityCompat.getColor(
                        requireContext(), R.color.transparent
                    )
                )
            )
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.CENTER)
            // A dim amount of 0 leaves the screen behind the overlay undarkened.
            window.attributes.dimAmount = 0f
            // Written back after setGravity, so the BOTTOM gravity set in getLayoutParams is the
            // one the window keeps.
            window.attributes = getLayoutParams(window.attributes)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    private fun getLayoutParams(layoutParams: WindowManager.LayoutParams?): WindowManager.LayoutParams {
        // With no params, fresh default ones come back, without the full-size changes below.
        if (layoutParams == null) {
            return WindowManager.LayoutParams()
        }
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        layoutParams.width = -1
        layoutParams.height = -1
        layoutParams.gravity = Gravity.BOTTOM
        return layoutParams
    }

    /**
     * Uses a fixed tag, so the instance can be found later by that tag; nothing here checks
     * whether one is already showing.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "LoadingDialog")
    }
}
