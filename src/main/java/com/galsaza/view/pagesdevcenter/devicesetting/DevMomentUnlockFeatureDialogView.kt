/*
 * Shows a dialog with a caller-supplied title and info text, a close icon, and an enable button.
 * The enable button reports a confirm to the inherited listener and then dismisses the dialog. The
 * container's background is redrawn as a solid card color with rounded top corners. Set strTitle
 * and strInfo1 before updateLayoutUI reads them.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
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

class DevMomentUnlockFeatureDialogView(fragmentActivity: FragmentActivity)
    : DevBaseDlgView(fragmentActivity){

    /**
     * Read only inside updateLayoutUI; a null value leaves the title or label empty.
     */
    var strTitle : String? = null
    var strInfo1 : String? = null

    init {
        init(R.layout.layout_moment_unloack_feature_view)
        LogsUtil.i("UI", "page=" + this::class.java.simpleName + ":onCreate")
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)

        rootView?.findViewById<ImageView>(R.id.iv_close)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                dismissDialog()
            }
        }

        // INVISIBLE keeps the back icon's space in the layout, so the title does not shift.
        rootView?.findViewById<ImageView>(R.id.iv_back)?.apply {
            visibility = View.INVISIBLE
        }

        rootView?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = strTitle
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }

        // GONE removes the logo and its space from the layout.
        rootView?.findViewById<ImageView>(R.id.iv_logo)?.apply {
            visibility = View.GONE
        }

        rootView?.findViewById<TextView>(R.id.tv_label_1)?.apply {
            text = strInfo1
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        // The listener is notified before the dialog is dismissed, and null is passed because no
        // value goes with the confirm.
        rootView?.findViewById<Button>(R.id.btn_enable)?.apply {
            text = SkinResourcesUtils.getString("moment_connect_wifi")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            ViewUtil.setViewAlphaClickListener(this)
            setOnClickListener {
                listener?.onConfirm(null)
                dismissDialog()
            }
        }
    }

    /**
     * Changes the container's existing GradientDrawable in place; if the container or its
     * background is missing, nothing is changed.
     */
    override fun updateDlgContainerBG(cview: View?) {
        cview?.let {
            val containerView = it.findViewById(R.id.container) as RelativeLayout?
            containerView?.let {
                val gradientDrawable = it.background as GradientDrawable?
                gradientDrawable?.let {
                    // Three equal colors give an even, unshaded fill.
                    gradientDrawable.setColors(
                        intArrayOf(
                            WAApplication.mResources.getColor(R.color.bg_card),
                            WAApplication.mResources.getColor(R.color.bg_card),
                            WAApplication.mResources.getColor(R.color.bg_card)
                        )
                    )
                    var cor= WAApplication.mResources.getDimension(R.dimen.width_15)
                    // The array holds x,y radius pairs for the top-left, top-right, bottom-right
                    // and bottom-left corners. So only the top two corners are rounded, by
                    // width_15, and the bottom edge stays square.
                    gradientDrawable?.setCornerRadii(
                        floatArrayOf(
                            cor,cor,
                            cor,cor,
                            0f,0f,
                            0f,0f
                        )
                    )
                    // Sets the same drawable again as the container's background.
                    containerView.background = gradientDrawable
                }
            }
        }
    }

}
