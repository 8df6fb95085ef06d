/*
 * A yes/no question dialog that cannot be cancelled. The constructor sets up the window, inflates
 * the layout, fills the question, explanation and button labels from SkinResourcesUtils, and
 * colors the text and dividers. Each button reports the choice through OnBtnClick and then
 * dismisses: No calls onCancel and Yes calls onConfirm. So a listener has to be registered with
 * setOnBtnClickListener before either button is tapped.
 */
package com.galsaza.view.dlg

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils

import config.GlobalUIConfig

class DlgWlanConfig(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val view: View

    private val tv1: TextView
    private val tv2: TextView
    private val btnCancel: TextView
    private val btnOk: TextView
    private var callback: OnBtnClick? = null

    private var divider_h: View? = null
    private var divider: View? = null

    init {

        window!!.also {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable())
            setCancelable(false)
        }

        val lf = LayoutInflater.from(context)
        view = lf.inflate(R.layout.dlg_wlan_config, null)
        setContentView(view)

        tv1 = view.findViewById(R.id.tv1)
        tv1?.also {
            // A question mark is appended to the looked-up text, which turns the label into the
            // question the Yes and No buttons answer.
            it.text = SkinResourcesUtils.getString("newadddevice_5G_only") + "?"
        }

        tv2 = view.findViewById(R.id.tv2)
        tv2?.also {
            it.text = SkinResourcesUtils.getString("newadddevice_when_5g_only__")
        }
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnCancel?.also {
            it.text = SkinResourcesUtils.getString("playview_No")
        }
        btnOk = view.findViewById(R.id.btn_ok)
        btnOk?.also {
            it.text = SkinResourcesUtils.getString("playview_Yes")
        }


        tv1?.setTextColor(GlobalUIConfig.color_normal)
        tv2?.setTextColor(GlobalUIConfig.color_gray)

        btnCancel?.let {
            it.setTextColor(GlobalUIConfig.color_ez_theme)
            it.setOnClickListener {
                // The callback runs before dismiss, so the listener still sees the dialog showing
                // when it handles the answer.
                callback!!.onCancel()
                dismiss()
            }

        }

        btnOk?.let {
            it.setTextColor(GlobalUIConfig.color_ez_theme)
            it.setOnClickListener {
                callback!!.onConfirm()
                dismiss()
            }
        }

        divider_h = view?.findViewById(R.id.divider_h)
        divider_h?.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.36f,Color.parseColor("#3C3C43")) )
        divider = view?.findViewById(R.id.divider)
        divider?.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.36f,Color.parseColor("#3C3C43")) )
    }


    /**
     * Only the two button handlers call these, once per tap and each followed by dismiss; since
     * the dialog cannot be cancelled, the back key triggers neither method.
     */
    interface OnBtnClick {
        fun onCancel()
        fun onConfirm()
    }

    fun setOnBtnClickListener(callback: OnBtnClick) {
        this.callback = callback
    }
}
