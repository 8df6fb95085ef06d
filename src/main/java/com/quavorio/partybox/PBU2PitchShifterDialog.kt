/*
 * Shows a bottom pop-up that reads and changes one device's pitch shift through
 * PBU2PitchShifterViewModel. Moving the scale turns its position into a pitch by subtracting 5 and
 * hands it to the view model. The pitch LiveData then drives the number, the label, the reset
 * button and the scale marker. Fetched data also sets the scale's starting position, and
 * dismissing runs an optional callback.
 */
package com.quavorio.partybox

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger2
import com.quavorio.bar.app.databinding.PitchShifterDialogBinding
import com.quavorio.bar.app.R.color as ColorRes
import com.quavorio.bar.app.R.string as StringRes

class PBU2PitchShifterDialog(
    private val context: Context? = null,
    private val device: OneDevice? = null,
) : BottomPopUpDialogFragment() {
    private val binding by lazy {
        PitchShifterDialogBinding.inflate(layoutInflater)
    }

    /**
     * The first access hands the device to the view model, so later fetchData or setPitch calls
     * can reach it.
     */
    private val viewModel by lazy {
        viewModels<PBU2PitchShifterViewModel>().value.apply {
            setDevice(device)
        }
    }

    private var onDismissCallback: (() -> Unit)? = null

    // --- UI Updates ---
    private fun updateButtonState(value: Int) {
        // Reset only moves the pitch to 0, so the button is enabled only while the pitch differs
        // from that default.
        binding.resetButton.isEnabled = value != 0
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateValueText(value: Int) {
        binding.valueText.text = "$value"
        binding.valueText.setTextColor(requireContext().getColor(if (value == 0) ColorRes.pitchNeutral else ColorRes.pitchActive))
    }

    private fun updateLabelText(value: Int) {
        binding.labelText.text =
            getString(if (value == 0) StringRes.pitchDefaultLabel else StringRes.pitchShiftedLabel)
        binding.labelText.setTextColor(requireContext().getColor(if (value == 0) ColorRes.pitchNeutral else ColorRes.pitchActive))
    }

    // --- Public API ---
    fun setOnDismissCallback(callback: (() -> Unit)?) {
        this.onDismissCallback = callback
    }

    // --- BottomPopUpDialogFragment implementation ---
    override fun getContentView(): View = binding.root

    override fun initData() {
        viewModel.fetchData()
    }

    override fun onViewCreated(view: View) {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.resetButton.setOnClickListener {
            viewModel.resetPitch()
        }

        // The scale is offset by 5 from the pitch value
        binding.scaleView.setOnValueChange { pitchValue ->
            viewModel.setPitch(pitchValue - 5)
        }
    }

    override fun observeData() {
        viewModel.getPitchValue().observe(this) { pitchValue ->
            updateValueText(pitchValue)
            updateLabelText(pitchValue)
            updateButtonState(pitchValue)
            // Turns the pitch back into a scale position by undoing the listener's subtraction, so
            // pitch -2 becomes position 3 and pitch 0 becomes 5.
            binding.scaleView.setValue(pitchValue + 5)
            val colorRes = if (pitchValue == 0) ColorRes.pitchNeutral else ColorRes.pitchActive
            binding.scaleView.setMiddleBaseVerticalLineColor(binding.scaleView.context.getColor(colorRes))
        }
        // Only fetchData sets the display value, so the starting position comes from the value
        // read from the device, not from each edit.
        viewModel.getDisplayValue().observe(this) {
            // Initial position of the scale
            binding.scaleView.setInitialValue(it + 5)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system re-created has no device of its own, so it closes.
        if (device == null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger2.log(TAG) { tagOnDismiss() }
        // The callback runs after the base dismissal and the log line, and only if one was set
        // through setOnDismissCallback.
        onDismissCallback?.invoke()
    }

    companion object {
        private const val TAG = "PBU2PitchShifterDialog"

        private fun tagOnDismiss() = "onDismiss"
    }
}
