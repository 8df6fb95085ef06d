/*
 * Bottom dialog that saves the current station into a preset slot. The list shows
 * presetStationList; tapping a row makes a copy of currentStation for that slot and enables Done.
 * Done and Cancel go to a ButtonClickListener, and the dialog doesn't close itself.
 */
package com.quavorio.radio

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogPresetStationBinding
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.galsaza.utils.WrapContentLinearLayoutManager

class PresetStationDialog(
    context: Context,
    private val presetStationList: MutableList<RadioInfo.Station>,
    private val currentStation: RadioInfo.Station?
) : BottomPopUpDialog(context) {

    /**
     * Remains null until a row is tapped, or when there is no current station; Done then sends
     * null.
     */
    private var toSetPresetStation: RadioInfo.Station? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val binding = DialogPresetStationBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this
        dataBindingPreset(binding)
        setContentView(binding.root)
    }

    private fun dataBindingPreset(binding: DialogPresetStationBinding) {
        val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = SetPresetStationsAdapter(context, presetStationList)
        binding.presetStationRecycleView.layoutManager = layoutManager
        binding.presetStationRecycleView.adapter = adapter
        (binding.presetStationRecycleView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter.setOnItemClickListener(object : SetPresetStationsAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, type: RadioInfo.Station?) {
                currentStation?.let {
                    toSetPresetStation =
                        it.deepCopy().apply {
                            // Slots are 1-based: tapping the first row (position 0) sets index 1.
                            stationIndex = position.plus(1)
                            isPreset = true
                        }
                }
                // Done is enabled on any tap, even if currentStation is null and nothing was
                // built.
                binding.btnDone.setBtnType(0)
                binding.btnDone.setEnabled(true)
            }
        })
    }

    interface ButtonClickListener {
        fun onDoneClick(station: RadioInfo.Station?)
        fun onCancelClick()
    }

    private var mButtonClickListener: ButtonClickListener? = null

    /**
     * Sends the last tapped slot; a later tap replaces an earlier one.
     */
    fun onDoneClick() {
        mButtonClickListener?.onDoneClick(toSetPresetStation)
    }

    fun onCancelClick() {
        mButtonClickListener?.onCancelClick()
    }

    fun setOnButtonClickListener(listener: ButtonClickListener) {
        mButtonClickListener = listener
    }
}
