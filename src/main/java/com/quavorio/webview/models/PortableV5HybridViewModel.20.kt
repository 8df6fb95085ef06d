/*
 * Bridges a V5 portable device into the hybrid web view layer as a ViewModel built on a
 * DeviceBridge. Device events arrive through the inner V5DeviceListener classes. For each command
 * sent to or received from a device, DeviceCommandListener passes the message, paired with that
 * device, to the hybrid helper looked up for this ViewModel. Every other callback falls through to
 * the interface's default handling. The nested writable type turns a loop-support choice into a
 * one-byte feature payload.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableEqInfo

@Suppress("unused")
class PortableV5HybridViewModel(private val bridge: DeviceBridge) : ViewModel(),
    IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    private var brEdrStatusListener: ((status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) -> Unit)? =
        null

    private var eqInfoList2: List<V5PortableEqInfo>? = null

    // Forwards the commands of one device to the hybrid helper.
    inner class DeviceCommandListener(private val device: PortableV5Device) : V5DeviceListener {

        /**
         * Like the other connection, data and feature callbacks in this class, this only runs the
         * V5DeviceListener default, so nothing from it reaches the hybrid helper.
         */
        override fun onGattException(error: Exception, session: BaseGattSession<*, *, *>) {
            super.onGattException(error, session)
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            super.onBrEdrStatusChanged(status, session)
        }

        override fun onDataReceived(bytes: ByteArray) {
            super.onDataReceived(bytes)
        }

        override fun onBrEdrResult(code: Int, session: BaseBrEdrSession<*, *, *>) {
            super.onBrEdrResult(code, session)
        }

        override fun onBytesReceived(bytes: ByteArray) {
            super.onBytesReceived(bytes)
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(status, session)
        }

        override fun onBrEdrException(error: Exception, session: BaseBrEdrSession<*, *, *>) {
            super.onBrEdrException(error, session)
        }

        override fun onGattResult(code: Int, session: BaseGattSession<*, *, *>) {
            super.onGattResult(code, session)
        }

        override fun onDevInfoFeatures(data: Map<V5DevInfoFeatID, IV5Payload>, full: Boolean) {
            super.onDevInfoFeatures(data, full)
        }

        /**
         * Sent and received commands take the same path, so the helper cannot tell direction from
         * the call alone; the device passed is always the one given when this listener was built.
         */
        override fun onCommandSent(command: V5Message) {
            // The qualified this is needed because a plain this inside the inner class is the
            // listener, not the ViewModel.
            getHybridHelper(this@PortableV5HybridViewModel).onDeviceCommand(device, command)
        }

        override fun onCommandReceived(command: V5Message) {
            getHybridHelper(this@PortableV5HybridViewModel).onDeviceCommand(device, command)
        }
    }

    /**
     * Events here are not tied to any PortableV5Device, and both overrides only run the interface
     * defaults.
     */
    inner class MajorDeviceListener : V5DeviceListener {
        override fun onBytesReceived(bytes: ByteArray) {
            super.onBytesReceived(bytes)

        }

        override fun onBrEdrResult(code: Int, session: BaseBrEdrSession<*, *, *>) {
            super.onBrEdrResult(code, session)

        }
    }

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    private data class V5LightingLoopInfoWritable(val loopSupport: V5LightingLoopInfo.LoopSupport) : IV5Write {


        /**
         * Fixed for every instance, so this type can only target the lighting loop feature.
         */
        override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightingLoopInfo
        /**
         * The payload is always exactly one byte; if value is an Int, toByte keeps only its low 8
         * bits, so 258 would be written as 2.
         */
        override fun valuePayload(): ByteArray = byteArrayOf(loopSupport.value.toByte())

    }

}
