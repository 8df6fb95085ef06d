/*
 * Drives a hybrid device-control page for a portable V5 device by reacting to its connection
 * changes and incoming commands. MajorDeviceListener receives GATT and BR/EDR status callbacks. It
 * republishes device info on the view model's scope through the app dispatcher, starts the
 * counterfeit check on connect when one is required, and then forwards the status to an optional
 * outside listener. Both received and notified commands go to the hybrid helper. The lateinit
 * `device` must be assigned before any callback arrives.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.product.list.counterfeit.CounterfeitChecker
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class PortableV5HybridViewModel : ViewModel(),
    IHybridViewModel<Any, Any, BtDeviceInfo,
            GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var eqInfoList: List<V5EqInfo>
    lateinit var eqInfoList2: List<V5PortableEqInfo>


    /**
     * Disconnect handling builds its info from this view model-level device, not from the
     * listener's own.
     */
    override lateinit var device: PortableV5Device
    private lateinit var bridge: DeviceBridge
    /**
     * A weak reference, so holding it does not keep the activity alive after it is destroyed.
     */
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private lateinit var deviceAddress: String
    private lateinit var deviceManager: DeviceManager
    protected var remoteUpdateModel: RemoteUpdateModel? = null
        set(value) {
            field = value
        }

    private val defaultEffectId = 0

    override var brEdrStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    companion object

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    private data class ListenerEntry(val device: PortableV5Device, val listener: V5DeviceListener)

    /**
     * Inside this class, an unqualified `device` means the listener's own constructor property,
     * which shadows the view model's `device`.
     */
    inner class MajorDeviceListener(val device: PortableV5Device) : V5DeviceListener {
        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            gattSession: BaseGattSession<*, *, *>
        ) {
            super.onGattStatusChanged(status, gattSession)
            if (status == EnumConnectionStatus.DISCONNECTED) {
                // Runs on viewModelScope, so pending updates are cancelled once the view model is
                // cleared.
                this@PortableV5HybridViewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                    onDeviceInfoUpdated(
                        DeviceInfoBuilder.buildDeviceInfo(this@PortableV5HybridViewModel.device)
                    )
                }
                // Leave the device page unless it is meant to stay open after a disconnect
                if (!keepPageOnDisconnect) {
                    // Only a GATT disconnect can send the page home; the BR/EDR handler below
                    // never does.
                    stateFlow.tryEmit(HybridUiState.HomeNavigationState)
                }
            } else if (status == EnumConnectionStatus.CONNECTED) {
                if (CounterfeitChecker.isCheckRequired(device))
                    this@PortableV5HybridViewModel.getCounterfeitCoordinator()
                        .onDeviceConnected(
                            device
                        )
            }
            // Runs for every status, so a disconnect publishes device info twice: once from the
            // outer device and once from the listener's device.
            this@PortableV5HybridViewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                refreshDeviceInfo()
            }
            // Called right after the coroutines are launched, so it may run before their updates
            // finish.
            gattStatusListener?.invoke(status, gattSession)
        }

        override fun onBrEdrStatusChanged(
            status: EnumConnectionStatus,
            brEdrSession: BaseBrEdrSession<*, *, *>
        ) {
            // Same refresh pattern as the GATT handler, minus the navigation step.
            if (status == EnumConnectionStatus.DISCONNECTED) {
                this@PortableV5HybridViewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                    onDeviceInfoUpdated(
                        DeviceInfoBuilder.buildDeviceInfo(this@PortableV5HybridViewModel.device)
                    )
                }
            } else if (status == EnumConnectionStatus.CONNECTED) {
                if (CounterfeitChecker.isCheckRequired(device))
                    this@PortableV5HybridViewModel.getCounterfeitCoordinator()
                        .onDeviceConnected(
                            device
                        )
            }
            this@PortableV5HybridViewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                refreshDeviceInfo()
            }
            // This is the settable property declared above, which callers may leave null.
            brEdrStatusListener?.invoke(status, brEdrSession)
        }

        override fun onCommandReceived(message: V5Message) {
            // Received and notified messages take the same path to the helper.
            getHybridHelper().handleCommand(device, message)
        }

        override fun onCommandNotified(message: V5Message) {
            getHybridHelper().handleCommand(device, message)
        }

        /**
         * Builds info from the listener's device, which may differ from the view model's `device`.
         */
        private fun refreshDeviceInfo() {
            onDeviceInfoUpdated(
                DeviceInfoBuilder.buildDeviceInfo(device)
            )
        }

    }
}
