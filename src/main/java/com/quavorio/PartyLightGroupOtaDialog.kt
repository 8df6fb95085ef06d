/*
 * Shows a full-screen, dimmed, cancelable dialog for running OTA updates on a group of party light
 * devices. Its state lives in a PartyLightGroupOtaDialogViewModel taken from the host activity.
 * That ViewModel is filled with the device list in onCreate, shared with the item adapter, and
 * handed with it to a data-bound layout in onCreateView. The button handlers forward to the
 * ViewModel to clear recent payloads, start the OTA flow with a context, or cancel it. On destroy
 * the ViewModel is told to clean up, and a device scan starts again.
 */
package com.quavorio

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogPartylightGroupOtaBinding
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.bean.PartyLightDevice

class PartyLightGroupOtaDialog(
    private val devices: List<PartyLightDevice> = emptyList()
) : AppCompatDialogFragment() {
    private var viewModel: PartyLightGroupOtaDialogViewModel? = null
    private var adapter: PartyLightOtaItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to the host activity, so it outlives this dialog. The device
        // list is pushed in again on every onCreate; a dialog the system re-created has none of
        // its own and pushes the ViewModel's list back. The adapter shares the same ViewModel.
        viewModel = ViewModelProvider(requireActivity())[PartyLightGroupOtaDialogViewModel::class.java]
            .also {
                it.updateDevices(devices.ifEmpty { it.partylightDevices.value.orEmpty() })
                adapter = PartyLightOtaItemAdapter(this, it)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is decorated here, before the binding root is returned and set as the
        // dialog's content.
        dialog?.also { decoOnCreateView(it) }
        return DialogPartylightGroupOtaBinding.inflate(inflater, container, false).apply {
            // Setting the lifecycle owner lets observable data in the layout bindings refresh the
            // views; dialog, viewModel and adapter are layout variables used by the click and list
            // bindings.
            lifecycleOwner = this@PartyLightGroupOtaDialog
            dialog = this@PartyLightGroupOtaDialog
            viewModel = this@PartyLightGroupOtaDialog.viewModel
            adapter = this@PartyLightGroupOtaDialog.adapter
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Size and background are applied in onStart, once the window exists, so the dialog fills
        // the screen and only the layout's own drawing shows.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ViewModel outlives the dialog, so its cleanup is called explicitly here. The scan
        // restarts with the activity's base context only while an activity is still attached.
        viewModel?.onDestroy()
        activity?.baseContext?.also { ctx -> DeviceScanner.startScan(ctx) }
    }

    private fun decoOnCreateView(dialog: Dialog) {
        // 1. request FEATURE_NO_TITLE before setting the dialog view content
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // 2. set background transparent
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 3 set dialog gravity
        dialog.window?.setGravity(Gravity.CENTER)

        dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation

        // Assigning flags replaces the window's flags with dim-behind alone. The system bar flag
        // is then added on top, and a dimAmount of 0.4 darkens the content behind the dialog.
        dialog.window?.attributes?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.attributes?.dimAmount = 0.4f


        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // Cancelling by back press or by an outside touch dismisses with state loss allowed, so it
        // does not throw once state has been saved.
        dialog.setOnCancelListener { dismissAllowingStateLoss() }
    }

    ///////////////////////// BUTTONS /////////////////////////
    fun onClickClearRecentPayloads() {
        viewModel?.clearRecentPayloads()
    }

    fun onClickStartPartyLightOta() {
        // Does nothing when the fragment has no context.
        this.context?.run { viewModel?.executePartyLightOtaFlow(this) }
    }

    fun onClickCancelPartyLightOta() {
        viewModel?.cancelPartyLightDfu()
    }

    companion object {
        private const val TAG = "PartyLightGroupOtaDialog"
    }
}
