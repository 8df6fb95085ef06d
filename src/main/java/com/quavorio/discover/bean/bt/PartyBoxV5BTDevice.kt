/*
 * Describes a PartyBox V5 speaker found during discovery and wires it to its BR/EDR and GATT
 * session classes. The base-class arguments are passed by position, so their order here must match
 * BtDeviceInfo's constructor, and miscInfo and miscInfo2 share one type, so a swap would still
 * compile. Each factory hands the session this device and a ListenerProxy made from the device's
 * listener list and its register and unregister functions.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.PartyBoxV5BrEdrSession
import com.quavorio.connect.PartyBoxV5GattSession
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo as DeviceExtraInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * PartyBox V5 device record: every field goes to BtDeviceInfo, and this class picks the PartyBox
 * V5 session types. Playback state left out starts at volume 0, unmuted and not playing.
 */
class PartyBoxV5BTDevice(
    macAddressCrc: String,
    firmwareVersion: String,
    batteryInfo: BatteryInfo2,
    partyMethodInfo: PartyMethodInfo,
    partyInfo: PartyInfo,
    miscInfo: DeviceMiscInfo,
    miscInfo2: DeviceExtraInfo,
    pid: String,
    colorId: String,
    vendorId: String,
    deviceName: String,
    bleAddress: String,
    srcName1: String? = null,
    srcName2: String? = null,
    serialNumber: String? = null,
    supportAuracastBroadcastQuality: Boolean = false,
    volume: Int = 0,
    isMute: Boolean = false,
    songName: String? = null,
    artistName: String? = null,
    isPlaying: Boolean = false
) : BtDeviceInfo(
    macAddressCrc, firmwareVersion, batteryInfo, partyMethodInfo, partyInfo, miscInfo, miscInfo2,
    pid, colorId, vendorId, deviceName, bleAddress, srcName1, srcName2, serialNumber,
    supportAuracastBroadcastQuality, volume, isMute, songName, artistName, isPlaying
) {
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        // Bound references tie the proxy to this device's property and functions, not to a
        // snapshot of the list taken here.
        return PartyBoxV5BrEdrSession(
            this, ListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }

    override fun buildGattSession(
        bleAddress: String, listenerProxy: GattListenerProxy
    ): BaseGattSession<*, GeneralRole, GeneralRole> {
        // gattSessionParam() is evaluated on each build, so a session made later picks up the
        // options as they stand then. The BR/EDR factory takes no such parameter.
        return PartyBoxV5GattSession(
            this,
            ListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener),
            gattSessionParam()
        )
    }
}
