/*
 * Binds a PartyBandHybridViewModel to a DeviceControlHybridActivity. On construction it observes
 * the activity's lifecycle and starts collecting the view model's event stream in the activity's
 * lifecycle scope. Each PickUp event opens a PickupDialog, and each resume launches an OTA status
 * fetch. Both coroutines end when that scope is cancelled with the activity.
 */
package com.quavorio.partyband.control

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.models.PBHVMEvent
import com.quavorio.webview.models.PartyBandHybridViewModel
import kotlinx.coroutines.launch

class HybridPartyBandUiController(
    private val activity: DeviceControlHybridActivity,
    private val viewmodel: PartyBandHybridViewModel)
    : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "HybridPartyBandUiController"
    }

    init {
        // Registering here gives the controller lifecycle callbacks as soon as it is constructed,
        // with no separate setup call.
        activity.lifecycle.addObserver(this)
        activity.lifecycleScope.launch {
            // forward every view model event to the UI for as long as the activity lives
            viewmodel.eventStream.collect {
                onEvent(it)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {

        // quit tracking state changes after activity termination
        activity.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // refresh the OTA status each time the screen resumes
        activity.lifecycleScope.launch {
            viewmodel.fetchOtaStatus()
        }
    }

    /**
     * Only PickUp is handled; any other event falls through the when and is ignored.
     */
    private fun onEvent(e: PBHVMEvent) {
        when (e) {
            is PBHVMEvent.PickUp -> {
                val pickUpDialog = PickupDialog(e.chNum, e.device)
                pickUpDialog.show(activity.supportFragmentManager, null)
                return
            }
        }
    }
}
