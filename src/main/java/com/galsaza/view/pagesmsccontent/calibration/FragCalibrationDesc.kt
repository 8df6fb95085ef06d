/*
 * Shows the introduction page of the latency calibration flow. onCreateView inflates the layout
 * only once. It then looks up the two buttons, sets their listeners and applies the theme, in that
 * order, because bindSlots and updatetheme use the views that initView found. Skip closes the host
 * activity. Next adds the tips page, where the measurement actually starts.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

class FragCalibrationDesc : Fragment(), IInitView {

    private var btn_next: TextView? = null
    private var btn_skip: View? = null
    /**
     * Cached root view; later onCreateView calls reuse it instead of inflating again.
     */
    private var cview: View? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_oobe_calibration, null)
            LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        }
        initView()
        bindSlots()
        initUtils()

        return cview
    }

    override fun initView() {
        btn_next =  cview?.findViewById(R.id.btn_next)
        btn_skip = cview?.findViewById(R.id.btn_skip)
    }

    override fun bindSlots() {
        btn_skip?.setOnClickListener(View.OnClickListener {
            activity?.finish()
        })
        btn_next?.setOnClickListener(View.OnClickListener {
            val frg = FragCalibrationTips()
            // addFrag places the tips page in activity_container, the container the other
            // calibration pages also use.
            FragTabUtils.addFrag(activity, R.id.activity_container, frg, false)
        })
    }

    override fun initUtils() {
        updatetheme()
    }
    /**
     * Wraps the button drawable and tints it with a normal/pressed colour state list from the
     * global UI config, then sets the solid-button text colour.
     */
    fun updatetheme() {
        val drawable = SkinResourcesUtils.getWrapDrawable(WAApplication.mResources.getDrawable(R.drawable.alexa_button1))
        val color1: Int = GlobalUIConfig.color_btn_normal
        val color2: Int = GlobalUIConfig.color_btn_press
        val colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color1, color2)
        val btnDrawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList)
        btn_next?.background = btnDrawable
        btn_next?.setTextColor(GlobalUIConfig.color_solid_btn_font_color)
    }

}
