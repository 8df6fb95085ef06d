package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.V5DeviceInfo
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo
import com.quavorio.webview.models.IHybridViewModel

class LuxuryV5HybridViewModel(
    private val commandSender: LightControlState
) : ViewModel(), IHybridViewModel<Any,
        Any,
        BtDeviceInfo,
        GeneralRole,
        GeneralRole,
        BtDeviceInfo,
        V5DeviceInfo> {

    private var brEdrCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    // Forwards the V5 commands of one device to the hybrid helper.
    inner class DeviceCallbacks(
        private val device: V5DeviceInfo
    ) : V5DeviceListener {
        /**
         * Responses and notifications are dispatched the same way, so the helper cannot tell which
         * kind arrived. Both carry the device this listener was built for.
         */
        override fun onCommandResponse(command: V5Message) {
            hybridHelper.dispatchCommand(device, command)
        }

        override fun onCommandNotify(command: V5Message) {
            hybridHelper.dispatchCommand(device, command)
        }
    }

    private data class SetBedsideLampTemperature(
        val temperature: Int,
        val hexColor: String?,
    ) {
        override fun toString(): String {
            return "SetBedsideLampTemperature(temperature=$temperature, hexColor=$hexColor)"
        }
    }

    private data class V5LightingLoopInfoWritable(
        val loopSupport: V5LightingLoopInfo.LoopSupport
    ) : IV5Write {
        /**
         * Every instance writes to LightingLoopInfo, whatever loopSupport holds.
         */
        override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightingLoopInfo

        /**
         * The payload is a single byte. toByte() keeps only the low 8 bits of loopSupport.value,
         * so 1 becomes 0x01, and 257 would also become 0x01.
         */
        override fun valuePayload(): ByteArray = byteArrayOf(
            loopSupport.value.toByte()
        )

        override fun toString(): String {
            return "V5LightingLoopInfoWritable(loopSupport=$loopSupport)"
        }
    }
}
