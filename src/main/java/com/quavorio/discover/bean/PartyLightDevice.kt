/*
 * Represents a party-light device found over Bluetooth. Its identity, firmware and power state are
 * read from the underlying PartyLightBTDevice, and info, dfu and command requests are forwarded to
 * its GATT session. Because the class also implements PartyLightBusinessSession, the device can be
 * used wherever that session is expected. Each request is dropped silently when no GATT session of
 * that type is present. Devices in DeviceStore that share a pid form a group, which is used to
 * find the lowest firmware version.
 */
package com.quavorio.discover.bean

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.PartyLightBusinessSession
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.info.PartyLightRole
import com.quavorio.discover.util.Tools

class PartyLightDevice(bleDevice: BaseBTDevice<*, *>) : BaseDevice<
        PartyLightBusinessSession, DefaultSppBusinessSession,
        PartyLightBTDevice, PartyLightRole, PartyLightRole,
        PartyLightBTDevice>(bleDevice), PartyLightBusinessSession {

    companion object {
        /**
         * OTA安全电量，低于这个值视为OTA低电量
         */
        const val otaSafePower = 30
    }

    val uniqueDeviceID get() = bleDevice?.uniqueDeviceID
    val stageNum get() = bleDevice?.stageNum
    val firmwareVersion get() = bleDevice?.firmwareVersion
    /**
     * Only a raw value of 1 counts as charging; a missing device or a missing field gives false.
     */
    override val isCharging: Boolean
        get() = bleDevice?._charging?.let { it == 1 } ?: false
    val batteryLv: Int? get() = bleDevice?._batteryLv
    val acWithoutBattery: Boolean? get() = bleDevice?._acWithoutBattery
    val auraCastLinkStatus: Int? get() = bleDevice?._auraCastLinkStatus
    val isConnectable get() = bleDevice?.connectable ?: false

    val gattBusiness: PartyLightBusinessSession?
        get() {
            return gattSession as? PartyLightBusinessSession
        }
    override val sppBusiness: DefaultSppBusinessSession?
        get() {
            return sppSession as? DefaultSppBusinessSession
        }

    override val bleDevice: PartyLightBTDevice?
        get() {
            return _btDevice as? PartyLightBTDevice
        }
    override val albumCover: String?
        get() = null
    override val artistName: String?
        get() = null
    override val mediumSource: String?
        get() = null
    override val albumName: String?
        get() = null
    override val songName: String?
        get() = null
    override val currentMills: Long?
        get() = null
    override val durationMills: Long?
        get() = null
    override val trackSource: String?
        get() = null
    /**
     * The inherited level is fixed at 0; the device-reported level is read through batteryLv.
     */
    override val batteryLevel: Int
        get() = 0
    override val hadAuraCastPhysicalBtn: Boolean
        get() = false

    override fun reqDeviceInfo() {
        gattBusiness?.reqDeviceInfo()
    }

    override fun dfuStart(dfuCrc: Int, dfuSize: Int, dfuVersion: String, bpType: Byte) {
        gattBusiness?.dfuStart(dfuCrc, dfuSize, dfuVersion, bpType)
    }

    override fun dfuSetData(bytes: ByteArray) {
        gattBusiness?.dfuSetData(bytes)
    }

    override fun dfuApply() {
        gattBusiness?.dfuApply()
    }

    override fun dfuCancel() {
        gattBusiness?.dfuCancel()
    }

    override fun sendCommand(sendCommand: GeneralGattCommand) {
        gattBusiness?.sendCommand(sendCommand)
    }

    /**
     * Includes this device only if DeviceStore holds it.
     */
    fun group(): List<PartyLightDevice> {
        return DeviceStore.partyLightDevices.filter { it.pid == pid }
    }

    /**
     * Sorts the group in ascending order by Tools.isGreaterThan, so the first entry carries the
     * lowest version. The group must not be empty, or first() throws.
     */
    fun minFirmwareVersion(): String {
        return group().toMutableList().apply {
            sortWith { device, device2 ->
                when {
                    Tools.isGreaterThan(device.firmwareVersion, device2.firmwareVersion) -> 1
                    Tools.isGreaterThan(device2.firmwareVersion, device.firmwareVersion) -> -1
                    else -> 0
                }
            }
        }.first().firmwareVersion.orEmpty()
    }

    /**
     * Not low when the unit runs on AC without a battery or is charging. Otherwise a level of 25
     * gives true, 30 gives false, and an unknown level gives true.
     */
    fun isOtaLowPower(): Boolean {
        return acWithoutBattery != true && !isCharging && batteryLv?.let { it < otaSafePower } ?: true
    }
}
