/*
 * Builds the list-row display state for a multichannel group from one device and its group info.
 * Every display value is computed once at construction, from the device and from its derived
 * connect status. Identity rests only on the group id, so beans for the same group compare equal
 * whatever the device's state. getmodelNameAndColors exposes each group member's name and color
 * hex for the row.
 */
package com.quavorio.product.list.bean

import android.util.Pair
import com.blankj.utilcode.util.ObjectUtils
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.product.list.EnumUIConnectStatus
import com.quavorio.product.list.EnumViewHolderType
import com.quavorio.displayDeviceName
import com.quavorio.supportBattery
import com.quavorio.deviceImgPath
import com.quavorio.uiConnectStatus
import com.quavorio.isOneCommander
import com.quavorio.displayShortDeviceName

/**
 * HarmanCast 多声道组的 ui bean。
 * 以组 id 判断是否相等。
 */
class OneHarmanCastMultiChannelUIBean(
    private val device: OneDevice,
    val getGroupInfo: GetGroupInfo,
) : BaseProductUIBean<OneDevice>(dataSource = device) {

    val displayDeviceName = device.displayDeviceName()
    val supportBattery = device.supportBattery()
    val deviceImgPath = device.deviceImgPath()
    val batteryLv = device.batteryLevel
    override val firstTouchTime: Long = dataSource.firstTouchTime
    override val isOffline = dataSource.isOffline()
    override val viewType = EnumViewHolderType.ONE_HARMANCAST_MULTICHANNEL.ordinal
    override val pid = dataSource.pid
    override val uiConnectStatus = dataSource.uiConnectStatus()
    /**
     * Uses the group's name only when groupMode equals GroupMode.GROUP.value and that name is
     * non-null. Otherwise it falls back to the device's short display name, for example when
     * groupInfo is null or the mode differs.
     */
    val deviceName =
        (if (getGroupInfo.groupMode == GroupMode.GROUP.value) getGroupInfo.groupInfo?.group?.name else null)
            ?: dataSource.displayShortDeviceName()

    /**
     * A commander device always hides the connect-status icon; any other device takes the icon's
     * visibility from the status mapping.
     */
    val icConnectStatusVisible =
        if (device.isOneCommander()) false else uiConnectStatus.toIcConnectStatusVisible()

    val statusDeviceNameTextColor = when (uiConnectStatus) {
        EnumUIConnectStatus.OFFLINE -> R.color.fg_disabled
        else -> R.color.fg_primary
    }

    val icConnectStatusRes = uiConnectStatus.toIcConnectStatusRes()
    val tvConnectStatusColor = uiConnectStatus.toTvConnectStatusColor()
    val tvConnectStatusText = uiConnectStatus.toTvConnectStatusText()
    /**
     * True in every case except one: a commander device whose status is WIFI_ONLINE hides the
     * status text.
     */
    val tvConnectStatusVisible =
        if (!device.isOneCommander() || uiConnectStatus != EnumUIConnectStatus.WIFI_ONLINE) true else false

    /**
     * Fixed at false, so this row type never shows battery views, even though battery support and
     * level are read above.
     */
    val batteryRelatedVisible = false

    val imgUrl = dataSource.deviceImgPath()

    /**
     * Hashes only the group id, matching equals. Every bean whose groupInfo or group is null
     * hashes the same as a null id.
     */
    override fun hashCode(): Int {
        return ObjectUtils.hashCode(getGroupInfo.groupInfo?.group?.groupId);
    }

    /**
     * Compares only group ids after an exact class check. Two beans with null group ids are equal,
     * since null == null holds.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val that = obj as OneHarmanCastMultiChannelUIBean
        return getGroupInfo.groupInfo?.group?.groupId == that.getGroupInfo.groupInfo?.group?.groupId
    }

    /**
     * Returns one (deviceName, color hex) pair per GCMembers entry, in list order. It returns null
     * when groupInfo or its member list is null, while an empty member list gives an empty list
     * rather than null.
     */
    fun getmodelNameAndColors(): List<Pair<String?,String?>>?{
        val groupInfo = getGroupInfo.groupInfo
        val gcMembers = groupInfo?.GCMembers
        val list = if(groupInfo !=null && gcMembers != null){
           gcMembers.map { Pair.create(it.deviceName,it.getColorIdHex() )}
        }else{
            null
        }
        Logger.d("OneHarmanCastMultiChannelUIBean", "list = $list groupInfo = $groupInfo " )
        return list
    }

}
