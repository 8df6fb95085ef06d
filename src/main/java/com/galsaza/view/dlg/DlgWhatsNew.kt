/*
 * A notice dialog that cannot be cancelled, showing a status title, a version line and
 * release-note text, and closed only by its OK button. The constructor sets up the window,
 * inflates the layout, sets the fixed labels and colors each text view. setMessage fills the
 * version and the notes afterwards and can be called again to replace them. The OK button only
 * dismisses.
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

class DlgWhatsNew(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val view: View

    private val tv1: TextView
    private val tv2: TextView
    private val tv3: TextView
    private val btnOk: TextView

    private var callback: OnBtnClick? = null

    init {

        // requestFeature must come before setContentView below; with cancelling off, the back key
        // leaves the dialog open.
        window!!.also {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable())
            setCancelable(false)
        }

        val lf = LayoutInflater.from(context)
        view = lf.inflate(R.layout.dlg_whatsnew, null)
        setContentView(view)

        tv1 = view.findViewById(R.id.tv1)
        tv1?.also {
            it.text = SkinResourcesUtils.getString("WiiM Mini is up to date")
        }

        // tv2 and tv3 get no text here, so they show the layout's own text until setMessage is
        // called.
        tv2 = view.findViewById(R.id.tv2)
        tv3 = view.findViewById(R.id.tv3)

        btnOk = view.findViewById(R.id.btn_ok)
        btnOk?.also {
            it.text = SkinResourcesUtils.getString("OK")
        }


        tv1?.let {
            // The title takes a fixed literal color, not a GlobalUIConfig value, so it does not
            // follow changes to that config.
            it.setTextColor(Color.parseColor("#F6A21E"))

        }
        tv2?.let {
            it.setTextColor(GlobalUIConfig.color_gray)

        }

        tv3?.let {
            it.setTextColor(GlobalUIConfig.color_normal)
        }


        btnOk?.let {
            it.setTextColor(GlobalUIConfig.color_normal)
            it.setOnClickListener {
                dismiss()
            }
        }



    }

    interface OnBtnClick {
        fun onConfirm()
    }

    /**
     * Every "Zentalia." in the string is replaced, not only a leading one. For example,
     * "Zentalia.4.6.1" is shown as "V4.6.1", and other strings appear unchanged. tv3 shows
     * releasenote as given.
     */
    fun setMessage(verson: String, releasenote: String) {

        if (verson.contains("Zentalia.")) {

            tv2?.text = verson.replace("Zentalia.", "V")
        } else {
            tv2?.text = verson
        }

        tv3?.text = releasenote
    }

    fun setOnBtnClickListener(callback: OnBtnClick) {
        this.callback = callback
    }
}
