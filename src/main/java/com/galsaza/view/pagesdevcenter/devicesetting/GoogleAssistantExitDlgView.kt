/*
 * Builds and styles a confirm-or-cancel dialog on top of DevBaseDlgView. Construction gives the
 * layout resource to the base class's init and logs the page creation. updateLayoutUI restyles the
 * inflated views, and updateDlgContainerBG recolors the container's own background drawable. Both
 * buttons close the dialog first and only then report the choice through the inherited listener:
 * enable goes to onConfirm and cancel goes to onCancel.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.GradientDrawable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil

import config.GlobalUIConfig

class GoogleAssistantExitDlgView(fragmentActivity: FragmentActivity) : DevBaseDlgView(fragmentActivity) {
    init {
        init(R.layout.layout_google_assistant_exit_dlg_view)
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)

        // INVISIBLE, not GONE, hides the close and back icons while they still take up their space
        // in the layout.
        rootView?.findViewById<ImageView>(R.id.iv_close)?.visibility = View.INVISIBLE
        rootView?.findViewById<ImageView>(R.id.iv_back)?.visibility = View.INVISIBLE
        rootView?.findViewById<TextView>(R.id.tv_title)?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }
        rootView?.findViewById<ImageView>(R.id.iv_logo)?.apply {
            this.setImageDrawable(SkinResourcesUtils.getDrawable("jbl_icon_moment_logo"))
        }
        rootView?.findViewById<TextView>(R.id.tv_label_1)?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            // The scrolling movement method lets the label scroll through text that is longer than
            // its box.
            this.movementMethod = ScrollingMovementMethod.getInstance()
        }

        rootView?.findViewById<Button>(R.id.btn_enable)?.apply {
            // The background is a skinned drawable tinted with the normal button color from
            // GlobalUIConfig.
            val re = SkinResourcesUtils.getSingleTintDrawable("btn_background_bg_s1", GlobalUIConfig.color_btn_normal)
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            this.background = re
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                dismissDialog()
                // onConfirm receives null, and when listener is null only the dialog closes.
                listener?.onConfirm(null)
            }
        }

        rootView?.findViewById<Button>(R.id.btn_cancel)?.apply {
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                dismissDialog()
                listener?.onCancel()
            }
        }
    }

    override fun updateDlgContainerBG(cview: View?) {
        if (cview == null)
            return
        val layout = cview.findViewById<RelativeLayout>(R.id.container) ?: return
        // Returns without change when the container or its background is missing; a background
        // that is present must be a GradientDrawable for the cast.
        val m_drawable = layout.background as GradientDrawable? ?: return
        m_drawable.colors = intArrayOf(
            WAApplication.mResources.getColor(R.color.bg_surface),
            WAApplication.mResources.getColor(R.color.bg_surface),
            WAApplication.mResources.getColor(R.color.bg_surface)
        )
        // Round only the top corners
        val nRadii = WAApplication.mResources.getDimension(R.dimen.width_15)
        // cornerRadii holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so the first four values give the top corners the width_15 radius and the four zeros
        // keep the bottom corners square.
        m_drawable.cornerRadii = floatArrayOf(nRadii, nRadii, nRadii, nRadii, 0f, 0f, 0f, 0f)
        layout.background = m_drawable
    }
}
