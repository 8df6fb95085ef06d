/*
 * Turns the hybrid portable view model's UI events into dialogs and navigation on top of the
 * hosting activity, and ties that work to the activity's lifecycle. The constructor registers the
 * controller as a lifecycle observer and starts collecting events. Each event type maps to one
 * dialog, held in its own field, so no two dialogs of the same kind are on screen at once. Every
 * resume asks the view model to refresh. On destroy all held dialogs are dismissed, their
 * references cleared, and the observer unregistered.
 */
package com.quavorio.portable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavorio.connect.findSecondaryBatteryDetails
import com.quavorio.control.PortableStereoSwitchChannelDialog
import com.quavorio.deviceName
import com.quavorio.home.HomePagesActivity
import com.quavorio.multichannel.MultiChannelDialog
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.models.HybridUiState
import com.quavorio.webview.models.PortableV5HybridViewModel
import com.quavorio.bar.app.R.string as StringRes
import kotlinx.coroutines.launch

/**
 * Must be constructed on the main thread while the activity's lifecycle is still active, because
 * both the observer registration and the event collection begin in the constructor.
 */
class HybridPortableUiController(
    private val activity: DeviceControlHybridActivity,
    private val viewModel: PortableV5HybridViewModel,
) : DefaultLifecycleObserver {

    /**
     * Each field holds the last dialog opened for one event type; it is only read to check
     * isShowing and to dismiss it on destroy.
     */
    private var updateDialog: PortableDialog? = null
    private var firmwareDialog: PortableFirmwareDialog? = null
    private var connectDialog: FeatureDialog? = null
    private var settingsDialog: PortableSettingsDialog? = null
    private var multiChannelDialog: MultiChannelDialog? = null
    private var stereoSwitchDialog: PortableStereoSwitchChannelDialog? = null
    private var stereoStandaloneDialog: StereoStandaloneDialog? = null
    private var pairingDialog: FeedbackDialog? = null

    init {
        activity.lifecycle.addObserver(this)
        // The collector runs in the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed and never outlives the dialogs it opens.
        activity.lifecycleScope.launch {
            viewModel.uiEvents.collect { state ->
                showStateDialog(state)
            }
        }
    }

    /**
     * Picks the dialog for the event's type, creates it with the activity as its context, shows it
     * at once and stores it; HomeNavigationState opens no dialog and only starts the home
     * activity.
     */
    private fun showStateDialog(state: HybridUiState) {
        when(state) {
            is HybridUiState.ConnectState -> {
                // A repeated event is dropped while the earlier dialog is still visible; once that
                // dialog is dismissed, the next event builds a fresh one. For example, two
                // ConnectState events in a row show one FeatureDialog.
                if (connectDialog?.isShowing == true) return
                val dialog = FeatureDialog(activity).also { it.show() }
                connectDialog = dialog
            }
            is HybridUiState.SettingsState -> {
                if (settingsDialog?.isShowing == true) return
                val dialog = PortableSettingsDialog(activity).also { it.show() }
                settingsDialog = dialog
            }
            is HybridUiState.UpdateState -> {
                if (updateDialog?.isShowing == true) return
                val dialog = PortableDialog(activity).also { it.show() }
                updateDialog = dialog
            }
            is HybridUiState.FirmwareState -> {
                if (firmwareDialog?.isShowing == true) return
                val dialog = PortableFirmwareDialog(activity).also { it.show() }
                firmwareDialog = dialog
            }
            is HybridUiState.DeviceSettingsState -> {
                if (multiChannelDialog?.isShowing == true) return
                // Unlike the dialogs above, this one and the two stereo dialogs take the device
                // carried by the event.
                val dialog = MultiChannelDialog(state.device, activity).also { it.show() }
                multiChannelDialog = dialog
            }
            is HybridUiState.StereoSwitchState -> {
                if (stereoSwitchDialog?.isShowing == true) return
                val dialog = PortableStereoSwitchChannelDialog(
                    activity,
                    state.device,
                    state.device.findSecondaryBatteryDetails()
                ).also { it.show() }
                stereoSwitchDialog = dialog
            }
            is HybridUiState.StereoStandaloneState -> {
                if (stereoStandaloneDialog?.isShowing == true) return
                // The title is a formatted string resource whose argument is the device name with
                // " Stereo" appended.
                val dialog = StereoStandaloneDialog(
                    activity,
                    state.device,
                    activity.getString(StringRes.stereo_standalone_title, state.device.deviceName() + " Stereo")
                ).also { it.show() }
                stereoStandaloneDialog = dialog
            }
            is HybridUiState.HomeNavigationState -> HomePagesActivity.start(this.activity)
            is HybridUiState.PairingState -> {
                if (pairingDialog?.isShowing == true) return
                val dialog = FeedbackDialog(activity).also { it.show() }
                pairingDialog = dialog
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refresh runs as a coroutine in the lifecycle scope, so it is cancelled if the activity
        // is destroyed first.
        activity.lifecycleScope.launch {
            viewModel.refresh()
        }
    }

    /**
     * Dismisses every dialog that was ever opened, shown or not, so no dialog window outlives the
     * activity, then drops the references.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        updateDialog?.dismiss()
        firmwareDialog?.dismiss()
        connectDialog?.dismiss()
        settingsDialog?.dismiss()
        multiChannelDialog?.dismiss()
        stereoSwitchDialog?.dismiss()
        stereoStandaloneDialog?.dismiss()
        pairingDialog?.dismiss()
        updateDialog = null
        firmwareDialog = null
        connectDialog = null
        settingsDialog = null
        multiChannelDialog = null
        stereoSwitchDialog = null
        stereoStandaloneDialog = null
        pairingDialog = null
        // Unregisters the controller so the lifecycle keeps no reference to it after destroy.
        activity.lifecycle.removeObserver(this)
    }

    companion object
}
