/*
 * Connects the view model's state stream to six dialogs on the hosting activity: each emitted
 * state picks one dialog type, which is created and shown unless one of that type is already on
 * screen. The controller registers itself as a lifecycle observer during construction and requests
 * OTA status on every resume. On destroy it dismisses and clears every dialog reference, then
 * unregisters itself.
 */
package com.quavorio.webview.models.cam

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavorio.connect.findSecondaryBatteryDetails
import com.quavorio.displayName
import com.quavorio.multichannel.MultiChannelDialog
import com.quavorio.ota.v5.V5StereoSwitchChannelDialog
import com.quavorio.portable.FeatureDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.portable.PortableSettingsDialog
import com.quavorio.portable.StereoStandaloneDialog
import com.quavorio.webview.DeviceControlHybridActivity
import kotlinx.coroutines.launch
import com.quavorio.bar.app.R.string as StringRes

class CamV5HybridUIController(
    private val activity: DeviceControlHybridActivity,
    private val viewmodel: CamV5HybridViewModel
) : DefaultLifecycleObserver {
    /**
     * Each dialog field holds at most one instance of its type, and is replaced only when the
     * previous one is no longer showing.
     */
    private var firstDialog: FeatureDialog? = null
    private var secondDialog: PortableSettingsDialog? = null
    private var thirdDialog: PortableDialog? = null
    private var bean: MultiChannelDialog? = null
    private var channelDialog: V5StereoSwitchChannelDialog? = null
    private var standaloneDialog: StereoStandaloneDialog? = null
    init {
        activity.lifecycle.addObserver(this)
        // Collection runs in the activity's lifecycleScope, so it stops when the activity is
        // destroyed but not while the activity is paused or stopped.
        activity.lifecycleScope.launch {
            viewmodel.stateFlow.collect { state ->
                handleState(state)
            }
        }
    }
    // Shows the dialog requested by the view model unless that dialog is already showing.
    private fun handleState(state: HybridState) {
        when (state) {
            is HybridState.ShowFeature -> {
                // A null field or a dismissed dialog both fail this check, so a fresh dialog
                // replaces the stale reference.
                if (firstDialog?.isShowing == true) return
                firstDialog = FeatureDialog(activity).apply { show() }
            }
            is HybridState.ShowSettings -> {
                if (secondDialog?.isShowing == true) return
                secondDialog = PortableSettingsDialog(activity).apply { show() }
            }
            is HybridState.ShowPortable -> {
                if (thirdDialog?.isShowing == true) return
                thirdDialog = PortableDialog(activity).apply { show() }
            }
            is HybridState.ShowMultiChannel -> {
                if (bean?.isShowing == true) return
                bean = MultiChannelDialog(state.device, activity).apply { show() }
            }
            is HybridState.ShowStereoSwitch -> {
                if (channelDialog?.isShowing == true) return
                channelDialog = V5StereoSwitchChannelDialog(
                    activity,
                    state.device,
                    findSecondaryBatteryDetails(state.device)
                ).apply { show() }
            }
            is HybridState.ShowStandalone -> {
                if (standaloneDialog?.isShowing == true) return
                standaloneDialog = StereoStandaloneDialog(
                    activity,
                    state.device,
                    activity.getString(StringRes.stereo_standalone_title, state.device.displayName() + " Stereo")
                ).apply { show() }
            }
        }
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A new fetch is launched on each resume and is cancelled if the activity is destroyed
        // first.
        activity.lifecycleScope.launch {
            viewmodel.fetchOtaStatus()
        }
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }
    override fun onDestroy(owner: LifecycleOwner) {
        // Dismissing before nulling keeps any dialog window from outliving the activity.
        firstDialog?.dismiss()
        secondDialog?.dismiss()
        thirdDialog?.dismiss()
        bean?.dismiss()
        channelDialog?.dismiss()
        standaloneDialog?.dismiss()
        firstDialog = null
        secondDialog = null
        thirdDialog = null
        bean = null
        channelDialog = null
        standaloneDialog = null
        activity.lifecycle.removeObserver(this)
    }

    companion object
}
