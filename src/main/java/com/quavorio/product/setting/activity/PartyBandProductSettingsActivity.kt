/*
 * Builds the setting groups for this product, which offers them only over Bluetooth; the Wi-Fi
 * list is always empty.
 */
package com.quavorio.product.setting.activity

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.ProductSettingGroup

class PartyBandProductSettingsActivity : BaseProductSettingsActivity() {
    override fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup> {
        return listOf()
    }

    override fun getBTGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup> {
        // Bluetooth order is general rows sorted with sortByName, then the optional Auracast
        // quality group, then a reset group added directly instead of through decoResetItem.
        val groups = ArrayList<ProductSettingGroup>()
        groups.add(
            ProductSettingGroup(
                EnumListItemType.GENERAL_SETTING,
                EnumListItem.sortByName(generalSettingsForJBL())
            )
        )
        // Throws ClassCastException if the device is not a V5Device. The Auracast group needs a
        // non-null bleDevice, its support flag and the inherited showAuraCastQuality flag.
        val v5Device = device as V5Device
        val bleDevice = v5Device.bleDevice
        if (bleDevice != null && bleDevice.supportAuracastBroadcastQuality && showAuraCastQuality) {
            groups.add(
                ProductSettingGroup(
                    EnumListItemType.AURACAST_BROADCAST_QUALITY,
                    listOf(EnumListItem.AURACAST_QUALITY)
                )
            )
        }
        groups.add(
            ProductSettingGroup(
                EnumListItemType.RESET,
                listOf(EnumListItem.R_RESTORE_FACTORY_SETTINGS)
            )
        )
        return groups.toList()
    }

    private fun generalSettingsForJBL(): List<EnumListItem> {
        val settings = ArrayList<EnumListItem>()
        // Reads the activity's own device holder rather than the method parameter. A trio device
        // adds the backward screen row before feedback tones and rename.
        if ((device.value as V5Device).isTrio) {
            settings += EnumListItem.GS_BACKWARD_SCREEN
        }
        settings += EnumListItem.GS_FEEDBACK_TONES
        settings += EnumListItem.GS_RENAME
        return settings
    }
}
