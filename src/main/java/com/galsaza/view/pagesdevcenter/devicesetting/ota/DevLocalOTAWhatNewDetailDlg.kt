/*
 * Dialog that shows the firmware version and release notes taken from a CheckFWResp, with a close
 * button. The title and notes are read from fwRsp at the moment updateLayoutUI runs, so fwRsp has
 * to be assigned before that point to show real data. updateDlgContainerBG paints the container in
 * one theme color and rounds only its top corners.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.ota

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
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
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import config.GlobalUIConfig

class DevLocalOTAWhatNewDetailDlg(activity: FragmentActivity) : DevBaseDlgView(activity) {

    var fwRsp:CheckFWResp? = null
    var strWhatNewInfo: String = ""

    /**
     * Stores the activity on the base class and inflates this dialog's layout through the base
     * init.
     */
    init {
        this.activity = activity
        init(R.layout.layout_dev_local_ota_whatnew_detail_dlg_view)
        LogsUtil.i("UI", "page=${this.javaClass.simpleName}:onCreate")
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        val parent = rootView
        parent?.apply {
            // Tapping the close icon dismisses the dialog. Each view block is skipped if its id is
            // not in the layout.
            findViewById<ImageView>(R.id.iv_close)?.let {
                it.setImageDrawable(SkinResourcesUtils.getMipMapDrawable("close"))
                ViewUtil.setViewAlphaClickListener(it)
                it.setOnClickListener {
                    dismissDialog()
                }
            }


            findViewById<TextView>(R.id.ble_title)?. let {
                // Only the first entry of the result list is shown. The version is joined to the
                // localized label with a single space.
                it.text = SkinResourcesUtils.getString("jbl_Version") + " "  + fwRsp?.result?.get(0)?.version
                it.setTextColor(GlobalUIConfig.color_normal)
                val tf = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                it.setTypeface(tf)
            }

            findViewById<TextView>(R.id.tv_label_1)?. let {
                it.text = SkinResourcesUtils.getString("jbl_What_s_New_")
                it.setTextColor(GlobalUIConfig.color_normal)
                // Resources.getDimension already returns pixels scaled for the screen density, so
                // the size is set as PX to avoid scaling it a second time.
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
                val tf = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                it.setTypeface(tf)
            }

            findViewById<TextView>(R.id.tv_label_2)?. let {

                // The release notes come from the same first result entry as the version in the
                // title.
                it.text = fwRsp?.result?.get(0)?.releaseNotes

                it.setTextColor(GlobalUIConfig.color_normal)

                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
                val tf = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
                it.setTypeface(tf)
                // Dims the notes slightly compared with the full-opacity title.
                it.alpha = 0.85f

            }

        }
    }

    override fun updateDlgContainerBG(cview:View?) {
        // Each step returns silently if the view is null, the container is missing, or its
        // background is not a GradientDrawable.
        val contentView = cview?: return
        val container = contentView.findViewById<RelativeLayout>(R.id.container) ?: return
        val bg = container.background as GradientDrawable? ?: return

        val radius = WAApplication.mResources.getDimension(R.dimen.width_15)
        val color1 = GlobalUIConfig.dlg_ble_bg_start_color
        // Three copies of the same color make the gradient a solid fill.
        val mColors = intArrayOf(color1, color1, color1)
        bg.colors = mColors
        // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left. With
        // radius r, the first four values round the top two corners, and the zeros keep the bottom
        // corners square.
        bg.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        container.background = bg
    }

}
