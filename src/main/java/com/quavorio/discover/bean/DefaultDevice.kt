/*
 * Wraps a discovered Bluetooth device as a device with default roles. Its GATT session, SPP
 * session and underlying BT device are exposed through safe casts, which give null when the held
 * object is of another type. Every media field reports null, and the battery, charging and
 * physical-button values are fixed defaults.
 */
package com.quavorio.discover.bean

import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.session.DefaultBusinessSession
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.DefaultRole

class DefaultDevice(bleDevice: BaseBTDevice<*, *>) : BaseDevice<DefaultBusinessSession, DefaultSppBusinessSession,
        BaseBTDevice<DefaultRole, DefaultRole>, DefaultRole, DefaultRole, BaseBTDevice<DefaultRole, DefaultRole>>(bleDevice, null) {

    val gattBusiness: DefaultBusinessSession?
        get() {
            return gattSession as? DefaultBusinessSession
        }
    override val sppBusiness: DefaultSppBusinessSession?
        get() {
            return sppSession as? DefaultSppBusinessSession
        }

    override val bleDevice: BaseBTDevice<DefaultRole, DefaultRole>?
        get() {
            // Because of type erasure, this cast checks only the BaseBTDevice type at runtime, not
            // the DefaultRole type arguments.
            return _btDevice as? BaseBTDevice<DefaultRole, DefaultRole>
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
    override val batteryLevel: Int
        get() = 0
    override val isCharging: Boolean
        get() = false
    override val hadAuraCastPhysicalBtn: Boolean
        get() = false
}
