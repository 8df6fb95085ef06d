/*
 * Builds the list-card state for a stereo PartyBox group from one PartyBoxDevice. Name, colour,
 * status and visibility fields are all computed once at construction from the device's connect
 * status, battery support and names. Image URLs and the offset come from a PBStereoImageBean built
 * from the same device. getDeviceBattery places the device and its secondary into fixed left and
 * right slots based on the device's audio channel. ACBatteryAreaUiBean then compares those slots
 * by charging state, level and AC state only.
 */
package com.quavorio.product.list.bean

import com.quavorio.bar.app.R
import com.quavorio.connect.secondaryBatteryLv
import com.quavorio.connect.secondaryIsAcWithoutBattery
import com.quavorio.connect.secondaryIsCharging
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.util.Tools
import com.quavorio.displayShortDeviceName
import com.quavorio.hkone.EnumBatteryViewChannel
import com.quavorio.log.Logger
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType
import com.quavorio.supportBattery
import com.quavorio.uiConnectStatus
import java.util.Objects

/**
 * 一个双声道的party box在UI上的模型
 */
class PartyBoxStereoUIBean(device: PartyBoxDevice, val isBLEConnecting: Boolean) :
    BaseProductUIBean<PartyBoxDevice>(device) {

    init {
        with(dataSource) {
            val channel = dataSource.audioChannel
            val deviceName = dataSource.deviceName
            val groupName = dataSource.groupName
            Logger.d(
                "PartyBoxStereoUIBean",
                "PartyBoxStereoUIBean init uuid = $uuid channel = $channel groupName = $groupName deviceName = $deviceName"
            )
        }
    }

    /**
     * Declared above offset because property initializers run top to bottom, and offset reads this
     * field during construction.
     */
    private val stereoImageBean = PBStereoImageBean(device)

    override val firstTouchTime = dataSource.firstTouchTime
    override val isOffline = dataSource.isOffline()
    override val viewType = EnumViewHolderType.PARTY_BOX_STEREO.ordinal
    override val pid = dataSource.pid
    /**
     * Computed once. The status icon, colour and text fields below derive from it, so they must
     * stay after it.
     */
    override val uiConnectStatus = dataSource.uiConnectStatus()

    /**
     * Resolved once at construction through deviceName(), so later name changes on the device are
     * not reflected in this bean.
     */
    val groupName = deviceName()
    val icConnectStatusVisible = uiConnectStatus.toIcConnectStatusVisible()
    /**
     * Only OFFLINE gets the disabled colour. Every other status, connecting states included, uses
     * the primary colour.
     */
    val statusDeviceNameTextColor = when (uiConnectStatus) {
        EnumUIConnectStatus.OFFLINE -> R.color.fg_disabled
        else -> {
            R.color.fg_primary
        }
    }
    val icConnectStatusRes = uiConnectStatus.toIcConnectStatusRes()
    val tvConnectStatusColor = uiConnectStatus.toTvConnectStatusColor()
    val tvConnectStatusText = uiConnectStatus.toTvConnectStatusText()
    /**
     * The battery area shows only when all three checks pass, so a supported device in standby
     * hides it.
     */
    val batteryRelatedVisible =
        with(dataSource) { isOnline() && !isStandByMode() && supportBattery() }
    val imgUrl = dataSource.deviceImgPath()
    val offset = stereoImageBean.offset

    fun getLeftImgUrl(): String? {
        val leftImgUrl = stereoImageBean.getLeftImgUrl()
        Logger.d(
            "PartyBoxStereoUIBean",
            "getLeftImgUrl uuid = ${dataSource.uuid} channel = ${dataSource.audioChannel} leftImgUrl = $leftImgUrl"
        )
        return leftImgUrl
    }

    fun getRightImgUrl(): String? {
        val rightImgUrl = stereoImageBean.getRightImgUrl()
        Logger.d(
            "PartyBoxStereoUIBean",
            "getRightImgUrl uuid = ${dataSource.uuid} channel = ${dataSource.audioChannel} rightImgUrl = $rightImgUrl"
        )
        return rightImgUrl
    }

    fun getDeviceBattery(): ACBatteryAreaUiBean {
        //固定左右声道排列：左侧为左声道设备，右侧为右声道设备
        val isLefPrimary = dataSource.audioChannel == AudioChannel.STEREO_LEFT
        val isLeftCharging: Boolean
        val batLvLeft: Int
        val isAcWithoutBatteryLeft: Boolean
        val isRightCharging: Boolean
        val batLvRight: Int
        val isAcWithoutBatteryRight: Boolean
        if (isLefPrimary) {
            isLeftCharging = dataSource.isCharging
            batLvLeft = dataSource.batteryLevel
            isAcWithoutBatteryLeft = dataSource.isAcWithoutBattery
            // Missing secondary values fall back to defaults. With no secondary data, the right
            // item becomes ACItem(false, 0, false, RIGHT).
            isRightCharging = dataSource.secondaryIsCharging() ?: false
            batLvRight = dataSource.secondaryBatteryLv() ?: 0
            isAcWithoutBatteryRight = dataSource.secondaryIsAcWithoutBattery() ?: false
        } else {
            isLeftCharging = dataSource.secondaryIsCharging() ?: false
            batLvLeft = dataSource.secondaryBatteryLv() ?: 0
            isAcWithoutBatteryLeft = dataSource.secondaryIsAcWithoutBattery() ?: false
            isRightCharging = dataSource.isCharging
            batLvRight = dataSource.batteryLevel
            isAcWithoutBatteryRight = dataSource.isAcWithoutBattery
        }
        val lefACItem = ACBatteryAreaUiBean.ACItem(
            isLeftCharging,
            batLvLeft,
            isAcWithoutBatteryLeft,
            EnumBatteryViewChannel.LEFT
        )
        val rightACItem = ACBatteryAreaUiBean.ACItem(
            isRightCharging,
            batLvRight,
            isAcWithoutBatteryRight,
            EnumBatteryViewChannel.RIGHT
        )
        // Items are always ordered left then right, and the hash and equality of the outer bean
        // depend on this order.
        return ACBatteryAreaUiBean(listOf(lefACItem, rightACItem))
    }

    /**
     * Tries three names in turn: the device's group name, then the group name of an online
     * secondary found by Tools, then the short display name. For example, if groupName is "" and
     * no secondary is found, the short display name is returned.
     */
    private fun deviceName(): String? {
        val deviceName = dataSource.groupName.takeIf { !it.isNullOrEmpty() }
            ?: Tools.foundSecondaryDeviceOnline(dataSource)?.groupName
        return deviceName.takeIf { !it.isNullOrEmpty() } ?: dataSource.displayShortDeviceName()
    }

    data class ACBatteryAreaUiBean(val items: List<ACItem>) {

        /**
         * Folds the item hashes in list order. ACItem's hash ignores channel, so this stays
         * consistent with equals.
         */
        override fun hashCode(): Int {
            var result = 17
            for (item in items) {
                result = result * 31 + item.hashCode()
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val bean = other as ACBatteryAreaUiBean
            // The size check and loop use ACItem.equals, which ignores channel. Two beans whose
            // items differ only in channel are therefore equal.
            if (items.size != bean.items.size) return false
            for (i in items.indices) {
                if (items[i] != bean.items[i]) return false
            }
            return items == bean.items
        }

        data class ACItem(
            val isCharging: Boolean,
            val batteryLv: Int,
            val isAcWithoutBattery: Boolean,
            val channel: EnumBatteryViewChannel
        ) {
            // channel不参与比较
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o == null || javaClass != o.javaClass) return false
                val item = o as ACItem
                // Channel is left out, so LEFT and RIGHT items with the same charging state, level
                // and AC state compare equal.
                return isCharging == item.isCharging && batteryLv == item.batteryLv && isAcWithoutBattery == item.isAcWithoutBattery
            }

            override fun hashCode(): Int {
                // Hashes the same three fields that equals compares, keeping equal items' hashes
                // equal.
                return Objects.hash(isCharging, batteryLv, isAcWithoutBattery)
            }

            override fun toString(): String {
                // Includes channel even though equality ignores it, so two equal items can print
                // differently.
                return "ACItem(isCharging=$isCharging, batteryLv=$batteryLv, channel=$channel, isAcWithoutBattery=$isAcWithoutBattery)"
            }
        }
    }
}
