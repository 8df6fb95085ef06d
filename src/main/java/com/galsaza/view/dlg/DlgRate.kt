/*
 * A rating prompt with two buttons that cannot be cancelled. The constructor inflates the layout,
 * fills the texts through SkinResourcesUtils lookups, colors them from GlobalUIConfig and tints
 * both dividers. Cancel only dismisses. OK calls the registered OnBtnClick.onConfirm and then
 * dismisses, so setOnBtnClickListener has to be called before the user can tap OK.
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

class DlgRate(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val view: View

    private val tv1: TextView
    private val tv2: TextView
    private val btnCancel: TextView
    private val btnOk: TextView

    private var callback: OnBtnClick? = null

    private var divider_h: View? = null
    private var divider: View? = null


    init {
        // Android needs requestFeature to run before setContentView, so the window setup comes
        // first; the empty ColorDrawable replaces the theme's window background.
        window!!.also {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable())
            // With cancelling turned off, the back key does not close the dialog; only the two
            // buttons do.
            setCancelable(false)
        }

        val lf = LayoutInflater.from(context)
        view = lf.inflate(com.galsaza.R.layout.dlg_rate, null)
        setContentView(view)

        tv1 = view.findViewById(R.id.tv1)
        tv1?.also {
            it.text = SkinResourcesUtils.getString("Your opinion is very important to us!")
        }

        tv2 = view.findViewById(R.id.tv2)
        tv2?.also {
            it.text = SkinResourcesUtils.getString("If you love using WiiM Home app, would you mind rating our app on the Google Play?")
        }
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnCancel?.also {
            it.text = SkinResourcesUtils.getString("No, thanks")
        }
        btnOk = view.findViewById(R.id.btn_ok)
        btnOk?.also {
            it.text = SkinResourcesUtils.getString("Rate our app")
        }


        tv1?.setTextColor(GlobalUIConfig.color_normal)
        tv2?.setTextColor(GlobalUIConfig.color_gray)

        btnCancel?.also {
            it.setTextColor(GlobalUIConfig.color_ez_theme)
            it.setOnClickListener {
                dismiss()
            }
        }

        btnOk?.also {
            it.setTextColor(GlobalUIConfig.color_ez_theme)
            it.setOnClickListener {
                // onConfirm runs before dismiss, so the callback still sees the dialog showing.
                callback!!.onConfirm()
                dismiss()
            }
        }

        divider_h = view?.findViewById(R.id.divider_h)
        // Both dividers get the same color from getColorWithAlpha with the same arguments, so they
        // always match.
        divider_h?.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.36f,Color.parseColor("#3C3C43")) )
        divider = view?.findViewById(R.id.divider)
        divider?.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.36f,Color.parseColor("#3C3C43")) )
    }

    interface OnBtnClick {
        fun onConfirm()
    }

    fun setOnBtnClickListener(callback: OnBtnClick) {
        this.callback = callback
    }
}
