/*
 * Models one discovered device whose BR/EDR and GATT links are served by LuxuryBrEdrSession and
 * LuxuryGattSession, with all discovery data forwarded as is to BtDeviceInfo. Both builders give
 * the new session this device and a freshly made ListenerProxy wired to the device's
 * _gattListeners and to its registerGattListener and unregisterGattListener. Sessions therefore
 * reach listeners only through the device.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.LuxuryBrEdrSession
import com.quavorio.connect.LuxuryGattSession
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2
import com.quavorio.v5protocol.discover.DeviceMiscInfo as DeviceExtraInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * The first sixteen arguments go to BtDeviceInfo positionally and the last five by name, so their
 * order here must match the base constructor. Defaults are volume 50, not muted, not playing, and
 * null for the optional strings.
 */
class LuxuryV5BTDevice(
    macAddressCrc: String, firmwareVersion: String,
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
    volume: Int = 50,
    isMute: Boolean = false,
    songName: String? = null,
    artistName: String? = null,
    isPlaying: Boolean = false
) : BtDeviceInfo(
    macAddressCrc, firmwareVersion, batteryInfo, partyMethodInfo, partyInfo, miscInfo,
    miscInfo2,
    pid,
    colorId,
    vendorId,
    deviceName,
    bleAddress,
    srcName1,
    srcName2,
    serialNumber,
    supportAuracastBroadcastQuality, volume = volume, isMute = isMute, songName = songName, artistName = artistName, isPlaying = isPlaying
) {
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        // Builds a new proxy per call. Its members are bound references to this device, not
        // snapshots, so listener changes made later are visible through them.
        return LuxuryBrEdrSession(this, ListenerProxy(this::_gattListeners, this::registerGattListener, this::unregisterGattListener))
    }

    override fun buildGattSession(bleAddress: String, listenerProxy: GattListenerProxy): BaseGattSession<*, GeneralRole, GeneralRole> {
        // Mirrors the BR/EDR builder and adds the value of gattSessionParam(), computed on this
        // device when the session is built.
        return LuxuryGattSession(this, ListenerProxy(this::_gattListeners, this::registerGattListener, this::unregisterGattListener),gattSessionParam())
    }
}
