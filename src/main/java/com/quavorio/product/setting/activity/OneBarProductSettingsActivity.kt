/*
 * Builds the settings list for OneDevice bars and opens the dialogs that some rows need.
 * getWiFiGroups adds groups in this order: general, Auracast quality when allowed, network, then
 * the streaming and reset groups added by inherited helpers. Bluetooth devices get no groups here.
 * The click handlers replace any open IR-learning or deep-sleep tip dialog, and onDestroy
 * dismisses both.
 */
package com.quavorio.product.setting.activity

import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.isAuraCastQualitySupport
import com.quavorio.product.deep.sleep.SingleButtonTipsDialog
import com.quavorio.product.irlearn.IRLearningDialog
import com.quavorio.product.setting.Content
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.ProductSettingGroup
import com.quavorio.supportDeepSleep
import com.quavorio.supportFeedbackTone

open class OneBarProductSettingsActivity : BaseProductSettingsActivity() {

    /**
     * Kept as a field so a repeated click dismisses the old dialog before showing a new one, and
     * so onDestroy can close whichever is still open.
     */
    private var irLearningDialog: IRLearningDialog? = null
    private var singleButtonTipsDialog: SingleButtonTipsDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        irLearningDialog?.dismiss()
        singleButtonTipsDialog?.dismiss()
    }

    override fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup> {
        val groups = mutableListOf<ProductSettingGroup>()

        // The general items pass through EnumListItem.sortByName, so the order in which
        // assembleGeneralSetting adds them is not necessarily the order shown.
        val generalSettingGroups = ProductSettingGroup(EnumListItemType.GENERAL_SETTING, EnumListItem.sortByName(assembleGeneralSetting(device)))
        groups.add(generalSettingGroups)

        // The group appears only when the device reports support and the inherited
        // showAuraCastQuality flag is also true.
        if (device.isAuraCastQualitySupport() && showAuraCastQuality) {
            ProductSettingGroup(EnumListItemType.AURACAST_BROADCAST_QUALITY, listOf(EnumListItem.AURACAST_QUALITY)).also { auraCastGroup ->
                groups.add(auraCastGroup)
            }
        }

        //network
        val networkGroup = ProductSettingGroup(
            EnumListItemType.NETWORK, listOf(
                EnumListItem.N_WI_FI,
                EnumListItem.N_WI_FI_STRENGTH
            )
        )
        groups.add(networkGroup)

        //streaming service
        decoWiFiStreamingItems(device, groups)

        //reset
        decoResetItem(device, groups)

        // toList hands callers a read-only copy rather than the mutable builder.
        return groups.toList()
    }

    /**
     * Returns an empty list, so a device reached over Bluetooth shows no setting groups on this
     * screen.
     */
    override fun getBTGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup> {
        return listOf()
    }

    /**
     * Open so subclasses can change the general items. Deep sleep is listed only when the device
     * is in SINGLE group mode, and rename is always added, so the list is never empty.
     */
    open fun assembleGeneralSetting(device: OneDevice): List<EnumListItem> {
        val itemList = mutableListOf<EnumListItem>()
        if (device.supportDeepSleep() && Tools.getGroupMode(device) == GroupMode.SINGLE) {
            itemList.add(EnumListItem.GS_DEEP_SLEEP)
        }
        if (device.supportFeedbackTone()) {
            itemList.add(EnumListItem.GS_FEEDBACK_TONES)
        }
        if (device.getSupportIRLearning()) {
            itemList.add(EnumListItem.GS_IR_LEARNING)
        }
        itemList.add(EnumListItem.GS_RENAME)
        return itemList.toList()
    }

    override fun onItemClick(content: Content?) {
        super.onItemClick(content)
        when (content?.itemType) {
            EnumListItem.GS_IR_LEARNING -> {
                // The old dialog is dismissed even when device.value is null or not a OneDevice,
                // in which case no new dialog opens.
                irLearningDialog?.dismiss()
                (device.value as? OneDevice)?.also {
                    irLearningDialog = IRLearningDialog(it, this)
                    irLearningDialog?.show()
                }
            }
            else -> {}
        }
    }

    override fun onTipsClick(content: Content?) {
        super.onTipsClick(content)
        when (content?.itemType) {
            EnumListItem.GS_DEEP_SLEEP -> {
                singleButtonTipsDialog?.dismiss()
                singleButtonTipsDialog = SingleButtonTipsDialog(this, tip = getString(R.string.deep_sleep_mode_tips))
                singleButtonTipsDialog?.show()
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "OneBarProductSettingsActivity"
    }
}
