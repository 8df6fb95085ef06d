/*
 * Builds the setting groups for one device family on Wi-Fi and Bluetooth connections. Both paths
 * share generalSettings, but the Wi-Fi path sorts it by name and adds network and streaming items,
 * while the Bluetooth path keeps insertion order and returns nothing for devices that are not
 * OneDevice. Each path hands its list to decoResetItem as the last step, and Auracast quality
 * appears only when the device and showAuraCastQuality both allow it.
 */
package com.quavorio.product.setting.activity

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.isAuraCastQualitySupport
import com.quavorio.isJBLOneApp
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.ProductSettingGroup
import com.quavorio.supportFeedbackTone

class OnePartyBoxProductSettingsActivity : BaseProductSettingsActivity() {


    override fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup> {
        return mutableListOf<ProductSettingGroup>().apply {
            // Because this list is sorted, the insertion order in generalSettings only shows on
            // the Bluetooth path.
            val generalSettings = EnumListItem.sortByName(generalSettings(device))
            this.add(ProductSettingGroup(EnumListItemType.GENERAL_SETTING, generalSettings))
            if (device.isAuraCastQualitySupport() && showAuraCastQuality) {
                add(
                    ProductSettingGroup(
                        EnumListItemType.AURACAST_BROADCAST_QUALITY,
                        listOf(EnumListItem.AURACAST_QUALITY)
                    )
                )
            }
            this.add(
                ProductSettingGroup(
                    EnumListItemType.NETWORK,
                    listOf(
                        EnumListItem.N_WI_FI,
                        EnumListItem.N_WI_FI_STRENGTH
                    )
                )
            )
            // Streaming items come after the network group and before the reset entries.
            decoWiFiStreamingItems(device, this)
            super.decoResetItem(device, this)
        }.toList()
    }


    override fun getBTGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup> {
        // A device that is not a OneDevice gets an empty list, so no groups are shown for it.
        if (device !is OneDevice) return emptyList()
        return mutableListOf<ProductSettingGroup>().apply {
            this.add(ProductSettingGroup(EnumListItemType.GENERAL_SETTING, generalSettings(device)))
            if (device.isAuraCastQualitySupport() && showAuraCastQuality) {
                add(
                    ProductSettingGroup(
                        EnumListItemType.AURACAST_BROADCAST_QUALITY,
                        listOf(EnumListItem.AURACAST_QUALITY)
                    )
                )
            }
            super.decoResetItem(device, this)
        }.toList()
    }

    private fun generalSettings(device: OneDevice): MutableList<EnumListItem> {
        return mutableListOf<EnumListItem>().apply {
            // Bluetooth reconnection depends on an app-wide check, not on the device's own
            // features.
            if (isJBLOneApp()) this.add(EnumListItem.GS_BLUETOOTH_RECONNECTION)
            if (device.supportFeedbackTone()) add(EnumListItem.GS_FEEDBACK_TONES)
            add(EnumListItem.GS_RENAME)
            // The comparison with true treats missing feature data as no support; when the item is
            // added, it comes after rename, so it is last in the unsorted Bluetooth list.
            if (device.featSupportExt?.featSupport?.isSupportTopPanelLock() == true) {
                add(EnumListItem.GS_TOP_PANEL_LOCK)
            }
        }
    }

}
