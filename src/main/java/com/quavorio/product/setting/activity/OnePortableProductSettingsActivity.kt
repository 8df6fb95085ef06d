/*
 * Builds the ordered setting groups for a portable device, one list for Wi-Fi and one for
 * Bluetooth. Each override appends groups in screen order to a fresh list and lets the inherited
 * deco helpers add to that same list. It then returns a read-only copy made with toList.
 */
package com.quavorio.product.setting.activity

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.getGeneralSettings
import com.quavorio.isAuraCastQualitySupport
import com.quavorio.isHKOneApp
import com.quavorio.isJBLOneApp
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.ProductSettingGroup
import com.quavorio.supportFeedbackTone

class OnePortableProductSettingsActivity: BaseProductSettingsActivity() {
    /**
     * Chosen once, when the activity is constructed; the HK list leaves out Bluetooth
     * reconnection.
     */
    private val generalSettings = if (isHKOneApp()) {
        generalSettingsForHK()
    }else {
        generalSettingsForJBL()
    }

    override fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup> {
        val groups = ArrayList<ProductSettingGroup>()

        //General Settings Section
        val settings = ArrayList<EnumListItem>()
        // Wi-Fi order is general, then Auracast quality if both the device check and the inherited
        // flag pass, then network, streaming and reset. For example, a JBL app on a device with
        // feedback-tone support gets three general rows before sorting.
        if (isJBLOneApp()){
            settings += EnumListItem.GS_BLUETOOTH_RECONNECTION
        }
        if (device.supportFeedbackTone()) {
            settings += EnumListItem.GS_FEEDBACK_TONES
        }
        settings += EnumListItem.GS_RENAME
        groups.add(ProductSettingGroup(EnumListItemType.GENERAL_SETTING,EnumListItem.sortByName(settings)))

        //Aura Cast Section
        if (device.isAuraCastQualitySupport() && showAuraCastQuality) {
            groups.add(
                ProductSettingGroup(
                    EnumListItemType.AURACAST_BROADCAST_QUALITY,
                    listOf(EnumListItem.AURACAST_QUALITY)
                )
            )
        }

        //Network Section
        groups.add(ProductSettingGroup(EnumListItemType.NETWORK, listOf(
            EnumListItem.N_WI_FI,
            EnumListItem.N_WI_FI_STRENGTH
        )))

        //Streaming section
        super.decoWiFiStreamingItems(device,groups)

        super.decoResetItem(device,groups)

        return groups.toList()
    }

    override fun getBTGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup> {
        // The device is smart-cast for the rest of the method; a Bluetooth device that is not a
        // OneDevice throws ClassCastException here.
        device as OneDevice
        val groups = arrayListOf<ProductSettingGroup>()
        // Unlike the Wi-Fi list, the general rows come from the device's own getGeneralSettings,
        // and no network or streaming groups are added.
        groups.add(ProductSettingGroup(EnumListItemType.GENERAL_SETTING,device.getGeneralSettings()))

        //Aura Cast Section
        if (device.isAuraCastQualitySupport() && showAuraCastQuality) {
            groups.add(
                ProductSettingGroup(
                    EnumListItemType.AURACAST_BROADCAST_QUALITY,
                    listOf(EnumListItem.AURACAST_QUALITY)
                )
            )
        }

        // Reset is appended last, after the optional Auracast group.
        super.decoResetItem(device,groups)

        return groups.toList()
    }

    private fun generalSettingsForJBL():List<EnumListItem>{
        return listOf(
            EnumListItem.GS_RENAME,
             EnumListItem.GS_BLUETOOTH_RECONNECTION,
            EnumListItem.GS_FEEDBACK_TONES,
        )
    }

    private fun generalSettingsForHK():List<EnumListItem>{
        return listOf(
            EnumListItem.GS_RENAME,
            EnumListItem.GS_FEEDBACK_TONES,
        )
    }
}
