/*
 * Shows a non-cancelable dialog that takes a device out of its stereo group and then closes
 * itself. The binding gets this dialog as its handler, so the layout can call onUngroupBtnClick
 * and close. onUngroupBtnClick picks a path by the device's runtime type and launches the work in
 * the dialog's lifecycleScope on the IO dispatcher. A DiscoverDevice gets one setGroup call and a
 * fixed one-second pause. The other four handled types get a group-off write, then a one-shot
 * listener waits up to six seconds for an LLS connection status before the dialog dismisses.
 */
package com.quavorio.portable

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.quavorio.BaseDialog
import com.quavorio.deviceGroupId
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.CamV5Device
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.GroupAction
import com.quavorio.discover.info.GroupType
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5GroupAction
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.bar.app.databinding.DialogStereoStandaloneBinding
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import com.quavorio.bar.app.R.style as Styles

/**
 * device is a var and is read only when the button is clicked, so reassigning it before that
 * changes which device is ungrouped.
 */
class StereoStandaloneDialog(
    context: Context,
    var device: BaseDevice<*, *, *, *, *, *>,
    var title: String
) : BaseDialog(context, Styles.dialogTheme) {

    /**
     * Inflated lazily on first access, which happens in onCreate, so the layout exists only after
     * the dialog is created.
     */
    private val binding by lazy {
        DialogStereoStandaloneBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the dialog: makes it non-cancelable and binds its content view.
     *
     * @param savedInstanceState The saved state of the dialog, if any.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel disabled, back presses and outside taps do not close the dialog; it closes
        // only through the dismiss calls below or close.
        setCancelable(false)
        binding.handler = this
        // Lets LiveData bindings in the layout follow this dialog's lifecycle, the same lifecycle
        // whose scope runs the ungroup coroutines.
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    /**
     * Handles the click event for the ungroup button.
     * This function is called when the ungroup button is clicked.
     * It performs actions to ungroup the device based on its type.
     */
    fun onUngroupBtnClick() {
        // Copying the var into a local lets each branch smart-cast it. Branches are checked in
        // order, so a device matching none of the five types gets no action at all.
        when (val d = device) {
            is DiscoverDevice -> {
                lifecycleScope.launch(AppDispatchers.io()) {
                    // Sends an UNGROUP request for a stereo group as primary, left channel. A null
                    // btAddress, name or secondary MAC falls back to an empty string or empty
                    // array, so the call always gets non-null arguments.
                    d.setGroup(
                        groupId = d.deviceGroupId,
                        groupActionStatus = GroupAction.UNGROUP,
                        type = GroupType.STEREO,
                        role = GeneralRole.PRIMARY,
                        channel = AudioChannel.STEREO_LEFT,
                        pairBtAddress = d.btAddress ?: "",
                        pairBtName = d.name ?: "",
                        pairInfoDevice = d.secondaryInfo?.macAddress?.toByteArray() ?: byteArrayOf()
                    )
                    // The dialog closes after a fixed 1000 ms whatever setGroup produced; no reply
                    // from the device is awaited on this path.
                    delay(1000)
                    dismiss()
                }
            }

            is PortableV5Device -> {
                lifecycleScope.launch(AppDispatchers.io()) {
                    // Writes the group action switched off, addressed by the device's id, before
                    // the status listener is registered.
                    d.sendWrites(arrayOf(V5GroupAction(isOn = false)), device.deviceId)
                    // Wait up to 6 s for the device to report its LLS connection status.
                    val deferred = CompletableDeferred<V5LLSConnectionStatus?>()
                    // Each dev-info callback scans its payloads for the first
                    // V5LLSConnectionStatus. On a hit the listener unregisters itself and
                    // completes the deferred, so only the first reported status is used.
                    val listener = object : V5DeviceListener {
                        override fun onDevInfoReceived(
                            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                            isNotify: Boolean
                        ) {
                            super.onDevInfoReceived(devInfoMap, isNotify)
                            val status = devInfoMap.values.firstOrNull { it is V5LLSConnectionStatus }
                            if (status != null) {
                                d.removeListener(this)
                                deferred.complete(status as V5LLSConnectionStatus)
                            }
                        }
                    }

                    // withTimeout throws after 6000 ms if no status arrives, and runCatching turns
                    // that, or any error from addListener, into a failed result instead of ending
                    // the coroutine.
                    val fetchResult = kotlin.runCatching {
                        d.addListener(listener)
                        withTimeout(6000) {
                            deferred.await()
                        }
                    }
                    // On failure the listener never removed itself, so it is detached here to stop
                    // it outliving the wait.
                    if (fetchResult.isFailure) {
                        d.removeListener(listener)
                    }
                    // Dismisses only when a status actually arrived. After a timeout the dialog
                    // stays open, and since it is not cancelable the user must use close.
                    if (fetchResult.getOrNull() != null) {
                        dismiss()
                    }
                }
            }

            is HomeBTV5Device -> {
                lifecycleScope.launch(AppDispatchers.io()) {
                    // Same flow as the PortableV5Device branch: a group-off write, then up to six
                    // seconds waiting for the first LLS status.
                    d.sendWrites(arrayOf(V5GroupAction(isOn = false)), device.deviceId)
                    // Wait up to 6 s for the device to report its LLS connection status.
                    val deferred = CompletableDeferred<V5LLSConnectionStatus?>()
                    val listener = object : V5DeviceListener {
                        override fun onDevInfoReceived(
                            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                            isNotify: Boolean
                        ) {
                            super.onDevInfoReceived(devInfoMap, isNotify)
                            val status = devInfoMap.values.firstOrNull { it is V5LLSConnectionStatus }
                            if (status != null) {
                                d.removeListener(this)
                                deferred.complete(status as V5LLSConnectionStatus)
                            }
                        }
                    }

                    val fetchResult = kotlin.runCatching {
                        d.addListener(listener)
                        withTimeout(6000) {
                            deferred.await()
                        }
                    }
                    // Removes the listener after a timeout or error, since on success it has
                    // already removed itself.
                    if (fetchResult.isFailure) {
                        d.removeListener(listener)
                    }
                    if (fetchResult.getOrNull() != null) {
                        dismiss()
                    }
                }
            }

            is DeviceInfo2 -> {
                lifecycleScope.launch(AppDispatchers.io()) {
                    // Same write-then-wait flow for DeviceInfo2 devices; the dialog closes only
                    // once a status is reported.
                    d.sendWrites(
                        arrayOf(V5GroupAction(isOn = false)),
                        device.deviceId
                    )
                    // Wait up to 6 s for the device to report its LLS connection status.
                    val deferred = CompletableDeferred<V5LLSConnectionStatus?>()
                    val listener = object : V5DeviceListener {
                        override fun onDevInfoReceived(
                            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                            isNotify: Boolean
                        ) {
                            super.onDevInfoReceived(devInfoMap, isNotify)
                            val status = devInfoMap.values.firstOrNull { it is V5LLSConnectionStatus }
                            if (status != null) {
                                d.removeListener(this)
                                deferred.complete(status as V5LLSConnectionStatus)
                            }
                        }
                    }

                    val fetchResult = kotlin.runCatching {
                        d.addListener(listener)
                        withTimeout(6000) {
                            deferred.await()
                        }
                    }
                    // Cleans up the listener when the six-second wait failed.
                    if (fetchResult.isFailure) {
                        d.removeListener(listener)
                    }
                    if (fetchResult.getOrNull() != null) {
                        dismiss()
                    }
                }
            }

            is CamV5Device -> {
                lifecycleScope.launch(AppDispatchers.io()) {
                    // Same write-then-wait flow for CamV5Device devices.
                    d.sendWrites(
                        arrayOf(V5GroupAction(isOn = false)),
                        device.deviceId
                    )
                    // Wait up to 6 s for the device to report its LLS connection status.
                    val deferred = CompletableDeferred<V5LLSConnectionStatus?>()
                    val listener = object : V5DeviceListener {
                        override fun onDevInfoReceived(
                            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                            isNotify: Boolean
                        ) {
                            super.onDevInfoReceived(devInfoMap, isNotify)
                            val status = devInfoMap.values.firstOrNull { it is V5LLSConnectionStatus }
                            if (status != null) {
                                d.removeListener(this)
                                deferred.complete(status as V5LLSConnectionStatus)
                            }
                        }
                    }

                    val fetchResult = kotlin.runCatching {
                        d.addListener(listener)
                        withTimeout(6000) {
                            deferred.await()
                        }
                    }
                    if (fetchResult.isFailure) {
                        d.removeListener(listener)
                    }
                    // A non-null result means the status arrived within six seconds, so the dialog
                    // closes.
                    if (fetchResult.getOrNull() != null) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Closes the dialog.
     * This function is used to close the dialog when called.
     */
    fun close() {
        // Dismisses at once without sending anything to the device.
        dismiss()
    }
}
