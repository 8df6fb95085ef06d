/*
 * A dialog for choosing the device's auto power-off time in seconds: 900, 1800, 3600, or 0 for
 * Never. The constructor value selects which radio row starts checked. Picking a different row
 * dismisses the dialog and passes the seconds and the row's label to selectListener. Picking the
 * row that was already checked does nothing.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ViewUtil

class AutoPowerOffTimeSelectorView(fragmentActivity: FragmentActivity, autoPowerOffTime: Int?) : DevBaseDlgView(fragmentActivity) {
    /**
     * Stored in seconds; 0 maps to the Never row, index 3.
     */
    var autoPowerOffTime: Int? = 0
    /**
     * The row index checked when the dialog was built; the change listener compares against it.
     */
    var lastCheckedIndex: Int? = 0
    interface SelectListener{
        fun onSelect(time: Int, text: String?)
    }
    var selectListener:SelectListener? = null
    init {
        init(R.layout.layout_auto_power_off_selector)
        this.autoPowerOffTime = autoPowerOffTime
        LogsUtil.i("UI","${"page=${javaClass.simpleName}" + ":onCreate"}")
    }

    override fun updateDlgContainerBG(cview: View?) {}
    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        var row = 0
        rootView?.findViewById<ImageView>(R.id.iv_close)?.let {
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener { dismissDialog() }
        }
        rootView?.findViewById<RadioGroup>(R.id.rg_time)?.let {
            // The listener is attached before the initial check further down, so that check fires
            // it too, but the guard returns because its index equals lastCheckedIndex.
            it.setOnCheckedChangeListener { radioGroup, checkedId ->
                if (getCheckedRadioIndex(checkedId)==lastCheckedIndex)return@setOnCheckedChangeListener
                dismissDialog()
                var time = 0
                // This is the default for any id other than the three timed buttons, so the Never
                // row reports time 0 with this text.
                var text: CharSequence? = activity?.getString(R.string.raltator_jbl_Never)
                if (checkedId == R.id.rb_15_minute) {
                    time = 15 * 60
                    text = rootView?.findViewById<RadioButton>(R.id.rb_15_minute)?.text
                } else if (checkedId == R.id.rb_30_minute) {
                    time = 30 * 60
                    text = rootView?.findViewById<RadioButton>(R.id.rb_30_minute)?.text
                } else if (checkedId == R.id.rb_1_hour) {
                    time = 60 * 60
                    text = rootView?.findViewById<RadioButton>(R.id.rb_1_hour)?.text
                }
                selectListener?.onSelect(time, text as String?)
            }
        }

        rootView?.findViewById<RadioButton>(R.id.rb_15_minute)?.let {

            it.text = activity?.getString(R.string.minute_format, 15)
                ?.let { String.format(it) }
        }
        rootView?.findViewById<RadioButton>(R.id.rb_30_minute)?.let {
            it.text = activity?.getString(R.string.minute_format, 30)
                ?.let { String.format(it) }
        }
        rootView?.findViewById<RadioButton>(R.id.rb_1_hour)?.let {
            it.text = activity?.getString(R.string.hour_format, 1)
                ?.let { String.format(it) }
        }

        // Maps seconds to a row, for example 1800 gives row 1; any other value leaves row at 0,
        // the 15-minute row.
        if (autoPowerOffTime==0){
            row = 3
        }else if (autoPowerOffTime==15*60){
            row = 0
        }else if (autoPowerOffTime==30*60){
            row = 1
        }else if (autoPowerOffTime==60*60){
            row = 2
        }
        lastCheckedIndex = row

        val radioGroup: RadioGroup? = rootView?.findViewById(R.id.rg_time)
        // This relies on the RadioGroup's children being in row order 0–3, since the row is used
        // as a child index.
        val radioButton = radioGroup?.getChildAt(row) as RadioButton
        radioButton.isChecked = true
    }
    private fun getCheckedRadioIndex(checkedId:Int?):Int?{
        // Any other id, including the Never button's, maps to 3.
        return if(checkedId == R.id.rb_15_minute) 0 else if (checkedId == R.id.rb_30_minute) 1 else if (checkedId == R.id.rb_1_hour) 2 else 3
    }
}
