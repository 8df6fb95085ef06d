/*
 * Builds the setting groups for this product screen. Over Wi-Fi it offers only Auracast quality,
 * network and reset groups, and over Bluetooth only a general group.
 */
package com.quavorio.product.setting.activity

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.isAuraCastQualitySupport
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.ProductSettingGroup
import com.quavorio.supportFeedbackTone

class OneSubProductSettingsActivity :BaseProductSettingsActivity(){

    override fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup> {
        val groups = ArrayList<ProductSettingGroup>()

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

        super.decoResetItem(device,groups)
        return groups.toList()
    }

    override fun getBTGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup> {
        val groups = ArrayList<ProductSettingGroup>()

        //General Settings Section
        groups.add(ProductSettingGroup(EnumListItemType.GENERAL_SETTING, assembleGeneralSetting(device).toList()))

        return groups.toList()
    }

    private fun assembleGeneralSetting(device: BaseDevice<*, *, *, *, *, *>) : List<EnumListItem> {
        val settings = ArrayList<EnumListItem>()
        // Feedback tones need both a OneDevice and its support check. Any other device type still
        // gets rename, so the list is never empty; a non-OneDevice yields just [GS_RENAME].
        if (device is OneDevice) {
            if (device.supportFeedbackTone()) {
                settings += EnumListItem.GS_FEEDBACK_TONES
            }
        }

        // Rename goes after feedback tones, and the list is not sorted here.
        settings += EnumListItem.GS_RENAME

        return settings.toList()
    }
}
