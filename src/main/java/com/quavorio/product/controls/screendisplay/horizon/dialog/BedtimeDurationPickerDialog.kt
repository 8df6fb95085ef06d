/*
 * A bottom pop-up for picking an hour and a minute on a wheel, which reports the pick through
 * onTimeCallback. Callers set onTimeCallback and then call show(hour, minute), which preloads the
 * wheel before displaying the dialog. onCreate reads the focus color before setupTimePicker uses
 * it and limits the wheels to 0–23 and 0–59. onStart attaches the button listeners. Confirming
 * passes the wheel's hour and minute to the callback and dismisses. Cancelling or tapping outside
 * dismisses without calling back.
 */
package com.quavorio.product.controls.screendisplay.horizon.dialog

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogBedtimeDurationTimePickerBinding
import com.quavorio.log.Logger
import com.quavorio.widget.wheel.HMWheelAlarmPicker
import com.zalsabex.font.FontUtils

class BedtimeDurationPickerDialog(context: Context) : BottomPopUpDialog(context) {

    private val binding by lazy {
        DialogBedtimeDurationTimePickerBinding.inflate(layoutInflater)
    }

    /**
     * Starts at 0 and is replaced only in onCreate, and setupTimePicker falls back to 0 if it is
     * null.
     */
    private var focusColor : Int? = 0

    var onTimeCallback: ((Int, Int) -> Unit)? = null

    companion object {
        const val TAG = "BedtimeDurationPickerDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setupTimePicker, which applies the color to the selected wheel
        // item.
        focusColor = context.getColor(R.color.fg_activate)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)

        setupTimePicker()
    }

    override fun onStart() {
        super.onStart()

        build()
    }

    private fun setupTimePicker() = binding.hmWheelTimePicker.apply {
        setAtmospheric(true)
        setCurtain(true)
        setCurtainColor(0)
        setHourFrame(0, 23)
        setMinuteFrame(0, 59)
        setSelectedItemTextColor(focusColor?:0)
        typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
    }

    /**
     * The wheel values are set before show(), so the first display already reflects the given hour
     * and minute.
     */
    fun show(
        hour: Int,
        minute: Int
    ) {
        binding.hmWheelTimePicker.apply {
            selectedHour = hour
            selectedMinute = minute
            Logger.d(TAG, "$selectedHour:$selectedMinute")
        }

        show()
    }

    /**
     * Runs from onStart, so the listeners are reassigned on every start, and each
     * setOnClickListener replaces the previous listener rather than adding a second one.
     */
    private fun build() {

        binding.viewTouchOutside.setOnClickListener {
            dismiss()
        }

        binding.btnPositive.setOnClickListener {
            Logger.d(TAG, "starHourtime=${binding.hmWheelTimePicker.selectedHour} endMintime=${binding.hmWheelTimePicker.selectedMinute}")
            // If onTimeCallback is null, confirming only dismisses the dialog.
            onTimeCallback?.invoke(binding.hmWheelTimePicker.selectedHour, binding.hmWheelTimePicker.selectedMinute)
            dismiss()
        }

        binding.btnNegative.setOnClickListener {
            dismiss()
        }
    }
}
