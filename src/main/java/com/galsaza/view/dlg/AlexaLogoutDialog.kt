/*
 * A confirmation dialog for logging out, built on DevBaseDlgView with the dlg_alexa_device_logout
 * layout. The init block loads that layout. updateLayoutUI hides the close and back icons and the
 * title, fills the message with a formatted string and relabels the two buttons. Each button
 * dismisses the dialog before notifying listener: log out calls onConfirm(null) and cancel calls
 * onCancel.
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
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView

class AlexaLogoutDialog(fragmentActivity: FragmentActivity) : DevBaseDlgView(fragmentActivity) {
    init {
        init(R.layout.dlg_alexa_device_logout)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
    }

    /**
     * Empty override, so this dialog makes no change to its container background.
     */
    override fun updateDlgContainerBG(cview: View?) {

    }


    override fun updateLayoutUI(mview: View?) {
        super.updateLayoutUI(mview)
        mview?.findViewById<View>(R.id.iv_close)?.visibility = View.GONE
        mview?.findViewById<View>(R.id.iv_back)?.visibility = View.GONE
        // The title is styled and then set to GONE, so only the message and the buttons are shown.
        mview?.findViewById<TextView?>(R.id.ble_title)?.let({
            it.gravity = Gravity.NO_GRAVITY
            it.text = SkinResourcesUtils.getString("would_you_like_to_log_out")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16));
            it.visibility = View.GONE
        })

        mview?.findViewById<TextView?>(R.id.tv_content)?.let({

            // The translated product name is inserted into the format placeholder of the
            // after_logging_out string.
            val app = WAApplication.me.getString(R.string.after_logging_out)

            var anz = String.format(app, WAApplication.me.getString(R.string.android_translated_amazon_alexa))
            it.text = anz
        })

        val btn_restore = mview?.findViewById<Button>(R.id.btn_restore)
        val btn_cancel = mview?.findViewById<Button>(R.id.btn_cancel)
        val iv_back = mview?.findViewById<ImageView>(R.id.iv_back)
        // The restore button is reused as the log-out action, and the dialog is dismissed before
        // onConfirm(null) fires.
        btn_restore?.let({
            it.setText(SkinResourcesUtils.getString("log_out"))
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                dismissDialog()
                listener?.onConfirm(null)
            }
        })

        // The cancel button only closes the dialog and reports onCancel.
        btn_cancel?.let({
            it.setText(SkinResourcesUtils.getString("jbl_CANCEL"))
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                dismissDialog()
                listener?.onCancel()
            }
        })

    }

}
