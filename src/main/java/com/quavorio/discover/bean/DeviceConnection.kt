package com.quavorio.discover.bean

import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.V5BaseBrEdrSession
import com.quavorio.connect.session.BaseBusinessSession
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.bean.V5Status
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID

/**
 * A V5 speaker as the app holds it: the record of its latest Bluetooth sighting (or of the
 * cached offline dummy) and the sessions built on it. The product line subclasses add their
 * own battery and firmware rules.
 */
abstract class DeviceConnection(
    leDevice: BtDeviceInfo?,
    offlineDummy: BtDeviceInfo?,
) : BaseDevice<BaseBusinessSession, DefaultSppBusinessSession, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo>(
    leDevice, offlineDummy = offlineDummy
) {
    override val bleDevice: BtDeviceInfo? get() = _btDevice as? BtDeviceInfo

    /** The live Bluetooth record, null while the speaker is offline. */
    fun getActiveBtDevice(): BtDeviceInfo? = bleDevice

    /** The live record when it is of this product line's type. */
    open fun getV5Device(): BtDeviceInfo? = bleDevice

    fun getBtDeviceInfo(): BtDeviceInfo? = getV5Device()

    abstract fun getFirmwareVersion(): String

    override val brEdrSession: V5BaseBrEdrSession? get() = super.brEdrSession as? V5BaseBrEdrSession

    /** Writes device info features over the V5 link without waiting for the reply. */
    fun asyncSetDevInfoFeat(vararg featValues: IV5Write) = brEdrSession?.asyncSetDevInfoFeat(*featValues)

    /** Asks for device info features; the reply reaches the V5DeviceListeners. */
    fun asyncGetDevInfoFeat(vararg ids: V5DevInfoFeatID) = brEdrSession?.asyncGetDevInfoFeat(*ids)

    /** Writes device info features and waits for the device's status; null without a V5 link. */
    suspend fun setDevInfoFeat(vararg featValues: IV5Write): V5Status? = brEdrSession?.setDevInfoFeat(*featValues)

    override val sppBusiness: DefaultSppBusinessSession? get() = sppSession as? DefaultSppBusinessSession
    override val hadAuraCastPhysicalBtn: Boolean = false

    override val songName: String? get() = bleDevice?.songName
    override val artistName: String? get() = bleDevice?.artistName
    override val albumName: String? get() = bleDevice?.albumName
    override val albumCover: String? get() = bleDevice?.albumCover
    override val trackSource: String? get() = bleDevice?.trackSource
    override val mediumSource: String? get() = bleDevice?.mediumSource
    override val durationMills: Long? get() = bleDevice?.durationMills
    override val currentMills: Long? get() = bleDevice?.currentMills
}
