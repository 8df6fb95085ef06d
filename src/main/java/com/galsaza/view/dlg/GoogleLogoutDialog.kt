/*
 * Builds a confirmation dialog that asks whether to log out and reports the user's choice through
 * the inherited listener. The constructor inflates the layout. The base class then calls
 * updateLayoutUI, which fills in the texts and wires the two buttons. Both buttons dismiss the
 * dialog before notifying the listener: log out calls onConfirm(null) and cancel calls onCancel.
 */
package com.galsaza.view.dlg

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView

class GoogleLogoutDialog(fragmentActivity: FragmentActivity) : DevBaseDlgView(fragmentActivity) {

    init {
        init(R.layout.dlg_alexa_device_logout)
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        // Both header icons are hidden, so the two buttons below are the way out of this dialog's
        // own views.
        rootView?.findViewById<View>(R.id.iv_close)?.visibility = View.GONE
        rootView?.findViewById<View>(R.id.iv_back)?.visibility = View.GONE
        val tv_title: TextView? = rootView?.findViewById(R.id.ble_title)
        tv_title?.apply {
            gravity = Gravity.NO_GRAVITY
            text = SkinResourcesUtils.getString("would_you_like_to_log_out")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX,WAApplication.mResources.getDimension(R.dimen.font_16))
            // The title is styled here but then hidden, so only the message and the buttons are
            // shown.
            visibility = View.GONE
        }

        val contentTv: TextView? = rootView?.findViewById(R.id.tv_content)
        contentTv?.apply {
            var str = WAApplication.me.getString(R.string.after_logging_out)
            // The message resource is a format pattern, and its placeholder is filled with the
            // assistant name string.
            str = String.format(str, WAApplication.me.getString(R.string.raltator_google_assistant))
            text = str
        }
        val logoutTv = rootView?.findViewById<Button>(R.id.btn_restore)
        val cancel = rootView?.findViewById<Button>(R.id.btn_cancel)
        val closeIv: ImageView? = rootView?.findViewById(R.id.iv_back)
        logoutTv?.apply {
            text = SkinResourcesUtils.getString("log_out")
            ViewUtil.setViewAlphaClickListener(this)
            setOnClickListener{
                // The dialog is dismissed before the listener runs, so whatever the listener opens
                // next appears without this dialog on top.
                dismissDialog()
                listener?.onConfirm(null)
            }
        }
        cancel?.apply{
            text = SkinResourcesUtils.getString("jbl_CANCEL")
            ViewUtil.setViewAlphaClickListener(this)
            setOnClickListener {
                dismissDialog()
                listener?.onCancel()
            }
        }
    }

    /**
     * Overridden with an empty body, so no container background is applied here.
     */
    override fun updateDlgContainerBG(cview: View?) {
    }


}
