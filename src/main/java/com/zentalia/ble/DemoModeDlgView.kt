/*
 * Binds a small dialog with a close icon and an OK button. The close icon dismisses the dialog and
 * then calls onCancel. OK dismisses it and then calls onConfirm with null. Both buttons get a
 * fade-on-press effect from ViewUtil, and the title is set in a semibold font with its padding
 * removed.
 */
package com.zentalia.ble

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.utils.ViewUtil

open class DemoModeDlgView(activity: FragmentActivity) : BLESetupBaseView(activity) {

    init {
        init(R.layout.layout_demo_mode_dlg_view)
    }

    /**
     * Left empty so this dialog applies no overlay tint to its container.
     */
    override fun updateDlgContainerBG(rootView: View?) {

    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        val ivClose: ImageView? = rootView?.findViewById(R.id.iv_close)
        ivClose?.apply {
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                // The dialog is dismissed before listener is told, so the callback runs with the
                // dialog already closing.
                dismissDialog()
                listener?.onCancel()
            }
        }
        val tvTitle: TextView? = rootView?.findViewById(R.id.ble_title)
        tvTitle?.apply {
            this.text = "Please put the DUT into demo mode first."
            this.text = "Please have the DUT exit demo mode first."
            this.setPadding(0,0,0,0)
            this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }
        val tvConfirm: Button? = rootView?.findViewById(R.id.btn_ok)
        tvConfirm?.apply {
            this.text = SkinResourcesUtils.getString("raltator_devicelist_Confirm")
            this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                dismissDialog()
                listener?.onConfirm(null)
            }
        }
    }
}
