/*
 * Shows the page that tells the user how to turn on Chromecast later from product settings.
 * createView inflates the shared Chromecast layout, and updateLayoutUI must then be run on that
 * view to restyle it: the container background is cleared, the close icon and small logo are
 * hidden, the header image and info text are shown, and the cancel button is made invisible. The
 * got-it button is the only visible action and reports listener.onConfirm(null); no code in this
 * class calls onCancel.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.text.method.LinkMovementMethod
import android.util.TypedValue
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
import com.galsaza.app.WAApplication

open class ChromecastLaterSetupView(activity: FragmentActivity) {
    var activity: FragmentActivity? = activity
    var listener : IOnClickEventListener? = null

    companion object {
        val TAG = ChromecastLaterSetupView::class.java.simpleName
    }

    fun createView(): View? {
        val fInflater = LayoutInflater.from(activity?.getApplicationContext())
        // ChromecastSetupDoneView inflates this same layout; the two pages differ only in what
        // their updateLayoutUI shows, hides and sets.
        var v : View?= fInflater.inflate(R.layout.layout_oobe_chromecast_builtin, null)
        LogsUtil.i("UI","page="+this.javaClass.simpleName+":onCreate")
        return v
    }

    fun getTitle() : String?{
        return SkinResourcesUtils.getString("Chromecast_built_in_for_music_streaming_and_multi_room_audio")
    }

    fun updateLayoutUI(rootView: View?) {
        rootView?.findViewById<View>(R.id.container)?.let {
            // Clears the layout's own container background.
            it.background = null
        }

        rootView?.findViewById<ImageView>(R.id.iv_close)?.let {
            it.visibility = View.GONE
            it.setOnClickListener {
                listener?.onConfirm(null)
            }
        }
        rootView?.findViewById<View>(R.id.iv_title_image)?.let {
            it.visibility = View.VISIBLE
        }
        rootView?.findViewById<TextView>(R.id.tv_info1)?.let {
            it.visibility = View.VISIBLE
            it.text = SkinResourcesUtils.getString("To_enable_Chromecast_for_music_streaming_and_multi_room_audio_later_select_Product_Settings_from_product_card_to_continue")
            // LinkMovementMethod lets any clickable spans in the localized text respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        rootView?.findViewById<ImageView>(R.id.img_logo)?.let {
            it.visibility = View.GONE
        }
        rootView?.findViewById<Button>(R.id.btn_ok)?.let {
            it.text = SkinResourcesUtils.getString("jbl_GOT_IT")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // Size is read in pixels from the dimension resource, so COMPLEX_UNIT_PX keeps it from
            // being scaled a second time.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            it.setOnClickListener {
                listener?.onConfirm(null)
            }
        }

        rootView?.findViewById<Button>(R.id.btn_cancel)?.let {
            // INVISIBLE hides the cancel button but keeps its space in the layout, unlike the GONE
            // used for the close icon and logo.
            it.visibility = View.INVISIBLE
        }
    }

    interface IOnClickEventListener {
        fun onConfirm(any: Any?)
        fun onCancel()
    }
}
