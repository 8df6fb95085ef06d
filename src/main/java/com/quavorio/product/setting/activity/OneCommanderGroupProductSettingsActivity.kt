/*
 * Builds the settings list for a device variant that reuses the bar settings screen but has its
 * own view model and a shorter set of items. genViewModel creates the view model from the device
 * and, when the device is a OneDevice, from the port that Tools.getBarPort returns for it.
 * getWiFiGroups lists the general group, an optional Auracast quality group, the network group and
 * then the reset entries, and assembleGeneralSetting picks which general items appear.
 */
package com.quavorio.product.setting.activity

import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.isAuraCastQualitySupport
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.OneCommanderGroupProductSettingViewModel
import com.quavorio.product.setting.OneCommanderGroupProductSettingViewModelFactory
import com.quavorio.product.setting.ProductSettingGroup
import com.quavorio.product.setting.ProductSettingViewModel
import com.quavorio.supportFeedbackTone

class OneCommanderGroupProductSettingsActivity : OneBarProductSettingsActivity() {


    companion object {
        const val TAG = "OneCommanderGroupProductSettingsActivity"

    }


    /**
     * The provider is tied to this activity, so a view model that already exists for this class is
     * returned as is and a new factory only matters the first time. A device that is not a
     * OneDevice gives the factory a null port.
     */
    override fun genViewModel(device: BaseDevice<*, *, *, *, *, *>): ProductSettingViewModel {
        return ViewModelProvider(
            this,
            OneCommanderGroupProductSettingViewModelFactory(
                device,
                (device as? OneDevice)?.let { Tools.getBarPort(it) }
            )
        )[OneCommanderGroupProductSettingViewModel::class.java]
    }

    override fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup> {
        return mutableListOf<ProductSettingGroup>().apply {
            add(
                ProductSettingGroup(
                    EnumListItemType.GENERAL_SETTING,
                    EnumListItem.sortByName(assembleGeneralSetting(device))
                )
            )
            // Both the device capability and the inherited showAuraCastQuality flag must be true;
            // if either is false, the network group comes straight after the general group.
            if (device.isAuraCastQualitySupport() && showAuraCastQuality) {
                add(
                    ProductSettingGroup(
                        EnumListItemType.AURACAST_BROADCAST_QUALITY,
                        listOf(EnumListItem.AURACAST_QUALITY)
                    )
                )
            }
            add(
                ProductSettingGroup(
                    EnumListItemType.NETWORK,
                    listOf(
                        EnumListItem.N_WI_FI,
                        EnumListItem.N_WI_FI_STRENGTH
                    )
                )
            )
            // The list being built is passed in so decoResetItem can add its entries after the
            // network group; no Wi-Fi streaming items are added for this variant.
            super.decoResetItem(device, this)
        }.toList()
    }




    override fun assembleGeneralSetting(device: OneDevice): List<EnumListItem> {
        return mutableListOf<EnumListItem>().apply {
            // IR learning and rename are always listed, and feedback tones only when the device
            // supports them; order here does not matter because getWiFiGroups sorts the list by
            // name.
            if (device.supportFeedbackTone()) add(EnumListItem.GS_FEEDBACK_TONES)
            add(EnumListItem.GS_IR_LEARNING)
            add(EnumListItem.GS_RENAME)
        }.toList()
    }


}
