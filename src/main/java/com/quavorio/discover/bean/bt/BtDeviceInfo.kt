/*
 * Holds one V5 speaker's state in mutable fields seeded from the constructor. clone copies a newer
 * sighting of the same speaker into these fields, and sameContent compares the same set of fields
 * to tell whether anything changed. Role, broadcaster and receiver answers are all derived from
 * partyInfo.role, and the UUID from macAddressCrc. Replacing either of those two fields therefore
 * changes the derived values at once, with no separate update step.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.discover.info.AuracastSupport
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.V5SecondaryInfo
import com.quavorio.discover.util.Tools
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo

/**
 * A V5 speaker seen over Bluetooth (BLE advertisement, GATT or BR/EDR): the advertised state
 * and what its sessions report. Each product line's subclass picks its session types.
 */
abstract class BtDeviceInfo(
    macAddressCrc: String,
    firmwareVersion: String,
    batteryInfo: BatteryInfo,
    partyMethodInfo: PartyMethodInfo,
    partyInfo: PartyInfo,
    miscInfo: DeviceMiscInfo,
    miscInfo2: DeviceMiscInfo,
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
    isPlaying: Boolean = false,
) : BaseBTDevice<GeneralRole, GeneralRole>(
    bleAddress = bleAddress,
    vendorID = vendorId,
    pid = pid,
    colorID = colorId,
    deviceName = deviceName,
    auraCastSupport = (if (partyMethodInfo.isAuracastSupport()) AuracastSupport.SUPPORT else AuracastSupport.DONT_SUPPORT).value,
) {
    /**
     * matchMacAddress compares this against the CRC of a full address, and UUID is built from it.
     */
    var macAddressCrc: String = macAddressCrc
    var firmwareVersion: String = firmwareVersion
    /**
     * clone replaces this only while no GATT connection is up.
     */
    var batteryInfo: BatteryInfo = batteryInfo
    var partyMethodInfo: PartyMethodInfo = partyMethodInfo
    var partyInfo: PartyInfo = partyInfo
    var miscInfo: DeviceMiscInfo = miscInfo
    var miscInfo2: DeviceMiscInfo = miscInfo2
    var srcName1: String? = srcName1
    var srcName2: String? = srcName2
    /**
     * serialNumber, supportAuracastBroadcastQuality and isMuted are set only from the constructor:
     * clone leaves them alone, and the checks this class adds to sameContent skip them.
     */
    var serialNumber: String? = serialNumber
    var supportAuracastBroadcastQuality: Boolean = supportAuracastBroadcastQuality
    /**
     * Not a constructor value: it starts false and, like every field below it, is neither copied
     * by clone nor compared in sameContent.
     */
    var isAuracastStandardQualitySupported: Boolean = false
    var isMuted: Boolean = isMute

    /** Set by the portable device classes that wrap this record. */
    var isPortable: Boolean = false
    var secondaryInfo: V5SecondaryInfo? = null
    var deviceOOBE: V5DeviceOOBE? = null
    var isPlaytimeBoostOn: Boolean = false
    var isLlsOn: Boolean = false
    var partyGroupType: Int? = null
    var partyGroupName: String? = null
    var partyConnectionStatus: Int? = null
    var timestamp: Long? = null
    var btAddress: String? = null
    var enabled: Boolean = false
    var optionalFlag: Boolean? = null

    /**
     * A nullable read-only view of the base class colorID.
     */
    val colorId: String? get() = colorID

    /**
     * Volume, song, artist and playing state go to the base class setters rather than to fields of
     * this class.
     */
    init {
        setVolume(volume)
        setSongName(songName)
        setArtistName(artistName)
        setPlaying(isPlaying)
    }

    /** The transport the GATT session connects with (see Tools.targetGattProtocol). */
    fun gattSessionParam(): Int = Tools.targetGattProtocol(protocolFlags)

    /**
     * Any other partyInfo.role maps to NORMAL.
     */
    override val role: GeneralRole get() = when (partyInfo.role) {
        PartyInfo.Role.Primary -> GeneralRole.PRIMARY
        PartyInfo.Role.Secondary -> GeneralRole.SECONDARY
        else -> GeneralRole.NORMAL
    }

    /**
     * Mirrors role, so a Primary party speaker is also the Auracast PRIMARY.
     */
    override val auraCastRole: GeneralRole get() = role

    override fun isAuraCastOn(): Boolean = partyInfo.isPartyOn()

    override fun isAuraCastDisabled(): Boolean = false

    override fun isMute(): Boolean = isMuted

    /**
     * True for a Primary party role, in step with role returning PRIMARY.
     */
    override fun isBroadcaster(): Boolean = partyInfo.role == PartyInfo.Role.Primary

    override fun isReceiver(): Boolean = partyInfo.role == PartyInfo.Role.Secondary

    /**
     * For example, a macAddressCrc of "AB12" gives "V5_AB12".
     */
    override val UUID: String get() = "V5_$macAddressCrc"

    /**
     * The given full address is turned into its CRC first; a null address passes null on, and
     * Tools.sameAddress decides the result.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean =
        Tools.sameAddress(if (btDeviceMacAddress != null) Tools.toCRC(btDeviceMacAddress) else null, macAddressCrc)

    /**
     * Base fields are copied first; a source that is not a BtDeviceInfo stops after them.
     */
    override fun clone(device: BaseBTDevice<*, *>) {
        super.clone(device)
        if (device !is BtDeviceInfo) return
        macAddressCrc = device.macAddressCrc
        firmwareVersion = device.firmwareVersion
        // The battery a live GATT connection reports wins over the advertised one.
        if (!isGattConnected()) batteryInfo = device.batteryInfo
        srcName1 = device.srcName1
        srcName2 = device.srcName2
        partyMethodInfo = device.partyMethodInfo
        partyInfo = device.partyInfo
        miscInfo = device.miscInfo
        miscInfo2 = device.miscInfo2
    }

    /**
     * super.sameContent is reached only when device is a BtDeviceInfo. The fields then checked are
     * the ones clone copies, and batteryInfo is compared even when clone skipped it because of a
     * GATT connection.
     */
    override fun sameContent(device: BaseBTDevice<*, *>): Boolean =
        device is BtDeviceInfo && super.sameContent(device)
                && macAddressCrc == device.macAddressCrc
                && firmwareVersion == device.firmwareVersion
                && batteryInfo == device.batteryInfo
                && srcName1 == device.srcName1
                && srcName2 == device.srcName2
                && partyMethodInfo == device.partyMethodInfo
                && partyInfo == device.partyInfo
                && miscInfo == device.miscInfo
                && miscInfo2 == device.miscInfo2
}
