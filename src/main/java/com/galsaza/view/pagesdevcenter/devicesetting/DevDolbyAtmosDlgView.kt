/*
 * Shows a one-button notice that the device supports a surround audio feature. updateLayoutUI
 * hides the close and back icons and sets a skinned logo. It then fills a scrollable label with
 * the device's friendly name and makes the single button dismiss the dialog. No listener is
 * called, so closing the dialog is its only effect.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ViewUtil

class DevDolbyAtmosDlgView(fragmentActivity: FragmentActivity) : DevBaseDlgView(fragmentActivity) {

    init {
        init(R.layout.layout_dolby_atmos_dlg_view)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")//页面初始化日志打印
    }

    /**
     * Left empty, so the container background stays as the layout defines it.
     */
    override fun updateDlgContainerBG(cview: View?) {}

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        //close
        rootView?.findViewById<ImageView>(R.id.iv_close)?.let { iv_close->
            iv_close.visibility = View.INVISIBLE
        }
        //back
        rootView?.findViewById<ImageView>(R.id.iv_back)?.let { iv_back->
            iv_back.visibility = View.INVISIBLE
        }
        //logo
        rootView?.findViewById<ImageView>(R.id.iv_logo)?.let { iv_logo->
            iv_logo.setImageDrawable(SkinResourcesUtils.getDrawable("jbl_icon_atmos_logo"))
        }

        //Label 1
        rootView?.findViewById<TextView>(R.id.tv_label_1)?.let { tv_label_1 ->
            tv_label_1.text = String.format(tv_label_1.context.getString(R.string.raltator_jbl____supports_Dolby_Atmos___When_there_is_Dolby_source_input__Dolby_Atmos_effect_will_be_automatically), authDevice?.friendlyName)
            tv_label_1.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            // With ScrollingMovementMethod the label scrolls its own text when that text is taller
            // than the view. This only works if the view's height is limited in the layout.
            tv_label_1.setMovementMethod(ScrollingMovementMethod.getInstance())
        }
        //GOT IT
        rootView?.findViewById<Button>(R.id.btn_enable)?.let { btn_enable ->
            btn_enable.text = SkinResourcesUtils.getString("jbl_GOT_IT")
            btn_enable.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            ViewUtil.setViewAlphaClickListener(btn_enable)
            // The button only dismisses the dialog and sends no confirmation to a listener.
            btn_enable.setOnClickListener {
                dismissDialog()
            }
        }
    }


}
