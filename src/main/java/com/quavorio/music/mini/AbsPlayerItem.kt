/*
 * Holds the display state of one mini-player row for a device: volume, mute, subtitle visibility
 * and DLNA play status, plus a speaker name taken from the device. Subclasses supply the view
 * type. Equality and hashing cover every constructor value and the derived name, so two items
 * built from the same data compare equal.
 */
package com.quavorio.music.mini

import com.quavorio.bar.app.R
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.galsaza.model.DeviceItem

abstract class AbsPlayerItem(
    val device: BaseDevice<*, *, *, *, *, *>,
    val volume: Int,
    val isMute: Boolean,
    val isSubTitleVisible: Boolean,
    val dlnaPlayStatus: String?
) {
    /**
     * A PartyBox device that Tools.isStereoPair reports as paired shows its group name; any other
     * device shows its own device name.
     */
    val speakerName = if (device is PartyBoxDevice && Tools.isStereoPair(device)) {
        device.groupName
    } else {
        device.deviceName
    }
    val backgroundRes = R.drawable.radius_medium_fixed_white_10

    override fun toString(): String {
        return "device[${device.uuid}] volume[$volume] isMute[$isMute] isSubTitleVisible[${isSubTitleVisible}] dlnaPlayStatus[${dlnaPlayStatus}] speakerName[$speakerName]"
    }

    abstract val viewType: EnumMiniPlayerType

    /**
     * Muting hides the stored level, so volume 40 with isMute true reads as 0.
     */
    val volumeWithMute: Int
        get() = if (isMute) 0 else volume

    fun getDeviceItem(): DeviceItem? {
        // Only a OneDevice can yield a DeviceItem, through its wifiDevice; other device types, or
        // a missing wifiDevice, give null.
        return if (device is OneDevice) device.wifiDevice?.deviceItem else null
    }

    fun isTransitioning(): Boolean {
        return com.quavorio.music.Tools.isTransitioning(dlnaPlayStatus)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is AbsPlayerItem) {
            false
        } else {
            device == other.device
                    && volume == other.volume
                    && isMute == other.isMute
                    && isSubTitleVisible == other.isSubTitleVisible
                    && dlnaPlayStatus == other.dlnaPlayStatus
                    && speakerName == other.speakerName
        }
    }

    /**
     * Mixes in the same fields that equals compares, so equal items hash alike; a null string
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + isMute.hashCode()
        result = 31 * result + isSubTitleVisible.hashCode()
        result = 31 * result + (dlnaPlayStatus?.hashCode() ?: 0)
        result = 31 * result + (speakerName?.hashCode() ?: 0)
        return result
    }
}
