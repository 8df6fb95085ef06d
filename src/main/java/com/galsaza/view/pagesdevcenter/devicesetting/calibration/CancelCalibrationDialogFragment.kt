/*
 * Shows a bottom dialog that asks the user whether to cancel calibration or stay in it. The layout
 * is inflated in onCreateView, and its views are found and wired in onResume. Button taps are
 * filtered by a fast-click check and then passed to the listener set through
 * setDlgBtnClickListener.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ClickHelper
import com.galsaza.view.oobe.BaseBottomDialogFragment

class CancelCalibrationDialogFragment : BaseBottomDialogFragment(), View.OnClickListener{

    companion object {
        var TAG: String = CancelCalibrationDialogFragment::class.java.simpleName
    }

    private var rootView: View? = null
    private var touchOutsideView: View? = null
    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var btnCancel: Button? = null
    private var btnStay: Button? = null
    /**
     * Stays null until setDlgBtnClickListener is called, and taps made before that are dropped.
     */
    private var listener: IOnDlgBtnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null parent means the container's layout params are not applied to the inflated root.
        rootView =  LayoutInflater.from(context).inflate(R.layout.dialog_fragment_cancel_calibration, null)
        LogsUtil.i("UI", "page=${this.javaClass.simpleName}:onCreate")
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Back presses and outside touches do not close the dialog, so only the two buttons
            // lead anywhere.
            dialog.setCancelable(false)
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ActivityCompat.getColor(requireContext(), R.color.bg_opacity_overlay)
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so view lookups and click wiring are repeated each time; rootView
        // must already be set by onCreateView.
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // This removal is committed before show's own add transaction, so the same instance is
        // taken out of the manager before being added again.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }

    override fun dismiss() {
        val dialog = dialog
        // Calls super.dismiss only while the dialog is showing; otherwise dismiss does nothing
        // here.
        if (dialog != null && dialog.isShowing) {
            super.dismiss()
        }
        val activity = activity
        if (activity?.supportFragmentManager == null) {
            LogsUtil.i("Device", "$TAG:dismiss supportFragmentManager is null")
        }
    }

    private fun initView() {
        touchOutsideView = rootView?.findViewById(R.id.view_touch_outside)
        tvTitle = rootView?.findViewById(R.id.tv_title)
        btnCancel = rootView?.findViewById(R.id.btn_cancel)
        btnStay = rootView?.findViewById(R.id.btn_stay)
        btnCancel?.setOnClickListener(this)
        btnStay?.setOnClickListener(this)
        // The title is the two skin strings joined with a single space.
        tvTitle?.text = SkinResourcesUtils.getString("jbl_Cancel_Calibration__")
            .plus(" ")
            .plus(SkinResourcesUtils.getString("jbl_To_Calibrate_later__find_the__Calibration__option_from_product_control_page_"))
    }

    override fun onClick(v: View?) {
        val id = v?.id

        when (id) {
            R.id.btn_cancel -> {
                // Rapid repeat taps are ignored, so the callback fires at most once per burst.
                if (!ClickHelper.isFastClick()) {
                    listener?.onCancel()
                }
            }
            R.id.btn_stay -> {
                if (!ClickHelper.isFastClick()) {
                    listener?.onStay()
                }
            }
        }
    }

    fun setDlgBtnClickListener(listener: IOnDlgBtnClickListener) {
        this.listener = listener
    }

    interface IOnDlgBtnClickListener {
        fun onCancel()
        fun onStay()
    }
}
