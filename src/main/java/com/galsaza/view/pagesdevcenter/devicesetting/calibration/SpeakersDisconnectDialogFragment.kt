/*
 * Shows a bottom dialog saying the rear speakers are disconnected, with a recalibrate button that
 * starts disabled. onStart registers the fragment and styles the dialog, onResume binds the views,
 * and onDestroyView unregisters it, so events are handled only between those calls. Bus messages
 * carrying a rear-speaker state enable or disable the button. Close and recalibrate taps pass a
 * fast-click check and go to the listener, which decides whether to dismiss. A title set with
 * setTitleText before onResume replaces the default tip text.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import com.galsaza.utils.ClickHelper
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.oobe.BaseBottomDialogFragment
import com.galsaza.view.pagesdevcenter.devicesetting.JBLRearSpeakerVolume
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpeakersDisconnectDialogFragment : BaseBottomDialogFragment() {
    private var rootView: View? = null
    private var touchOutsideView: View? = null
    private var mTitleStr: String? = null
    private var ivImage: ImageView? = null
    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var btnRecalibrate: ComponentButton? = null
    private var listener: IOnDlgBtnClickListener? = null

    companion object {
        var TAG: String = SpeakersDisconnectDialogFragment::class.java.simpleName
        /**
         * Only these two values change the button in updateBtnEnableStatus; any other int leaves
         * it as it is.
         */
        const val DISABLE = 0
        const val ENABLED = 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_re_calibration, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        return rootView
    }

    override fun onStart() {
        super.onStart()
        LogsUtil.d("Device", "$TAG onStart()")
        register()
        dialog?.let {
            val window: Window? = it.window

            // With cancel turned off, the back key cannot close the dialog, so it closes only
            // through dismiss, usually called from the listener.
            it.setCancelable(false)
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ActivityCompat.getColor(
                        requireContext(), R.color.bg_opacity_overlay
                    )
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        LogsUtil.d("Device", "$TAG onResume()")
        // initView runs on every resume, so the button goes back to disabled after each resume
        // until the next state message comes in.
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogsUtil.d("Device", "$TAG onDestroyView()")
        unregister()
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        ivClose = rootView?.findViewById(R.id.iv_close)
        ivImage = rootView?.findViewById(R.id.iv_image)
        tvTitle = rootView?.findViewById(R.id.tv_title)
        btnRecalibrate = rootView?.findViewById(R.id.btn_recalibrate)
        ivClose?.setOnClickListener(this)
        btnRecalibrate?.setOnClickListener(this)
        btnRecalibrate?.isEnabled = false
        btnRecalibrate?.isClickable = false
        btnRecalibrate?.alpha = 0.5f

        // A title set through setTitleText wins. It must be set before onResume to show on the
        // first display.
        val titleStr = mTitleStr ?: SkinResourcesUtils.getString("rear_speakers_disconnected_tips")
        tvTitle?.text = titleStr
        val drawable = SkinResourcesUtils.getDrawable("icon_speakers_disconnected")
        // If the skin has no such drawable, the image keeps whatever the layout sets.
        drawable?.let {
            ivImage?.setImageDrawable(drawable)
        }
    }

    override fun dismiss() {
        dialog?.let {
            // super.dismiss is called only when the dialog is on screen, so calling dismiss on a
            // dialog that is hidden or not yet shown does nothing.
            if (it.isShowing) {
                super.dismiss()
            }
        }
        activity?.supportFragmentManager?.run {

        } ?: LogsUtil.i("Device", "$TAG:dismiss supportFragmentManager is null")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevItemEvent(item: MessageDataItem?) {
        LogsUtil.i("Device", "$TAG:onDevItemEvent ${item?.obj}")
        item?.let { msg ->
            when (val message = msg.obj) {
                is JBLRearSpeakerVolume -> {
                    // Only rear-speaker state messages count, and messages with any other type or
                    // payload are ignored. The status "detached" enables recalibration, and any
                    // other status, including null, disables it.
                    if (message.subscribe_type == "subscript_rear_speaker_state") {
                        if (message.status == "detached") {
                            updateBtnEnableStatus(ENABLED)
                        } else {
                            updateBtnEnableStatus(DISABLE)
                        }
                    }
                }
            }
        }
    }

    private fun updateBtnEnableStatus(status: Int) {
        when (status) {
            DISABLE -> {
                btnRecalibrate?.isEnabled = false
                btnRecalibrate?.isClickable = false
                btnRecalibrate?.alpha = 0.5f
            }

            ENABLED -> {
                btnRecalibrate?.isEnabled = true
                btnRecalibrate?.isClickable = true
                btnRecalibrate?.alpha = 1f
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                // isFastClick drops rapid repeat taps, so a double tap reaches the listener at
                // most once.
                if (!ClickHelper.isFastClick()) {
                    listener?.onDismiss()
                }
            }

            R.id.btn_recalibrate -> {
                if (!ClickHelper.isFastClick()) {
                    listener?.onReCalibrate()
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any earlier add of this same instance is removed in its own commit first, so the add in
        // super.show does not find the fragment already added.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }

    fun setDlgBtnClickListener(listener: IOnDlgBtnClickListener) {
        this.listener = listener
    }

    fun setTitleText(titleStr: String) {
        this.mTitleStr = titleStr
    }

    interface IOnDlgBtnClickListener {
        fun onDismiss()
        fun onReCalibrate()
    }

    interface OnBtnEnableStatusListener{
        fun isEnable(): Int
    }
}
