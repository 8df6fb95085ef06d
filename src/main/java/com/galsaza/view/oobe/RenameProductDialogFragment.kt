/*
 * Shows a bottom dialog with a confirmation button; tapping the button or the area outside it
 * dismisses the dialog. The views are found and wired in onStart rather than onCreateView, so the
 * lookup runs again each time the dialog starts.
 */
package com.galsaza.view.oobe

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ViewUtil

class RenameProductDialogFragment : BaseBottomDialogFragment() {
    private var rootView: View? = null

    private var touchOutsideView: View? = null

    private var btnGotIt: Button? = null

    var onCloseListener: OnCloseListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_rename_product, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")

        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.bg_opacity_overlay)))
        // Runs after the window background is set; if onStart runs again, the same listeners are
        // simply set again on the same views.
        initView()
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        btnGotIt = rootView?.findViewById(R.id.btn_got_it)
        touchOutsideView?.setOnClickListener(this)
        ViewUtil.setViewAlphaClickListener(btnGotIt)
        btnGotIt?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_touch_outside -> dismissAllowingStateLoss()
            // Both ids end in the same dismissAllowingStateLoss; no listener is notified here.
            R.id.btn_got_it -> dismissAllowingStateLoss()
        }
    }

    interface OnCloseListener {
        fun onClose()
    }
}
