/*
 * Describes a portable speaker connection built on the V5 protocol whose live fields are read from
 * the active device only when it is a PortableV5BTDevice. Most properties prefer that live device
 * and fall back to the offline snapshot, or to a fixed default such as 0, false, NORMAL or Normal.
 * Both wrapped device infos are flagged portable at construction. queryGroupMembers picks the
 * BR/EDR or GATT session according to the connection kind the caller reports.
 */
package com.quavorio.discover.bean

import com.quavorio.connect.V5BaseBrEdrSession
import com.quavorio.discover.bean.bt.PortableV5BTDevice
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.V5SecondaryInfo
import com.quavorio.v5protocol.V5GattSession
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.ralteto.one.configuration.ProductCatalog

class PortableV5Device(
    leDevice: BtDeviceInfo?,
    offlineDummy: BtDeviceInfo?
) : DeviceConnection(leDevice, offlineDummy) {

    enum class PortableV5Model(val pid: String) {
        Bb4("214e"), Grip("2132"), Pulse6("218b")
    }

    var priority = 0

    /**
     * Either info may be null, so each is flagged only when present.
     */
    init {
        leDevice?.isPortable = true
        offlineDummy?.isPortable = true
    }

    override val batteryLevel: Int get() {
        // Reads are clamped upward: 96 reports as 100, 94 stays 94, and a missing value reports 0.
        val battery = getV5Device()?.batteryInfo?.level ?: 0
        return if (battery >= 95) 100 else battery
    }

    override fun getFirmwareVersion(): String {
        // Blank strings count as absent, so a blank live version falls through to the offline one
        // and then to "0.0.0.0.0".
        return (getV5Device()?.firmwareVersion?.ifBlank { null } ?: offlineDummy?.firmwareVersion?.ifBlank { null })
            ?: "0.0.0.0.0"
    }

    override val isCharging: Boolean get() {
        return getV5Device()?.batteryInfo?.isCharging ?: false
    }

    override fun getV5Device(): PortableV5BTDevice? {
        val d = getActiveBtDevice()
        if (d is PortableV5BTDevice) return d
        return null
    }

    val isSupported: Boolean
        get() = ProductCatalog.isSupported(pid)

    val role: GeneralRole
        get() = getV5Device()?.role ?: GeneralRole.NORMAL

    val isGrip: Boolean
        get() {
            return pid == PortableV5Model.Grip.pid
        }

    val isPulse6: Boolean
        get() {
            return pid == PortableV5Model.Pulse6.pid
        }

    val secondaryInfo: V5SecondaryInfo?
        get() {
            return getV5Device()?.secondaryInfo ?: offlineDummy?.secondaryInfo
        }

    val miscInfo: DeviceMiscInfo?
        get() {
            return getV5Device()?.miscInfo
        }

    val serialNumber: String?
        get() {
            return getV5Device()?.serialNumber ?: offlineDummy?.serialNumber
        }

    val isEnabled: Boolean
        get() {
            return getV5Device()?.enabled ?: false
        }

    val btAddress: String?
        get() {
            return getV5Device()?.btAddress ?: offlineDummy?.btAddress
        }

    val groupType: PartyInfo.GroupType
        get() {
            return getV5Device()?.partyInfo?.groupType ?: PartyInfo.GroupType.Normal
        }

    val timestamp: Long?
        get() {
            // Non-positive live timestamps are ignored, so a live value of 0 falls back to the
            // offline timestamp.
            return getV5Device()?.timestamp?.takeIf { it > 0 } ?: offlineDummy?.timestamp
        }

    val optionalFlag: Boolean?
        get() = getV5Device()?.optionalFlag

    val channelType: Int
        get() = getV5Device()?.partyInfo?.channelType?.value ?: 0

    /**
     * devicePID is used only on the BR/EDR path; the GATT path returns null when the session is
     * absent or is not a V5GattSession.
     */
    suspend fun queryGroupMembers(isBredrConnected: Boolean, devicePID: String): Any? {
        return if (isBredrConnected) {
            val session: V5BaseBrEdrSession? = brEdrSession
            session?.getPortableDeviceAnalyticsData(devicePID)
        } else {
            val session: V5GattSession<*, *, *>? = gattSession as? V5GattSession<*, *, *>
            session?.getGetDeviceAnalyticsData()
        }
    }
}
