/*
 * Watches the view model's stateFlow and opens one dialog per LuxuryHybridEvent subtype over the
 * hosting activity. The controller observes the activity's lifecycle from construction onward.
 * Resume triggers an OTA status fetch, and destroy closes every tracked dialog. Each of the six
 * dialog fields serves as a guard and as a cleanup handle: a kind already on screen ignores new
 * events, and onDestroy uses the fields to find what to dismiss.
 */
package com.quavorio.webview.models.luxury

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavorio.connect.findSecondaryDeviceInfo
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

/**
 * A controller that handles UI events for a LuxuryV5Hybrid device.
 */
class LuxuryV5HybridUIController(
    private val activity: DeviceControlHybridActivity,
    private val viewmodel: LuxuryV5HybridViewModel,
) : DefaultLifecycleObserver {
    /**
     * One field per dialog kind holds the latest instance. Only its isShowing state gates a new
     * one, so a closed dialog is replaced on the next matching event.
     */
    private var connectDialog: PortableDialog? = null
    private var bondDialog: FeatureDialog? = null
    private var pairDialog: PortableSettingsDialog? = null
    private var multichannelDialog: MultiChannelDialog? = null
    private var stereoSwitchDialog: V5StereoSwitchChannelDialog? = null
    private var stereoStandaloneDialog: StereoStandaloneDialog? = null

    init {
        // Because addObserver runs in init, callbacks for states the activity is already in are
        // delivered immediately, before this init block starts the collector below.
        activity.lifecycle.addObserver(this)

        activity.lifecycleScope.launch {
            // The collector runs on the activity's lifecycleScope and is cancelled with it on
            // destroy. Each branch applies the same rule: skip if that kind is showing, otherwise
            // build, show and remember a new dialog.
            viewmodel.stateFlow.collect { state ->
                when (state) {
                    is LuxuryHybridEvent.Feature -> {
                        if (bondDialog?.isShowing == true) return@collect
                        val dialog = FeatureDialog(activity)
                        dialog.show()
                        bondDialog = dialog
                    }

                    is LuxuryHybridEvent.PortableSettings -> {
                        if (pairDialog?.isShowing == true) return@collect
                        val dialog = PortableSettingsDialog(activity)
                        dialog.show()
                        pairDialog = dialog
                    }

                    is LuxuryHybridEvent.Portable -> {
                        if (connectDialog?.isShowing == true) return@collect
                        val dialog = PortableDialog(activity)
                        dialog.show()
                        connectDialog = dialog
                    }

                    is LuxuryHybridEvent.MultiChannel -> {
                        if (multichannelDialog?.isShowing == true) return@collect
                        // Unlike the first three kinds, this dialog needs the device carried by
                        // the event.
                        val dialog = MultiChannelDialog(state.device, activity)
                        dialog.show()
                        multichannelDialog = dialog
                    }

                    is LuxuryHybridEvent.StereoSwitch -> {
                        if (stereoSwitchDialog?.isShowing == true) return@collect
                        // The secondary info is resolved from the event's device at the moment of
                        // the event, and the dialog receives both values.
                        val deviceInfo2 = findSecondaryDeviceInfo(state.device)
                        val dialog = V5StereoSwitchChannelDialog(
                            activity,
                            state.device,
                            deviceInfo2,
                        )
                        dialog.show()
                        stereoSwitchDialog = dialog
                    }

                    is LuxuryHybridEvent.StereoStandalone -> {
                        if (stereoStandaloneDialog?.isShowing == true) return@collect
                        val dialog = StereoStandaloneDialog(
                            activity,
                            state.device,
                            activity.getString(
                                StringRes.stereoStandaloneTitle,
                                "${state.device.displayName()} Stereo",
                            ),
                        )
                        dialog.show()
                        stereoStandaloneDialog = dialog
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Each resume launches a separate fetch, so leaving and returning twice issues two more
        // fetchOtaStatus calls.
        activity.lifecycleScope.launch {
            viewmodel.fetchOtaStatus()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dismissals run first, while every reference is still set. Nulling afterwards drops this
        // controller's hold on dialogs built with the activity.
        connectDialog?.dismiss()
        bondDialog?.dismiss()
        pairDialog?.dismiss()
        multichannelDialog?.dismiss()
        stereoSwitchDialog?.dismiss()
        stereoStandaloneDialog?.dismiss()
        connectDialog = null
        bondDialog = null
        pairDialog = null
        multichannelDialog = null
        stereoSwitchDialog = null
        stereoStandaloneDialog = null
        // Removal comes last so that no lifecycle callback reaches the controller once its state
        // is cleared.
        activity.lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // This only defers to the default, which does nothing, so creation needs no setup here.
        super.onCreate(owner)
    }

    companion object
}
