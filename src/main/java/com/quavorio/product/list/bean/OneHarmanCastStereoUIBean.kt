/*
 * Builds the list-row display state for a stereo group: device name, connect-status visuals, left
 * and right images, and per-channel battery items. Each battery value is found by matching a
 * channel member's id against the battery entries in the device's group parameters. Any failed
 * lookup inside the try blocks is caught, printed and turned into null. As in the multichannel
 * bean, identity rests only on the group id.
 */
package com.quavorio.product.list.bean

import com.blankj.utilcode.util.ObjectUtils
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.OneDevice
import com.quavorio.hkone.EnumBatteryViewChannel
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType
import com.quavorio.displayShortDeviceName
import com.quavorio.supportBattery
import com.quavorio.deviceImgPath
import com.quavorio.uiConnectStatus

/**
 * HarmanCast 立体声组的 ui bean。
 * 左右声道的电量取自组参数中与声道成员 id 相同的电池状态。
 */

class OneHarmanCastStereoUIBean(
    private val device: OneDevice,
    val getGroupInfo: GetGroupInfo,
) : BaseProductUIBean<OneDevice>(dataSource = device) {

    /**
     * Must stay declared above offset and the image URLs, because properties initialize in
     * declaration order and it would otherwise still be null when they read it.
     */
    private val stereoImageBean = OneStereoImageBean(device, getGroupInfo)

    /**
     * Picks the battery entry whose id equals the right channel member's id. A missing member,
     * battery list or match yields null through safe calls, without reaching the catch.
     */
    val rightBatteryUi = if (device.supportBattery()) {
        try {
            val groupInfo = getGroupInfo.groupInfo
            val battery = device.groupParameterExt?.groupParameter?.battery
            groupInfo?.rightChannelMember?.let { rightChannelMember ->
                battery?.firstOrNull { rightChannelMember.id == it.id }?.run {
                    BatteryAreaUiBean.Item(
                        isACMode(),
                        getBatteryLevel(),
                        EnumBatteryViewChannel.RIGHT
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }

    /**
     * Unlike the right side, a missing left member or unmatched battery throws from the !!
     * operators. The catch then turns that into null, so the outcome is still null.
     */
    val leftBatteryUi = if (device.supportBattery()) {
        try {
            val groupInfo = getGroupInfo.groupInfo
            val battery = device.groupParameterExt?.groupParameter?.battery
            val leftChannelMember = groupInfo?.leftChannelMember!!
            battery?.firstOrNull { leftChannelMember.id == it.id }.let {
                BatteryAreaUiBean.Item(it!!.isACMode(), it.getBatteryLevel(), EnumBatteryViewChannel.LEFT)
            }!!
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }

    /**
     * Builds an area only when both channel members and both battery entries exist. A single
     * missing piece throws on a !! and the whole value becomes null, so one present channel alone
     * gives no area.
     */
    val batteryUi = if (device.supportBattery()) {
        try {
            val groupInfo = getGroupInfo.groupInfo
            val battery = device.groupParameterExt!!.groupParameter.battery!!
            val leftChannelMember = groupInfo?.leftChannelMember!!
            val lItem = battery.firstOrNull { leftChannelMember.id == it.id }!!.let {
                BatteryAreaUiBean.Item(it.isACMode(), it.getBatteryLevel(), EnumBatteryViewChannel.LEFT)
            }!!
            val rightChannelMember = groupInfo.rightChannelMember!!
            val rItem = battery.firstOrNull { rightChannelMember.id == it.id }!!.let {
                BatteryAreaUiBean.Item(it.isACMode(), it.getBatteryLevel(), EnumBatteryViewChannel.RIGHT)
            }!!
            // The list order puts the left item before the right item in the area.
            BatteryAreaUiBean(listOf(lItem, rItem))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
    override val firstTouchTime: Long = dataSource.firstTouchTime
    override val isOffline = dataSource.isOffline()
    override val viewType = EnumViewHolderType.ONE_HARMANCAST_STEREO.ordinal
    override val pid = dataSource.pid
    override val uiConnectStatus = dataSource.uiConnectStatus()
    val deviceName =
        (if (getGroupInfo.groupMode == GroupMode.GROUP.value) getGroupInfo.groupInfo?.group?.name else null)
            ?: dataSource.displayShortDeviceName()

    /**
     * Unlike the multichannel bean, there is no commander check here; visibility comes straight
     * from the status mapping.
     */
    val icConnectStatusVisible = uiConnectStatus.toIcConnectStatusVisible()

    val statusDeviceNameTextColor = when (uiConnectStatus) {
        EnumUIConnectStatus.OFFLINE -> R.color.fg_disabled
        else -> R.color.fg_primary
    }

    val icConnectStatusRes = uiConnectStatus.toIcConnectStatusRes()
    val tvConnectStatusColor = uiConnectStatus.toTvConnectStatusColor()
    val tvConnectStatusText = uiConnectStatus.toTvConnectStatusText()
    /**
     * Battery views show only for an online device that supports battery, independent of whether
     * batteryUi could be built.
     */
    val batteryRelatedVisible = dataSource.isOnline() && dataSource.supportBattery()
    val imgUrl = dataSource.deviceImgPath()
    val offset = stereoImageBean.offset
    val leftImgUrl = stereoImageBean.getLeftImgUrl()
    val rightImgUrl = stereoImageBean.getRightImgUrl()


    /**
     * Same group-id identity as the multichannel bean, so changes in battery or status alone never
     * make two beans unequal.
     */
    override fun hashCode(): Int {
        return ObjectUtils.hashCode(getGroupInfo.groupInfo?.group?.groupId);
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val that = obj as OneHarmanCastStereoUIBean
        return getGroupInfo.groupInfo?.group?.groupId == that.getGroupInfo.groupInfo?.group?.groupId
    }

}
