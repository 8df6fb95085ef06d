/*
 * Presents a portable speaker as a business session by forwarding each command to the GATT
 * session, but only when that session is a PortableBusinessSession. With no such session, commands
 * silently do nothing. Battery, charging and status timestamp come from the BLE device, with
 * fallback values when it is absent. Aura Cast states are narrowed further by the device's own on
 * and disabled flags.
 */
package com.quavorio.discover.bean

import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.PortableBusinessSession
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PortableSecondaryInfo
import com.quavorio.discover.util.Tools

class PortableDevice(bleDevice: BaseBTDevice<*, *>) : BaseDevice<
        PortableBusinessSession,
        DefaultSppBusinessSession,
        PortableBTDevice,
        GeneralRole,
        GeneralRole,
        PortableBTDevice>(bleDevice),
    PortableBusinessSession {

    val gattBusiness: PortableBusinessSession? get() = gattSession as? PortableBusinessSession

    override val bleDevice: PortableBTDevice? get() = _btDevice as? PortableBTDevice

    /**
     * The elvis to Unit makes the call a no-op when gattBusiness is null.
     */
    override fun reqDeviceInfo() = this.gattBusiness?.reqDeviceInfo() ?: Unit

    /**
     * Reports broadcaster or receiver only when the base check passes and Aura Cast is also
     * switched on.
     */
    override fun isBroadcaster() = super.isBroadcaster() && isAuraCastOn()
    override fun isReceiver() = super.isReceiver() && isAuraCastOn()
    override fun isAuraCastSupport() = super.isAuraCastSupport() && !isAuraCastDisabled()

    override fun setDeviceInfo(contentBytes: ByteArray) = this.gattBusiness?.setDeviceInfo(contentBytes) ?: Unit

    /**
     * The volume passes through Tools.roundPercentage before it is sent, so the device may get a
     * different number than the caller gave.
     */
    override fun setRemoteVolume(value: Int) = this.gattBusiness?.setRemoteVolume(Tools.roundPercentage(value)) ?: Unit
    override fun getRemoteVolume() = this.gattBusiness?.getRemoteVolume() ?: Unit

    /**
     * Fixed false for this device type.
     */
    override val hadAuraCastPhysicalBtn: Boolean = false

    override val batteryLevel: Int get() = bleDevice?.batteryPercentage ?: 0

    override val isCharging: Boolean get() = bleDevice?.isMasterCharging ?: false

    /** When the advertised battery and charging state were last refreshed; -1 without BLE. */
    val statusTimestamp: Long get() = bleDevice?.lastTouchTime ?: -1L

    /** The stereo partner's state as this primary last reported it. */
    var secondaryInfo: PortableSecondaryInfo? = null
        set(value) {
            field = value
            // The timestamp is refreshed on every assignment, including when null is assigned.
            secondaryInfoTimestamp = System.currentTimeMillis()
        }

    /** -1 until secondaryInfo is set, then wall-clock milliseconds. */
    var secondaryInfoTimestamp: Long = -1L
        /**
         * Only the secondaryInfo setter changes this value, so it always matches the last
         * assignment.
         */
        private set

    override fun setLinkMode(mode: EnumSetLinkMode) = this.gattBusiness?.setLinkMode(mode) ?: Unit

    override val sppBusiness: DefaultSppBusinessSession? get() {
        return this.sppSession as? DefaultSppBusinessSession
    }

    /**
     * Track metadata is always null here, even though the playback commands below are still
     * forwarded to GATT.
     */
    override val songName: String? = null
    override val artistName: String? = null
    override val albumName: String? = null
    override val albumCover: String? = null
    override val durationMills: Long? = null
    override val currentMills: Long? = null
    override val trackSource: String? = null
    override val mediumSource: String? = null

    override fun playMusic() {
        gattBusiness?.playMusic()
    }

    override fun pauseMusic() {
        gattBusiness?.pauseMusic()
    }

    override fun prevMusic() {
        gattBusiness?.prevMusic()
    }

    override fun nextMusic() {
        gattBusiness?.nextMusic()
    }
}
