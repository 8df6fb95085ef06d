/*
 * Fills in the final page reporting that Chromecast built-in is ready, reusing the layout of
 * ChromecastLaterSetupView. After createView, updateLayoutUI must be called on the returned view:
 * it hides the header, shows bold white ready text and a ready icon, and restyles the ok button as
 * a tinted Done button. Every tap handler set here, including those on the hidden close icon and
 * cancel button, calls listener.onConfirm(null), so a listener here only ever gets onConfirm.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil

import config.GlobalUIConfig

open class ChromecastSetupDoneView(activity: FragmentActivity) {
    var activity: FragmentActivity? = activity
    var listener : IOnClickEventListener? = null

    fun createView(): View? {
        LogsUtil.i("UI","page="+this.javaClass.simpleName+":onCreate")
        val fInflater = LayoutInflater.from(activity?.getApplicationContext())
        // Inflated with no parent, so the caller adds the view to its own container.
        return fInflater.inflate(R.layout.layout_oobe_chromecast_builtin, null)
    }

    fun getTitle() : String?{
        return SkinResourcesUtils.getString("jbl_Chromecast_Built_In_Is_Ready")
    }
    fun updateLayoutUI(rootView: View?) {
        rootView?.findViewById<View>(R.id.vheader)?.let {
            it.visibility = View.GONE
        }
        rootView?.findViewById<ImageView>(R.id.iv_close)?.let {
            it.visibility = View.INVISIBLE
            it.setOnClickListener {
                listener?.onConfirm(null)
            }
        }
        rootView?.findViewById<TextView>(R.id.tv_info1)?.let {
            it.visibility = View.VISIBLE
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.text = SkinResourcesUtils.getString("chromecast_setup_ready_desc")

            // Size is given in raw pixels from the dimension resource, so it is not scaled again
            // as sp.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_16)
            )
            // The text color comes from app resources through ContextCompat, not from the skin
            // utilities that supply the strings and images.
            it.setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fixed_white))
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        rootView?.findViewById<ImageView>(R.id.img_logo)?.let {
            it.visibility = View.VISIBLE
            it.setImageDrawable(SkinResourcesUtils.getDrawable("icon_chromecast_setup_ready"))
        }
        rootView?.findViewById<Button>(R.id.btn_ok)?.let { okBtn->
            okBtn.setText(SkinResourcesUtils.getString("jbl_DONE"))
            // Builds a tint-list background from the skin drawable using bg_inverse and
            // GlobalUIConfig.color_btn_press; it is assigned further down, after the font and
            // size.
            var bgS1 = SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1",
                WAApplication.mResources.getColor(R.color.bg_inverse),
                GlobalUIConfig.color_btn_press
            )



            okBtn.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)

            okBtn.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            okBtn.background =bgS1
            okBtn.setOnClickListener {
                listener?.onConfirm(null)
            }

        }
        rootView?.findViewById<Button>(R.id.btn_cancel)?.let {
            it.visibility = View.GONE
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.text = SkinResourcesUtils.getString("jbl_NO_THANKS")
            it.background = null
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                listener?.onConfirm(null)
            }
        }
    }
    /**
     * Same shape as the interfaces in the other Chromecast pages, but a separate type.
     */
    interface IOnClickEventListener {
        fun onConfirm(any: Any?)
        fun onCancel()
    }
}
