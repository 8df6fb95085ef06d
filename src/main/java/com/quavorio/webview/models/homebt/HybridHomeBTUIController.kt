/*
 * Turns events from the view model's eventFlow into dialogs over the hosting activity, and ties
 * their cleanup to that activity's lifecycle. Construction registers the controller as a lifecycle
 * observer and starts a collector in the activity's lifecycleScope. Each event subtype maps to one
 * dialog kind, kept in its own field so that a second event of that kind is dropped while the
 * first is still showing. Every resume launches an OTA status fetch, and destroy dismisses and
 * forgets all six dialogs before unregistering.
 */
package com.quavorio.webview.models.homebt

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

class HybridHomeBTUIController(
    private val activity: DeviceControlHybridActivity,
    private val viewmodel: HomeBTV5HybridViewModel,
) : DefaultLifecycleObserver {
    /**
     * Each slot holds the last dialog shown for that kind and is null until the first matching
     * event. A dismissed dialog stays referenced until it is replaced, which works because the
     * guards test isShowing rather than null.
     */
    private var connectDialog: PortableDialog? = null
    private var bondDialog: FeatureDialog? = null
    private var pairDialog: PortableSettingsDialog? = null
    private var multichannelDialog: MultiChannelDialog? = null
    private var stereoSwitchDialog: V5StereoSwitchChannelDialog? = null
    private var stereoStandaloneDialog: StereoStandaloneDialog? = null

    init {
        // Registration happens during construction, and the lifecycle library delivers any states
        // the activity has already passed straight away, so onResume can run inside this call.
        activity.lifecycle.addObserver(this)

        activity.lifecycleScope.launch {
            viewmodel.eventFlow.collect { event ->
                when (event) {
                    is EqState.Feature -> {
                        // Returning from the collect lambda skips only this event and collection
                        // carries on, so a repeat event while the dialog is open is dropped, not
                        // queued.
                        if (bondDialog?.isShowing == true) return@collect
                        val dialog = FeatureDialog(activity)
                        dialog.show()
                        bondDialog = dialog
                    }

                    is EqState.PortableSettings -> {
                        if (pairDialog?.isShowing == true) return@collect
                        val dialog = PortableSettingsDialog(activity)
                        dialog.show()
                        pairDialog = dialog
                    }

                    is EqState.Portable -> {
                        if (connectDialog?.isShowing == true) return@collect
                        val dialog = PortableDialog(activity)
                        dialog.show()
                        connectDialog = dialog
                    }

                    is EqState.MultiChannel -> {
                        if (multichannelDialog?.isShowing == true) return@collect
                        val dialog = MultiChannelDialog(event.device, activity)
                        dialog.show()
                        multichannelDialog = dialog
                    }

                    is EqState.StereoSwitch -> {
                        if (stereoSwitchDialog?.isShowing == true) return@collect
                        // The secondary details are looked up from the event's device when the
                        // event arrives, then passed to the dialog along with that device.
                        val deviceInfo2 = findSecondaryBatteryDetails(event.device)
                        val dialog = V5StereoSwitchChannelDialog(
                            activity,
                            event.device,
                            deviceInfo2,
                        )
                        dialog.show()
                        stereoSwitchDialog = dialog
                    }

                    is EqState.StereoStandalone -> {
                        if (stereoStandaloneDialog?.isShowing == true) return@collect
                        val dialog = StereoStandaloneDialog(
                            activity,
                            event.device,
                            activity.getString(
                                StringRes.stereoStandaloneTitle,
                                "${event.device.displayName()} Stereo",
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
        // A new coroutine is launched on each resume, so every return to the foreground calls
        // fetchOtaStatus again. Any still running are cancelled with lifecycleScope on destroy.
        activity.lifecycleScope.launch {
            viewmodel.fetchOtaStatus()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // All dialogs are dismissed before their references are dropped, and null slots are
        // skipped by the safe call. The event collector needs no explicit stop because
        // lifecycleScope ends on destroy.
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
        // Unregistering last means no further callbacks reach this controller after cleanup.
        activity.lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    companion object
}
