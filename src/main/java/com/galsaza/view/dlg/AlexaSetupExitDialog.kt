/*
 * A prompt that reuses the logout dialog layout to ask whether to continue setup when Alexa is not
 * enabled on the product. Unlike the logout dialog, it keeps the title visible with a semibold 16
 * font. It restyles both buttons: continue gets a filled background with inverse text, and exit
 * stays plain. Both buttons dismiss the dialog first, then continue calls onConfirm(null) and exit
 * calls onCancel on listener.
 */
package com.galsaza.view.dlg

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.quavorio.bar.app.R
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView

class AlexaSetupExitDialog(fragmentActivity: FragmentActivity) : DevBaseDlgView(fragmentActivity) {
    init {
        init(R.layout.dlg_alexa_device_logout)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
    }

    /**
     * Empty override, so no container background change is made here.
     */
    override fun updateDlgContainerBG(cview: View?) {}


    override fun updateLayoutUI(mview: View?) {
        super.updateLayoutUI(mview)
        mview?.findViewById<View>(R.id.iv_close)?.visibility = View.GONE
        mview?.findViewById<View>(R.id.iv_back)?.visibility = View.GONE
        // This title stays visible, unlike in AlexaLogoutDialog.
        mview?.findViewById<TextView?>(R.id.ble_title)?.let({
            it.gravity = Gravity.NO_GRAVITY
            it.text = it.context.resources.getString(R.string.continue_setup)
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16));
        })

        mview?.findViewById<TextView?>(R.id.tv_content)?.let({
            it.text = it.context.resources.getString(R.string.alexa_is_not_enabled_on_this_product)
        })

        val btn_restore = mview?.findViewById<Button>(R.id.btn_restore)
        val btn_cancel = mview?.findViewById<Button>(R.id.btn_cancel)
        val iv_back = mview?.findViewById<ImageView>(R.id.iv_back)
        // The restore button becomes the primary continue action, with a filled drawable
        // background and inverse foreground text color.
        btn_restore?.let({
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14));
            it.text = it.context.resources.getString(R.string.jbl_continue)
            it.background = ResourceUtils.getDrawable(R.drawable.btn_background_bg_s1)
            it.setTextColor(ColorUtils.getColor(R.color.fg_inverse))
        })

        // The cancel button becomes exit, with the same font and size but no background change.
        btn_cancel?.let({
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14));
            it.text = it.context.resources.getString(R.string.raltator_jbl_EXIT)
        })
        iv_back?.visibility = View.GONE
        ViewUtil.setViewAlphaClickListener(btn_cancel)
        ViewUtil.setViewAlphaClickListener(btn_restore)

        // Dismissal happens before the listener call in both handlers, so the listener runs with
        // the dialog already closed.
        btn_cancel?.setOnClickListener {
            dismissDialog()
            listener?.onCancel()
        }

        btn_restore?.setOnClickListener {
            dismissDialog()
            listener?.onConfirm(null)
        }

    }

}
