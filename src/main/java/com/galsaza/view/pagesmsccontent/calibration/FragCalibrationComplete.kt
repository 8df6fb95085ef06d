/*
 * Shows the result of an audio latency measurement and sends the user onward from it. The caller
 * must pass the outcome and the measured delay through setStatus and setDelay before the view is
 * created, because initView fills every label and button once from those two fields. bindSlots
 * reads the same status flag when a button is tapped. On success, Done closes the activity. On
 * failure, Retry opens the tips page again and Later closes the activity. initUtils restyles only
 * the primary button.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

class FragCalibrationComplete : Fragment(), IInitView {

    /**
     * Inflated layout kept across calls, so a later onCreateView reuses it and only looks up the
     * views and sets the listeners again.
     */
    private var cview: View? = null
    /**
     * Outcome flag: true selects the success text and Done behaviour, false selects the failure
     * help and Retry.
     */
    private var statu: Boolean = true
    /**
     * Measured latency in milliseconds, shown on success; it stays 100 unless setDelay is called
     * first.
     */
    private var delay = 100
    private var iv1: ImageView? = null
    private var tv1: TextView? = null
    private var tv2: TextView? = null
    private var tv3: TextView? = null
    private var btn_next: TextView? = null
    private var btn_skip: TextView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_oobe_calibration_complete, null)
            LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        }
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        iv1 = cview?.findViewById(R.id.iv1)
        tv2 = cview?.findViewById(R.id.tv2)
        tv3 = cview?.findViewById(R.id.tv3)
        tv1 = cview?.findViewById(R.id.tv1)
        btn_skip = cview?.findViewById(R.id.btn_skip)
        btn_next = cview?.findViewById(R.id.btn_next)
        // Each branch sets its own labels. The failure branch removes tv3 from the layout (GONE),
        // while success only hides the skip button and keeps its space (INVISIBLE).
        if(statu){
            iv1?.setImageResource(com.galsaza.R.drawable.deviceaddflow_alternateaddsucess_001_2)
            // With delay 120 this reads " Audio path latency: 120 ms".
            tv2?.setText(String.format(" Audio path latency: %d ms", delay))
            tv1?.setText("Measurement is completed successfully!")
            var strtv = String.format("If you want to adjust the latency manually, please go to %s.", "<b>Device->Settings->Sync Audio</b>")
            // fromHtml turns the <b> tags into bold spans so the settings path stands out.
            var tv = Html.fromHtml(strtv)
            tv3?.setText(tv)
            btn_next?.setText("Done")
            btn_skip?.setVisibility(View.INVISIBLE)
        }else{
            tv1?.setText("Measurement Failed")
            var strtv = String.format("1. Ensure WiiM Mini is connected with your audio system through AUX OUT (not AUX IN) or SPDIF.<br><br>2. Ensure your speaker is loud.<br><br>3. Or you could press Later button below, go to %s  to adjust the audio latency manually.", "<b>Device->Settings->Sync Audio</b>")
            var tv = Html.fromHtml(strtv)
            // The failure help goes into tv2, the slot that shows the latency on success.
            tv2?.setText(tv)
            tv3?.setVisibility(View.GONE)
            iv1?.setImageResource(R.drawable.svg_icon_no_wifi)
            btn_next?.setText("Retry")
            btn_skip?.setVisibility(View.VISIBLE)
            btn_skip?.setText("Later")
        }

    }

    override fun bindSlots() {
        // statu is read at click time, so the button follows the status the view was built with.
        btn_next?.setOnClickListener(View.OnClickListener {
            if(statu){
                activity?.finish()
            }else{
                // A new tips fragment is added to the shared container, which starts the
                // measurement flow again.
                val frg1 = FragCalibrationTips()
                FragTabUtils.addFrag(activity, R.id.activity_container, frg1, false)
            }
        })
        btn_skip?.setOnClickListener(View.OnClickListener {
            activity?.finish()
        })
    }

    override fun initUtils() {
        updatetheme()
    }
    /**
     * Only btn_next gets the tinted background and text colour; btn_skip keeps its layout styling.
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

    /**
     * Call before the view is created; the text is set only in initView, so later calls do not
     * change what is shown.
     */
    fun setDelay(delay: Int) {
        this.delay = delay
    }

    fun setStatus(statu:Boolean){
        this.statu = statu
    }
}
