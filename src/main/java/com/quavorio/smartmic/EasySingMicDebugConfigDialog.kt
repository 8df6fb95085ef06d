/*
 * Builds its view in code: two checkboxes and a hex command field with a send button, all working
 * through the host activity's MicSmartOTAViewModel. Each checkbox writes its flag to
 * EasySingDebugConfig and to the view model. The initial state is read from
 * EasySingMicOTAManagerImpl.
 */
package com.quavorio.smartmic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

/**
 * Debug settings of the OTA screen: skip the mic connection or battery condition, and send a raw
 * hex command to the dongle.
 */
class EasySingMicDebugConfigDialog : DialogFragment() {

    /**
     * Scoped to the host activity, so the toggles and commands reach the instance the activity's
     * other fragments get through activityViewModels.
     */
    private val otaViewModel: MicSmartOTAViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val ignoreConnection = CheckBox(context).apply {
            text = "Ignore mic connection"
            // The listener is set after isChecked, so this initial value does not fire it and
            // changes nothing.
            isChecked = EasySingMicOTAManagerImpl.isIgnoreMicConnection()
            setOnCheckedChangeListener { _, checked ->
                EasySingDebugConfig.autoTestOTAIgnoreConnection = checked
                otaViewModel.setIgnoreMicConnection(checked)
            }
        }
        val ignoreBattery = CheckBox(context).apply {
            text = "Ignore mic battery"
            isChecked = EasySingMicOTAManagerImpl.isIgnoreMicBatteryInfo()
            setOnCheckedChangeListener { _, checked ->
                EasySingDebugConfig.autoTestOTAIgnoreBattery = checked
                otaViewModel.setIgnoreMicBatteryInfo(checked)
            }
        }
        val command = EditText(context).apply { hint = "hex command" }
        val send = Button(context).apply {
            text = "Send"
            // The text goes as typed; no hex check is done here, so turning it into bytes is left
            // to sendCommand.
            setOnClickListener { otaViewModel.sendCommand(command.text.toString()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ignoreConnection)
            addView(ignoreBattery)
            addView(command)
            addView(send)
        }
    }

    companion object {
        /**
         * No arguments are needed, since all state comes from the view model and the debug flags.
         */
        fun newInstance() = EasySingMicDebugConfigDialog()
    }
}
