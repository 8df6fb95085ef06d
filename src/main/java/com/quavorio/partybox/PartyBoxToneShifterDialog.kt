/*
 * The value LiveData holds the level, and each change repaints the number, the label, the reset
 * button and the scale. prepareData reads the starting level from the device. setValue writes the
 * level to the speaker first, then updates value.
 */
package com.quavorio.partybox

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogToneShifterBinding
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.widget.BtnType

/**
 * Pitch (tone) shifter of a PartyBox: a scale from -5 to 5 that writes the level to the speaker.
 */
class PartyBoxToneShifterDialog(private val context: Context, private val device: PartyBoxDevice) :
    BottomPopUpDialogFragment() {

    private val binding by lazy { DialogToneShifterBinding.inflate(layoutInflater) }

    /**
     * Holds the level (-5..5), not the scale position; it stays empty until prepareData.
     */
    private val value = MutableLiveData<Int>()

    override fun getContentView(): View = binding.root

    override fun buildContentView(view: View) {
        binding.btnConfirm.setOnClickListener { dismiss() }
        binding.btnReset.apply {
            disableBtnType = BtnType.Line
            setOnClickListener { setValue(0) }
        }
        // The scale position is the level shifted by 5
        binding.hsvValue.setOnValueChange { setValue(it.toInt() - 5) }
    }

    override fun observeModel() {
        value.observe(this) {
            // Level 0 shows the primary colour and the standard label; any other level shows as
            // edited in the active colour.
            val color = context.getColor(if (it == 0) R.color.fg_primary else R.color.fg_activate)
            binding.tvValue.text = it.toString()
            binding.tvValue.setTextColor(color)
            binding.tvValueDesc.text = getString(if (it == 0) R.string.standard else R.string.edited)
            binding.tvValueDesc.setTextColor(color)
            binding.btnReset.isEnabled = it != 0
            // Turns the level back into a scale position, so -2 becomes 3. The scale does not
            // report values set here, so this cannot loop.
            binding.hsvValue.setValue(it + 5)
            binding.hsvValue.setMiddleBaseVerticalLineColor(color)
        }
    }

    override fun prepareData() {
        val level = device.pitchShifterLevel ?: 0
        // Marks the starting level on the scale; a device that reports no level is treated as 0.
        binding.hsvValue.setInitialValue(level + 5)
        value.value = level
    }

    private fun setValue(level: Int) {
        // Skips repeats, so Reset at level 0, or a touch that lands on the same level, sends no
        // command.
        if (level == value.value) return
        device.setPitchShifter(device.getBLEProtocol(), level)
        value.value = level
    }
}
