/*
 * Shows a bottom dialog offering assistant setup, which either closes or hands off to an external
 * app's setup screen chosen by package name and deep link. The outside area, the close icon and
 * the Back key each dismiss the dialog and then notify onCloseListener. The setup button dismisses
 * it, notifies the setup listener and opens the external screen. Both listeners are optional and
 * are skipped when unset.
 */
package com.galsaza.view.oobe

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.UIUtils

class SetupGVANormalDialogFragment : BaseBottomDialogFragment() {
    private var rootView: View? = null

    private var touchOutsideView: View? = null

    private var ivClose: ImageView? = null
    private var btnSetup: Button? = null
    var onCloseListener: OnCloseListener? = null
    private var mOnSetupListener: OnSetupListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_setup_gva_normal, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")

        initView()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, where the dialog exists. Returning true for Back consumes the key, so
        // the dialog's own cancel does not also run and dismissal takes the same path as the close
        // icon.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss()
                    onCloseListener?.onClose()
                    return true
                }
                // Any other key is left to the dialog's normal handling.
                return false
            }
        })
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.bg_opacity_overlay)))
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        ivClose = rootView?.findViewById(R.id.iv_close)
        btnSetup = rootView?.findViewById(R.id.btn_set_up)
        btnSetup?.setOnClickListener(this)
        touchOutsideView?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close listener is called after dismissal is requested, so the owner learns of
            // the close when the dialog is already on its way out.
            R.id.view_touch_outside, R.id.iv_close -> {
                dismissAllowingStateLoss()
                onCloseListener?.onClose()
            }
            R.id.btn_set_up -> {
                dismissAllowingStateLoss()
                mOnSetupListener?.onSetup()
                // Runs after dismissal and the setup callback. The package name and deep link
                // choose the external setup screen.
                UIUtils.openAppPage(context, "com.google.android.apps.chromecast.app", "googlehome://setup/device/choose-home")
            }
        }
    }

    interface OnCloseListener {
        fun onClose()
    }

    interface OnSetupListener {
        fun onSetup()
    }

    /**
     * The setup field is private, unlike onCloseListener, so this setter is the only way to set
     * it.
     */
    fun setOnSetupListener(onSetupListener: OnSetupListener){
        this.mOnSetupListener = onSetupListener
    }
}
