/*
 * Shows a bottom dialog saying the rear speakers are reversed. It uses the same layout and flow as
 * the disconnect dialog, but its recalibrate button is always enabled and it listens for no
 * events. onStart styles the dialog, onResume binds the views, and close and recalibrate taps pass
 * a fast-click check before reaching the listener. A title set with setTitleText before onResume
 * replaces the default tip.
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
import com.galsaza.utils.ClickHelper
import com.galsaza.view.component.ComponentButton
import com.galsaza.view.oobe.BaseBottomDialogFragment

class SpeakersReversedDialogFragment : BaseBottomDialogFragment() {
    private var rootView: View? = null
    private var touchOutsideView: View? = null
    private var mTitleStr: String? = null
    private var ivImage: ImageView? = null
    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var btnRecalibrate: ComponentButton? = null
    private var listener: IOnDlgBtnClickListener? = null

    companion object {
        var TAG: String = SpeakersReversedDialogFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_re_calibration, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        return rootView
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            val window: Window? = it.window

            // Back presses do not close the dialog, so closing depends on the listener calling
            // dismiss.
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
        // Views are bound again on each resume, and the title is read from mTitleStr each time.
        initView()
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        ivClose = rootView?.findViewById(R.id.iv_close)
        ivImage = rootView?.findViewById(R.id.iv_image)
        tvTitle = rootView?.findViewById(R.id.tv_title)
        btnRecalibrate = rootView?.findViewById(R.id.btn_recalibrate)
        ivClose?.setOnClickListener(this)
        btnRecalibrate?.setOnClickListener(this)
        // No state message gates this dialog, so recalibration is offered right away at full
        // opacity.
        btnRecalibrate?.isEnabled = true
        btnRecalibrate?.isClickable = true
        btnRecalibrate?.alpha = 1f

        // A custom title replaces the skin string only if set before onResume runs.
        val titleStr = mTitleStr ?: SkinResourcesUtils.getString("rear_speakers_reversed_tips_2")
        tvTitle?.text = titleStr
        val drawable = SkinResourcesUtils.getDrawable("icon_speakers_reversed")
        drawable?.let {
            ivImage?.setImageDrawable(drawable)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                // isFastClick drops rapid repeat taps. Neither branch dismisses the dialog itself,
                // so that is left to the listener.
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
        // Removing this instance in its own commit first stops super.show from adding a fragment
        // that is already added.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }

    override fun dismiss() {
        dialog?.let {
            // super.dismiss runs only while the dialog is showing, so calling dismiss again does
            // nothing.
            if (it.isShowing) {
                super.dismiss()
            }
        }
        activity?.supportFragmentManager?.run {

        } ?: LogsUtil.i("Device", "$TAG:dismiss supportFragmentManager is null")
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
}
