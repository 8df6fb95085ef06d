/*
 * Builds a plain helper page, not a fragment, that offers the user other streaming services. The
 * caller first calls createView for the inflated layout, then updateLayoutUI on that root to fill
 * in the title, message, logo and two buttons from skin resources. dataInfo must be set before
 * updateLayoutUI so the device name can go into the message. Button taps go only to the listener
 * field, so any page change is up to the caller.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.ViewUtil

class OtherStreamingServiceView(activity: FragmentActivity) {
    var activity: FragmentActivity? = activity
    var listener: IOnClickEventListener? = null
    var dataInfo: DataFragInfo? = null

    fun createView(): View {
        // The layout is inflated from the application context with no parent, so it is not
        // attached to anything until the caller adds the returned view.
        val rootView = LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_other_streaming_service, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        return rootView
    }

    fun getTitle(): String? {
        return SkinResourcesUtils.getString("jbl_Discover_More")
    }

    fun updateLayoutUI(rootView: View?) {
        val txtPageTitke = rootView?.findViewById<TextView>(R.id.ble_title)
        txtPageTitke?.let {
            it.text = getTitle()
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }

        val tvLabel1 = rootView?.findViewById<TextView>(R.id.tv_label_1)
        tvLabel1?.let {
            val tmp = SkinResourcesUtils.getString("jbl_If_you_want_to_enable_Amazon_Alexa_or_other_streaming_services__visit_the_3rd_party_service_page_to_")
            // The device name is put into the skin template. If dataInfo, its deviceItem or Name
            // is null, a %s placeholder shows the text null, for example "visit the page for
            // null".
            val text = String.format(tmp, dataInfo?.deviceItem?.Name)
            it.text = text
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        val ivLogo = rootView?.findViewById<ImageView>(R.id.iv_logo)
        ivLogo?.let {
            it.setImageDrawable(SkinResourcesUtils.getDrawable("jbl_icon_chromecast_music_service"))
        }

        val btnEnable = rootView?.findViewById<Button>(R.id.btn_enable)
        btnEnable?.let {
            it.text = SkinResourcesUtils.getString("jbl_DONE")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // The DONE button reports onCancel, not onConfirm.
            it.setOnClickListener {
                listener?.onCancel()
            }
        }

        val btnCancel = rootView?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.let {
            it.text = SkinResourcesUtils.getString("jbl_ENABLE_OTHER_SERVICES")
            // Removing the background makes this button look like a text link under the DONE
            // button.
            it.background = null
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                // The ENABLE OTHER SERVICES button confirms, and always passes a null argument.
                listener?.onConfirm(null)
            }
        }

    }

    /**
     * Callbacks from the two buttons in updateLayoutUI: onCancel comes from btn_enable and
     * onConfirm(null) from btn_cancel.
     */
    interface IOnClickEventListener {
        fun onCancel()
        fun onConfirm(arg: Any?)
    }

}
