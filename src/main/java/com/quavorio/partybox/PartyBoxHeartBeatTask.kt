/*
 * Runs a repeating heartbeat for one party box device while its link is up. Connect and
 * feature-update events try to start a coroutine loop, and disconnect cancels it. The loop sends a
 * heartbeat command over the device's protocol, waits the device's delay, and ends by itself once
 * the link drops or OTA starts. A shared job field keeps a second loop from starting while one is
 * active.
 */
package com.quavorio.partybox

import com.quavorio.BLEProtocol
import com.quavorio.command.partybox.gatt.LeAudioHeartBeatCommand
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.isGattOrBrEdrConnected
import com.quavorio.isRemoteConfigSupportLeAudio
import com.quavorio.log.Logger
import com.quavorio.supportConfigFeature
import com.ralteto.one.configuration.model.ProductFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PartyBoxHeartBeatTask(private val device: PartyBoxDevice): IPartyBoxDeviceListener {

    private var job: Job? = null

    fun onDeviceConnected(){
        Logger.d(TAG, "onDeviceConnected")
        startJobIfNeeded()
    }

    fun onDeviceDisconnected(){
        Logger.d(TAG, "onDeviceDisconnected")
        stop()
    }

    override fun onDeviceFeatureUpdate() {
        super.onDeviceFeatureUpdate()
        Logger.d(TAG, "onDeviceFeatureUpdate")
        startJobIfNeeded()
    }

    private fun startJobIfNeeded(){
        // A finished or cancelled job fails this check and gets replaced, so later events can
        // start a fresh loop.
        if (job?.isActive == true) return

        // Devices whose config lists the heartbeat feature skip these checks. Others need both LE
        // Audio support and a live LE Audio connection.
        if (!device.supportConfigFeature(ProductFeature.Heartbeat)){
            val support = device.isRemoteConfigSupportLeAudio()
            if (!support) return
            val connectAudio = device.bleDevice?.isLeAudioConnected == true
            if (!connectAudio) return
        }
        Logger.d(TAG, "startJobIfNeeded() >> start heart beat task")
        start()
    }

    private fun start(){
        Logger.d(TAG, "start")
        job = GlobalScope.launch(Dispatchers.Main) {
            // Keep sending heartbeats while connected and not in OTA
            while (device.isGattOrBrEdrConnected() && device.inOtaStatus != true) {
                device.sendCommand(device.BLEProtocol, LeAudioHeartBeatCommand())
                // The wait comes after each send, so the first heartbeat goes out at once.
                delay(device.delayDuration)
            }
        }
    }

    private fun stop(){
        Logger.d(TAG, "stop")
        job?.cancel()
        // Clearing the field means the next connect starts a new loop.
        job = null
    }

    companion object {
        const val TAG = "PartyBoxHeartBeatTask"
    }
}
