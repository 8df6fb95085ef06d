/*
 * Runs the settings screen for a device family that adds auto power-off, battery saving and deep
 * sleep controls to the shared base activity. onCreate connects the auto power-off timer LiveData
 * to the displayed text, while battery-saving status is bound only after a FeatureSupport callback
 * reports support for it. Separate builders choose the groups for Wi-Fi and Bluetooth connections.
 * Item and tip clicks go either to view model toggles or to two dialogs kept in fields, so a new
 * dialog replaces the old one and both are closed in onDestroy.
 */
package com.quavorio.product.setting.activity

import android.os.Bundle
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.isAuraCastQualitySupport
import com.quavorio.isAuthentic300
import com.quavorio.log.Logger
import com.quavorio.product.deep.sleep.SingleButtonTipsDialog
import com.quavorio.product.setting.AutoStandbyDialog
import com.quavorio.product.setting.Content
import com.quavorio.product.setting.EnumListItem
import com.quavorio.product.setting.EnumListItemType
import com.quavorio.product.setting.IOnSelectListener
import com.quavorio.product.setting.ProductSettingGroup
import com.quavorio.supportDeepSleep
import com.quavorio.supportFeedbackTone
import com.ralteto.one.configuration.AppConfigurationUtils

class OneHomeSeriesProductSettingsActivity : BaseProductSettingsActivity() {

    companion object {
        private const val TAG = "OneHomeSeriesProductSettingsActivity"
    }

    /**
     * Holds the auto standby dialog that is showing, so a repeat click closes it before opening
     * another and onDestroy can close it.
     */
    private var autoStandbyDialog: AutoStandbyDialog? = null
    private var singleButtonTipsDialog: SingleButtonTipsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; every viewModel access is null-safe, so with no view model
        // nothing is observed or requested.
        this.bindAutoPowerOffTimer()
    }

    override fun onFeatureSupport(feat: FeatureSupport) {
        // This is the only place battery-saving binding happens, so a device that never reports
        // support never observes or refreshes the status.
        if (feat.isBatterySavingSupport()) {
            this.bindBatterySavingStatus()
        }
    }

    private fun bindAutoPowerOffTimer() {
        // Every emitted seconds value is turned into display text and written to the base class's
        // _autoPowerOffText.
        this.viewModel?.autoPowerOffTimerSecs?.observe(this@OneHomeSeriesProductSettingsActivity) { secs ->
            Logger.d(TAG, "observe autoPowerOffTimerSecs >>> secs[$secs]")
            super._autoPowerOffText.value = this.formatAutoPowerOffText(secs)
        }
        // Seeds the view model with the seconds already cached on the device object, if it has
        // any, before the null update that follows.
        if (this.device.value is OneDevice) {
            (this.device.value as OneDevice).autoPowerOffExt?.let { self ->
                this.viewModel?.updateAutoPowerOffTimerSecs(self.secs)
            }
        }
        this.viewModel?.updateAutoPowerOffTimerSecs(null)

    }

    private fun bindBatterySavingStatus() {
        this.viewModel?.batterySavingStatus?.observe(this@OneHomeSeriesProductSettingsActivity) { status ->
            super._batterySavingOn.value = status.isOn()
        }
        // Shows the cached status straight away, before the refresh result comes back through the
        // observer; a missing status object or a null status leaves the value unchanged.
        if (this.device.value is OneDevice) {
            (this.device.value as OneDevice).batterySavingStatus?.let { self ->
                self.status?.let { status ->
                    super._batterySavingOn.value = status.isOn()
                }
            }
        }
        // The result of this refresh arrives through the batterySavingStatus observer registered
        // above.
        this.viewModel?.refreshBatterySavingStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dismissals are null-safe, so a dialog that was never opened is skipped.
        this.autoStandbyDialog?.dismiss()
        this.singleButtonTipsDialog?.dismiss()
    }

    private fun formatAutoPowerOffText(secs: Int): String {
        return AutoStandbyDialog.getAutoStandbyText(secs)
    }

    private fun mapToMinText(secs: Int): String {
        // Integer division drops the remainder: 90 seconds gives 1 minute and 59 seconds gives 0.
        return String.format(this.resources.getString(R.string.moment_timer_x_min), secs / 60)
    }

    override fun getWiFiGroups(device: OneDevice): List<ProductSettingGroup> {
        return mutableListOf<ProductSettingGroup>().apply {
            add(
                ProductSettingGroup(
                    EnumListItemType.GENERAL_SETTING,
                    EnumListItem.sortByName(assembleGeneralSetting(device))
                )
            )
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
            // Streaming items are added only on the Wi-Fi path, after the network group and before
            // the reset entries.
            super.decoWiFiStreamingItems(device, this)
            super.decoResetItem(device, this)
        }.toList()
    }

    override fun getBTGroups(device: BaseDevice<*, *, *, *, *, *>): List<ProductSettingGroup> {
        // After this cast the compiler treats device as OneDevice for the rest of the method.
        device as OneDevice
        return mutableListOf<ProductSettingGroup>().apply {
            add(
                ProductSettingGroup(
                    EnumListItemType.GENERAL_SETTING,
                    this@OneHomeSeriesProductSettingsActivity.assembleGeneralSetting(device).toList()
                )
            )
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

    private fun assembleGeneralSetting(device: OneDevice): List<EnumListItem> {
        return mutableListOf<EnumListItem>().apply {
            // The comparison with true treats a missing feature extension or a null flag as
            // unsupported.
            if (device.featSupportExt?.featSupport?.autoPowerOffTimer?.isSupport == true) {
                this.add(EnumListItem.GS_AUTO_POWER_OFF)
            }
            if (AppConfigurationUtils.supportBluetoothReconnect(device.pid)) this.add(
                EnumListItem.GS_BLUETOOTH_RECONNECTION
            )
            // Battery saving needs both the isAuthentic300 model check and the device reporting
            // battery-saving support.
            if (device.isAuthentic300 && device.getSupportBatterySaving()) {
                this.add(EnumListItem.GS_BATTERY_SAVING_MODE)
            }
            // Deep sleep is shown only when the device supports it and Tools reports
            // GroupMode.SINGLE, so a grouped device does not list it.
            if (device.supportDeepSleep() && Tools.getGroupMode(device) == GroupMode.SINGLE) {
                this.add(EnumListItem.GS_DEEP_SLEEP)
            }
            if (device.supportFeedbackTone()) {
                this.add(EnumListItem.GS_FEEDBACK_TONES)
            }
            // Rename is always added, so the general group is never empty.
            this.add(EnumListItem.GS_RENAME)
        }.toList()
    }

    override fun onItemClick(content: Content?) {
        // The base class handles the click first; then only the three local item types get extra
        // handling, and every other type does nothing here.
        super.onItemClick(content)
        Logger.d(TAG, "onItemClick() >>> itemType:${content?.itemType}")
        when (content?.itemType) {
            EnumListItem.GS_AUTO_POWER_OFF -> this.handleClickAutoPowerOff()
            EnumListItem.GS_BATTERY_SAVING_MODE -> this.viewModel?.switchBatterySavingStatue()
            EnumListItem.GS_DEEP_SLEEP -> this.viewModel?.switchDeepSleepConfig()
            else -> {}
        }
    }

    override fun onTipsClick(content: Content?) {
        super.onTipsClick(content)
        Logger.d(TAG, "onTipsClick() >>> itemType:${content?.itemType}")
        when (content?.itemType) {
            EnumListItem.GS_DEEP_SLEEP -> {
                // The previous tips dialog is closed, and the new one is stored in the field
                // before show, so the field always points to the dialog on screen.
                singleButtonTipsDialog?.dismiss()
                SingleButtonTipsDialog(
                    this@OneHomeSeriesProductSettingsActivity,
                    tip = getString(R.string.deep_sleep_mode_tips_2)
                ).apply { singleButtonTipsDialog = this }.show()
            }

            else -> {}
        }
    }

    private fun handleClickAutoPowerOff() {
        // Closing and clearing the old dialog first ensures that only the latest one is tracked.
        this.autoStandbyDialog?.dismiss()
        this.autoStandbyDialog = null
        AutoStandbyDialog(this@OneHomeSeriesProductSettingsActivity,
            object : IOnSelectListener {
                override fun onSelected(value: Int, text: String) {
                    Logger.d(
                        TAG,
                        "onShowAutoStandbyDialog onSelected[$value],text[$text]"
                    )
                    // The chosen value goes to the view model as seconds; the displayed text
                    // changes only when autoPowerOffTimerSecs emits again.
                    this@OneHomeSeriesProductSettingsActivity.viewModel?.setAutoPowerOffTimerSeconds(value)
                }

                override fun onCancel() {
                }
            }).apply {
            this@OneHomeSeriesProductSettingsActivity.autoStandbyDialog = this
        }.show(selectedSeconds = this.viewModel?.getAutoPowerOffSelectedSeconds() ?: 0)
    }

}
