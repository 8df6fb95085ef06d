/*
 * Shows a dialog asking the user to set up Wi-Fi for the device in authDevice, built on
 * DevBaseDlgView. The constructor inflates the layout through init, and the dialog passes the
 * inflated view back to updateLayoutUI. There the back arrow and BLE title are hidden, the close
 * icon only dismisses, and OK starts Wi-Fi setup and then dismisses. updateDlgContainerBG
 * recolours the container's gradient background and rounds its top corners.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil

class ConnectToWifiDlgView(activity: FragmentActivity) : DevBaseDlgView(activity) {

    init {
        // init below hands this activity to ExtendDialogNew, so it has to be set before that call.
        this.activity = activity
        init(R.layout.layout_connect_to_wifi_dlg_view)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        rootView?.findViewById<ImageView?>(R.id.iv_back)?.visibility =
            View.GONE
        rootView?.findViewById<TextView?>(R.id.ble_title)?.visibility =
            View.GONE
        rootView?.findViewById<ImageView?>(R.id.iv_close)?.apply {
            this.setImageDrawable(SkinResourcesUtils.getMipMapDrawable("close"))
            ViewUtil.setViewAlphaClickListener(this)
            this.setOnClickListener {
                dismissDialog()
            }
        }
        rootView?.findViewById<Button?>(R.id.btn_ok)?.apply {
            this.setOnClickListener {
                // authDevice is read when the button is tapped, not when the view is built, so a
                // caller can set it after construction.
                PageUtil.gotoWifiSetup(authDevice, activity, false)
                dismissDialog()
            }
        }

        rootView?.findViewById<TextView?>(R.id.tv_title_pause_music)?.apply {
            // When authDevice is null, the pause-music title keeps the visibility from the layout.
            // Otherwise it is shown only for a device that is both BLE and multi-channel.
            authDevice?.apply {
                visibility = if (this.isBLEDevice() && this.isMultiChannel()){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun updateDlgContainerBG(cview: View?) {
        if (cview != null) {
            val rl = cview.findViewById<RelativeLayout>(R.id.container)
            if (rl != null) {
                val gd = rl.background
                // A null background gives null here and the recolouring is skipped. A background
                // of any other Drawable type would throw ClassCastException from this cast.
                val gradientDrawable = gd as GradientDrawable?
                if (gradientDrawable != null) {
                    val color: Int = cview.context.getColor(R.color.bg_surface)
                    // Three copies of the same colour make the gradient a flat fill.
                    val colors = intArrayOf(color, color, color)
                    gradientDrawable.colors = colors
                    val radius = WAApplication.mResources.getDimension(R.dimen.width_15)
                    // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
                    // bottom-left. The first four values therefore round only the top two corners
                    // by width_15, and the zeros keep the bottom corners square.
                    gradientDrawable.cornerRadii =
                        floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                    rl.setBackground(gradientDrawable)
                }
            }
        }
    }
}
