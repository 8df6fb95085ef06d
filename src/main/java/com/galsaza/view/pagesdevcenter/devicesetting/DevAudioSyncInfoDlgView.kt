/*
 * Shows a dialog that explains the audio sync setting, built on DevBaseDlgView. Its init inflates
 * the layout, and when the dialog hands the view back, updateLayoutUI fills the title, body and
 * button from skin strings and hides the close and back icons. Tapping the root layout or the
 * button dismisses the dialog. The container background is left unchanged because
 * updateDlgContainerBG is empty.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil

class DevAudioSyncInfoDlgView(fragmentActivity: FragmentActivity) : DevBaseDlgView(fragmentActivity) {

    init {
        init(R.layout.layout_audio_sync_info_dlg_view)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        // A click anywhere on the root layout that no child view consumes closes the dialog.
        rootView?.findViewById<RelativeLayout?>(R.id.rootLayout)?.apply {
            this.setOnClickListener {
                dismissDialog()
            }
        }
        rootView?.findViewById<ImageView?>(R.id.iv_close)?.apply {
            // INVISIBLE rather than GONE keeps the space the icons take up, so the surrounding
            // layout does not shift.
            this.visibility = View.INVISIBLE
        }
        rootView?.findViewById<ImageView?>(R.id.iv_back)?.apply {
            this.visibility = View.INVISIBLE
        }
        rootView?.findViewById<TextView?>(R.id.tv_title)?.apply {
            this.text = SkinResourcesUtils.getString( "jbl_Audio_Sync")
        }
        rootView?.findViewById<TextView?>(R.id.tv_label_1)?.apply {
            // The body string is used as a format pattern and filled with the device's project
            // name. If dataInfo or its deviceItem is null, a null argument is passed instead.
            this.text = String.format(SkinResourcesUtils.getString("jbl_In_some_cases_when_the_soundbar_is_connected_to_a_digital_TV__the_audio_may_not_synchronize_with_the"),
                dataInfo?.deviceItem?.project)
            // ScrollingMovementMethod lets long body text scroll inside the TextView's bounds.
            this.movementMethod = ScrollingMovementMethod.getInstance()
        }
        rootView?.findViewById<Button?>(R.id.btn_enable)?.apply {
            text = SkinResourcesUtils.getString( "jbl_GOT_IT")
            // The button background is a skin drawable tinted with bg_inverse, and the colour is
            // resolved from the application context.
            background = SkinResourcesUtils.getSingleTintDrawable("btn_background_bg_s1",
                ContextCompat.getColor(WAApplication.me, R.color.bg_inverse)
            )

            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            ViewUtil.setViewAlphaClickListener(this)
            setOnClickListener {
                dismissDialog()
            }
        }
    }

    override fun updateDlgContainerBG(cview: View?) {
    }

}
