/*
 * Models one discovered device that opens BR/EDR and GATT connections through HomeBrEdrSession and
 * HomeGattSession, while every discovery field passes unchanged to BtDeviceInfo. Each session
 * builder gives the new session this device plus a fresh ListenerProxy built from the device's own
 * _gattListeners and its register and unregister methods, so the session works with the device's
 * listener list and registration methods.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.HomeBrEdrSession
import com.quavorio.connect.HomeGattSession
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.BatteryInfo as BatteryInfo2
import com.quavorio.v5protocol.discover.DeviceMiscInfo as DeviceExtraInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * Arguments reach BtDeviceInfo by position up to supportAuracastBroadcastQuality and by name after
 * it, so reordering parameters here shifts values into the wrong base slots. If left unset, volume
 * is 50, mute and playing are false, and the optional texts are null.
 */
class HomeBTV5BTDevice(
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
    volume: Int = 50,
    isMute: Boolean = false,
    songName: String? = null,
    artistName: String? = null,
    isPlaying: Boolean = false
) : BtDeviceInfo(
    macAddressCrc, firmwareVersion, batteryInfo, partyMethodInfo, partyInfo, miscInfo, miscInfo2,
    pid, colorId, vendorId, deviceName, bleAddress, srcName1, srcName2, serialNumber, supportAuracastBroadcastQuality, volume = volume, isMute = isMute, songName = songName, artistName = artistName, isPlaying = isPlaying
) {
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        // A new proxy is built on each call. this::_gattListeners is a bound property reference,
        // so it reads the current value each time it is invoked rather than capturing it here.
        return HomeBrEdrSession(this, ListenerProxy(this::_gattListeners, this::registerGattListener, this::unregisterGattListener))
    }

    override fun buildGattSession(bleAddress: String, listenerProxy: GattListenerProxy): BaseGattSession<*, GeneralRole, GeneralRole> {
        // Same proxy construction as the BR/EDR builder, plus gattSessionParam(), evaluated on
        // this device each time the builder runs.
        return HomeGattSession(this, ListenerProxy(this::_gattListeners, this::registerGattListener, this::unregisterGattListener),gattSessionParam())
    }
}
