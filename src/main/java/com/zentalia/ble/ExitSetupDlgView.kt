/*
 * Binds the exit-setup confirmation dialog and logs its creation. The layout's header is hidden,
 * then the title, the question text and two buttons are filled from skin strings. Closing or
 * choosing STAY keeps the user in setup: both dismiss the dialog and call onCancel. EXIT dismisses
 * the dialog and calls onConfirm with null. So a listener should treat confirm as leaving setup
 * and cancel as staying.
 */
package com.zentalia.ble

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ViewUtil

open class ExitSetupDlgView(activity: FragmentActivity) : BLESetupBaseView(activity) {

    init {
        init(R.layout.layout_exit_setup_dlg_view)
        // The base init has already been requested here, so the log marks that the dialog was
        // built for this page.
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName  + ":onCreate");
    }

    /**
     * Empty, so the container keeps the layout's own background instead of the base overlay tint.
     */
    override fun updateDlgContainerBG(rootView: View?) {

    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        val constraintLayout: ConstraintLayout? = rootView?.findViewById(R.id.vheader)
        // The header bar in the shared layout is removed, so the title row below it starts at the
        // top.
        constraintLayout?.visibility = View.GONE
        val ivClose: ImageView? = rootView?.findViewById(R.id.iv_close)
        ivClose?.apply {
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                dismissDialog()
                listener?.onCancel()
            }
        }
        val tvTitle: TextView? = rootView?.findViewById(R.id.ble_title)
        tvTitle?.apply {
            this.text = SkinResourcesUtils.getString("jbl_Exit_Setup__")
            this.setPadding(0,0,0,0)
            this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }
        val tvLabel: TextView? = rootView?.findViewById(R.id.tv_label_1)
        tvLabel?.apply {
            this.text = SkinResourcesUtils.getString("jbl_do_you_want_to_exit_the_set_up_process_now_you_can_do_it_later_in_add_product_page_2")
            this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        // Despite its id, btn_enable is labelled STAY and maps to onCancel.
        val tvConfirm: Button? = rootView?.findViewById(R.id.btn_enable)
        tvConfirm?.apply {
            this.text = SkinResourcesUtils.getString("jbl_STAY")
            this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                dismissDialog()
                listener?.onCancel()
            }
        }
        val tvCancel: Button? = rootView?.findViewById(R.id.btn_cancel)
        tvCancel?.apply {
            this.text = SkinResourcesUtils.getString("jbl_EXIT")
            this.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // Clearing the background makes EXIT draw as a text-only button next to the filled
            // STAY button.
            this.background = null
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                // btn_cancel is the exit action, so it reports onConfirm rather than onCancel.
                dismissDialog()
                listener?.onConfirm(null)
            }
        }
    }
}
