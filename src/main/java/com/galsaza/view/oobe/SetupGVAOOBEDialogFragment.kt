/*
 * Shows a bottom dialog urging the user to finish assistant setup in an external app, reached by
 * package name and deep link. At start, the tips text is filled from a skin string formatted with
 * the application name. Tapping outside or the close icon does not close the dialog at once; it
 * opens a GoogleAssistantExitDlgView. Confirming there leads to the same external setup screen,
 * and cancelling closes this dialog and notifies onCloseListener. The setup button and the confirm
 * both first check ClickHelper.isFastClick, so a tap it flags is ignored.
 */
package com.galsaza.view.oobe

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ClickHelper
import com.galsaza.utils.UIUtils
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import com.galsaza.view.pagesdevcenter.devicesetting.GoogleAssistantExitDlgView

class SetupGVAOOBEDialogFragment : BaseBottomDialogFragment() {
    private var rootView: View? = null

    private var touchOutsideView: View? = null

    private var ivClose: ImageView? = null
    private var btnSetup: Button? = null
    var onCloseListener: OnCloseListener? = null
    private var mOnSetupListener: OnSetupListener? = null
    private var googleAssistantExitDlgView: GoogleAssistantExitDlgView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_set_up_gva_oobe, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")

        return rootView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.bg_regular_opacity_80)))
        // Views are looked up in onStart, after the window background is set; each start reformats
        // the tips and rebinds the listeners.
        initView()
    }

    private fun initView() {
        val tv_tips = rootView?.findViewById<TextView>(R.id.tv_tips)
        tv_tips?.let {
            val tips = SkinResourcesUtils.getString("don_t_forget_to_return_to_the_jbl_one_app_for_audio_settings_when_you_re_done")
            // The skin string is a format pattern whose placeholder takes the application name; a
            // pattern with one %s yields the sentence with the name in its place.
            val tipsShow = String.format(tips, it.context.getString(R.string.applicationName))
            it.text = tipsShow
        }
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        ivClose = rootView?.findViewById(R.id.iv_close)
        btnSetup = rootView?.findViewById(R.id.btn_set_up)
        btnSetup?.setOnClickListener(this)
        touchOutsideView?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_touch_outside, R.id.iv_close -> {

                // While an exit dialog is still showing, further outside or close taps do nothing,
                // so exit dialogs do not stack.
                if (googleAssistantExitDlgView != null && googleAssistantExitDlgView?.isShowing() == true) return

                // A new exit dialog is built each time the earlier one is no longer showing. With
                // no attached activity it stays null, and the listener and show calls below are
                // skipped.
                googleAssistantExitDlgView = activity?.let {
                    GoogleAssistantExitDlgView(it)
                }

                googleAssistantExitDlgView?.setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
                    // Confirm does not call onCloseListener: this dialog goes away and the
                    // external setup screen opens instead.
                    override fun onConfirm(obj: Any?) {
                        if (ClickHelper.isFastClick())
                            return
                        dismissAllowingStateLoss()
                        UIUtils.openAppPage(context, "com.google.android.apps.chromecast.app", "googlehome://setup/device/choose-home")
                    }

                    // Cancel ends the flow: this dialog is dismissed and the owner is told through
                    // onCloseListener.
                    override fun onCancel() {
                        dismissAllowingStateLoss()
                        onCloseListener?.onClose()
                    }
                })
                googleAssistantExitDlgView?.show()
            }
            R.id.btn_set_up -> {
                // A tap that ClickHelper flags as fast returns before any dismissal, callback or
                // app launch.
                if (ClickHelper.isFastClick())
                    return
                dismissAllowingStateLoss()
                // The order is dismiss, then notify the setup listener, then open the external
                // setup screen.
                mOnSetupListener?.onSetup()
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

    fun setOnSetupListener(onSetupListener: OnSetupListener){
        this.mOnSetupListener = onSetupListener
    }
}
