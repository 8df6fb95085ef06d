package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.findMainDevice
import com.quavorio.log.Logger
import com.quavorio.product.list.bean.BaseProductUIBean
import com.quavorio.product.list.bean.GeneralProductUIBean
import com.quavorio.product.list.bean.PartyBoxStereoUIBean

private const val TAG = "ProductBeanHelper"

object ProductBeanHelper {
    /**
     * Appends to output without clearing it. Devices are grouped by a groupID prefix. A Gen3
     * stereo group, online or in standby, yields one stereo bean. Otherwise each matched Gen2 pair
     * yields a stereo bean and each leftover device a general bean.
     */
    fun mapPartyBox(
        devices: List<PartyBoxDevice>,
        output: MutableList<BaseProductUIBean<*>>,
        bleConnectingDevices: List<BaseDevice<*, *, *, *, *, *>>?,
    ) {
        // found speakers => partyboxes => group by groupID
        val partyBoxDevicesInGroup: MutableMap<String?, MutableList<PartyBoxDevice>> = mutableMapOf()
        devices.forEach { device ->
            val groupIdPrefix = device.groupID?.take(2) // filter same party box device, use the first 2 characters of the group id
            val groupList = partyBoxDevicesInGroup.getOrPut(groupIdPrefix) {
                mutableListOf()
            }
            groupList.add(device)
        }
        // compose speakers
        partyBoxDevicesInGroup.forEach {
            Logger.d(TAG, "mapPartyBox() >>> groupID[${it.key}]\n${Tools.printList(it.value)}")
            if (isGen3StereoGroupOnline(it.value)) {
                // Gen3 stereo
                buildStereoUIBean(output, it.value, bleConnectingDevices)
            } else if (isGen3StereoGroupStandby(it.value)) {
                // Gen3 stereo in standby mode
                buildStereoUIBean(output, it.value, bleConnectingDevices)
            } else {
                val filterGen2StereoDevices = filterGen2StereoDevices(it.value) { devices ->
                    buildStereoUIBean(output, devices, bleConnectingDevices)
                }
                filterGen2StereoDevices.forEach { device ->
                    val bean = GeneralProductUIBean(device, bleConnectingDevices?.contains(device) == true)
                    output.add(bean)
                }
            }
        }
    }

    /**
     * Filter Gen2 Stereo devices. Remove all Gen2 Stereo devices from the party box device group
     * 过滤立体声设备。从 Party Box 设备组中移除所有 Gen2 立体声设备
     *
     * @param filterGen2StereoDevices original devices list
     * @param matchCallback callback for matched Gen2 Stereo pair
     *
     * @return devices without Gen2 Stereo devices
     */
    private fun filterGen2StereoDevices(
        filterGen2StereoDevices: MutableList<PartyBoxDevice>,
        matchCallback: (List<PartyBoxDevice>) -> Unit
    ): MutableList<PartyBoxDevice> {
        // Works on a copy so removeAll leaves the caller's list unchanged.
        val envModels = filterGen2StereoDevices.toMutableList()
        val invalids = mutableListOf<PartyBoxDevice>()
        // mac -> device
        val map = linkedMapOf<String?, PartyBoxDevice>()
        envModels.forEach {
            // A later device with the same mac replaces the earlier one here.
            map[it.macAddress] = it
        }
        envModels.forEach {
            if (!isTwsOnline(it)) return@forEach // skip offline device
            val targetMac = it.secondaryInfo?.macAddress // the mac of another Gen2 Stereo speaker
            if (targetMac.isNullOrEmpty()) return@forEach // no paired speaker mac
            val target = map[targetMac] ?: return@forEach // can't find MY another
            if (target == it) return@forEach // avoid found itself
            if (!isTwsOnline(target)) return@forEach // skip offline device
            // hit!
            val list = listOf(it, target)
            // Each device joins at most one pair. If A points to B and B to A, the pair is
            // reported once, when A is visited.
            if (!invalids.contains(it) && !invalids.contains(target)) { // all safe
                // found a duplication
                matchCallback.invoke(list)
                invalids.addAll(list)
            }
        }
        envModels.removeAll(invalids)
        return envModels
    }

    private fun isTwsOnline(device: PartyBoxDevice): Boolean {
        return !device.isOffline() && Tools.isPartyStatusConnected(device)
    }

    private fun buildStereoUIBean(
        output: MutableList<BaseProductUIBean<*>>,
        groupDevices: List<PartyBoxDevice>,
        connectingDevices: List<BaseDevice<*, *, *, *, *, *>>?
    ) {
        // If findMainDevice returns null, the group adds nothing to output.
        groupDevices.findMainDevice()?.let {
            // The stereo bean counts as connecting if any member of the group is connecting.
            val isConnecting = groupDevices.any { element -> (connectingDevices?.contains(element) == true) }
            val bean = PartyBoxStereoUIBean(it, isConnecting)
            output.add(bean)
        }
    }

    /**
     * To check if the group is Gen3 Stereo Online
     *
     * @param groupDevices Gen3 Stereo devices in one group
     *
     * @return true if the group is Gen3 Stereo Online, needs at least two speakers
     */
    fun isGen3StereoGroupOnline(groupDevices: MutableList<PartyBoxDevice>): Boolean {
        // A single device never counts. Every device must be BLE online and in stereo connected
        // state.
        if (groupDevices.size >= 2) {
            for (device in groupDevices) {
                if (
                    !device.isBLEOnline() || !Tools.isStereoConnectedState(device)
                ) return false
            }
        } else return false
        return true
    }

    /**
     * To check if the group is Gen3 Stereo in standby mode
     *
     * @param groupDevices Gen3 Stereo devices in one group
     *
     * @return true if the group is Gen3 Stereo in standby mode, needs at least two speakers
     */
    fun isGen3StereoGroupStandby(groupDevices: MutableList<PartyBoxDevice>): Boolean {
        // Same rule as the online check, but every device must be in stereo standby state.
        if (groupDevices.size >= 2) {
            for (device in groupDevices) {
                if (
                    !device.isBLEOnline() || !Tools.isStereoStandbyState(device)
                ) return false
            }
        } else return false
        return true
    }
}
