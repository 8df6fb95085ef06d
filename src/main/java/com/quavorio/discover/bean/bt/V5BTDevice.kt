/*
 * Wraps one Bluetooth device's advertised V5 data: MAC CRC, firmware, battery, party (Auracast)
 * state, misc info and source names. Role and Auracast queries read the current partyInfo, so
 * replacing that field changes their answers at once. GATT and BR/EDR sessions are built around
 * this object, with a listener proxy over the base class's listener registry. clone merges a
 * fresher V5BTDevice into this one, and sameContent compares the same fields.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultBrEdrSession
import com.quavorio.connect.V5DeviceGattSession
import com.quavorio.discover.info.AuracastSupport
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.util.Tools
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * Auracast support is fixed for the base class at construction from
 * partyMethodInfo.isAuracastSupport(); a later partyMethodInfo assigned by clone does not
 * recompute it.
 */
class V5BTDevice(
    macAddressCrc: String,
    firmwareVersion: String,
    batteryInfo: BatteryInfo,
    partyMethodInfo: PartyMethodInfo,
    partyInfo: PartyInfo,
    miscInfo: DeviceMiscInfo,
    pid: String,
    colorId: String,
    vendorId: String,
    deviceName: String,
    bleAddress: String,
    srcName1: String? = null,
    srcName2: String? = null,
    serialNumber: String? = null,
    supportAuracastBroadcastQuality: Boolean = false,
    sMusician: V5DeviceOOBE? = null,
) : BaseBTDevice<DefaultRole, PartyInfo.Role>(
    pid = pid,
    colorID = colorId,
    deviceName = deviceName,
    bleAddress = bleAddress,
    deviceNameCRC = srcName1,
    secondDeviceNameCRC = srcName2,
    vendorID = vendorId,
    auraCastSupport = (if (partyMethodInfo.isAuracastSupport()) AuracastSupport.SUPPORT else AuracastSupport.DONT_SUPPORT).value
) {

    override val role: DefaultRole
        get() = DefaultRole.DEFAULT

    override val auraCastRole: PartyInfo.Role get() {
        return partyInfo.role
    }

    override fun isAuraCastOn(): Boolean {
        return partyInfo.isPartyOn()
    }

    override fun isAuraCastDisabled(): Boolean {
        return auraCastDisabled
    }

    override fun isMute(): Boolean {
        return mute
    }

    /**
     * Only Role.Primary counts as broadcaster and only Role.Secondary as receiver, so any other
     * role answers false to both.
     */
    override fun isBroadcaster(): Boolean = partyInfo.role == PartyInfo.Role.Primary

    override fun isReceiver(): Boolean = partyInfo.role == PartyInfo.Role.Secondary

    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: GattListenerProxy,
    ): BaseGattSession<*, DefaultRole, PartyInfo.Role> {
        // The proxy wraps references to this device's listener list and its register and
        // unregister functions, so listeners added later through the device still reach the
        // session.
        return V5DeviceGattSession(
            this,
            GattListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener)
        )
    }

    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, DefaultRole, PartyInfo.Role> {
        return DefaultBrEdrSession(
            this,
            GattListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener)
        )
    }

    /**
     * Returns "V5_" plus the MAC CRC taken when the object was built, so the value stays the same
     * even after clone reassigns macAddressCrc.
     */
    override val UUID: String get() {
        return fixedUUID
    }

    /**
     * The incoming address is turned into a CRC with Tools.toCRC before comparison, since only the
     * CRC of this device's MAC is stored; a null address is passed on as null.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean {
        return Tools.sameAddress(
            if (btDeviceMacAddress != null) Tools.toCRC(btDeviceMacAddress) else null,
            macAddressCrc
        )
    }

    override fun clone(device: BaseBTDevice<*, *>) {
        // Base fields are copied first; the V5 fields below are copied only when the source is
        // also a V5BTDevice. serialNumber, supportAuracastBroadcastQuality and sMusician are never
        // copied.
        super.clone(device)
        if (device !is V5BTDevice) return
        macAddressCrc = device.macAddressCrc
        firmwareVersion = device.firmwareVersion
        // Keep the live battery state while a GATT connection is up
        if (!isGattConnected()) {
            batteryInfo = device.batteryInfo
        }
        srcName1 = device.srcName1
        srcName2 = device.srcName2
        partyMethodInfo = device.partyMethodInfo
        partyInfo = device.partyInfo
        miscInfo = device.miscInfo
    }

    override fun sameContent(device: BaseBTDevice<*, *>): Boolean {
        // The type check comes first so the smart cast lets the later checks read the V5 fields;
        // serialNumber, supportAuracastBroadcastQuality and sMusician are not compared.
        return device is V5BTDevice && super.sameContent(device)
                && macAddressCrc == device.macAddressCrc
                && firmwareVersion == device.firmwareVersion
                && batteryInfo == device.batteryInfo
                && srcName1 == device.srcName1
                && srcName2 == device.srcName2
                && partyMethodInfo == device.partyMethodInfo
                && partyInfo == device.partyInfo
                && miscInfo == device.miscInfo
    }

    /**
     * Backing flags for isAuraCastDisabled and isMute; both start false.
     */
    private var auraCastDisabled = false
    private var mute = false
    var macAddressCrc: String = macAddressCrc
    var firmwareVersion: String = firmwareVersion
    var batteryInfo: BatteryInfo = batteryInfo
    var partyMethodInfo: PartyMethodInfo = partyMethodInfo
    var partyInfo: PartyInfo = partyInfo
    var miscInfo: DeviceMiscInfo = miscInfo
    var srcName1: String? = srcName1
    var srcName2: String? = srcName2
    var serialNumber: String? = serialNumber
    var supportAuracastBroadcastQuality: Boolean = supportAuracastBroadcastQuality
    var sMusician: V5DeviceOOBE? = sMusician
    /**
     * Initialised after macAddressCrc because properties run in declaration order, so it sees the
     * constructor value.
     */
    private val fixedUUID = "V5_" + this.macAddressCrc
}
