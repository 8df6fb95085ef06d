/*
 * Base class for the steps of the Wi-Fi setup flow. Each subclass receives the shared dialog and
 * view model and overrides only the UI callbacks it handles, because every callback here does
 * nothing by default. sameAPEnv lets a subclass check whether the device and the phone are on the
 * same network. InnerConnectReporter turns connect and auth callbacks into analytics events sent
 * through the dialog. Those events go out only when the dialog is a WiFiOOBEDialog.
 */
package com.quavorio.oobe.wifi.flow

import com.quavorio.EventUtils
import com.quavorio.command.one.bean.APItem
import com.quavorio.connect.IConnectReport
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.IOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel
import com.raltator.ble.utils.HexUtil
import com.galsaza.model.SecurityItem
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.WifiResultsUtil

abstract class IOOBEFlow(val dialog: IOOBEDialog, val vm: WiFiOOBEViewModel) {
    companion object {
        private const val TAG = "IOOBEFlow"
    }

    /**
     * Converts the phone's current SSID to hex and compares it with actualHexSSID. The comparison
     * ignores case, so upper- and lower-case hex digits match.
     */
    protected fun sameAPEnv(actualHexSSID: String?, wlan0Mac: String?): Boolean {
        val ssid = WifiResultsUtil.getWiFiSSID()
        // toByteArray encodes the SSID as UTF-8, so the comparison is made on the raw SSID bytes.
        // A null SSID passes null to byte2HexStr.
        val targetHex = HexUtil.byte2HexStr(ssid?.toByteArray())
        // True when the device manager already holds a device whose entry matches this wlan0 MAC.
        val dev = WAUpnpDeviceManager.me().getDeviceItemByMac(wlan0Mac) != null
        Logger.i(TAG, "sameAPEnv() >>> actual[$actualHexSSID] target[$ssid].hex[$targetHex] mac[$wlan0Mac].found[$dev]")
        // Same AP if the hex SSID matches the phone's current one, or the device is already found by its MAC.
        return actualHexSSID.equals(targetHex, ignoreCase = true) || dev
    }

    /**
     * Inner class so it can use the outer dialog. connectStartTs is fixed when the reporter is
     * created and is later used to measure the connect duration once the result arrives.
     */
    inner class InnerConnectReporter(private val connectStartTs: Long) : IConnectReport {
        override fun onConnectResultReport(result: Boolean) {
            reportSecureConnectResult(connectStartTs, result)
        }

        override fun onStartAuthReport() {
            // The as? cast gives null for any other dialog type, so the event is silently not
            // reported.
            val dl = dialog as? WiFiOOBEDialog
            dl?.reportEventActionOOBE(
                mutableMapOf(
                    "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_DEVICE_AUTH.value,
                    "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.AUTH.value
                )
            )
        }

        /**
         * Unlike the connect time, the auth start time comes in with each call, not from the
         * reporter instance.
         */
        override fun onAuthResultReport(result: Boolean, authStartTs: Long) {
            val dl = dialog as? WiFiOOBEDialog
            dl?.reportEventActionOOBE(
                mutableMapOf<String, Any?>(
                    "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_DEVICE_AUTH_RESULT.value,
                    "di_auth_time_duration" to Tools.countGapSeconds(authStartTs),
                    "di_auth_result" to if (result) EventUtils.Dimension.EnumAuthResult.SUCCESS.value else EventUtils.Dimension.EnumAuthResult.FAIL.value
                )
            )
        }

        private fun reportSecureConnectResult(connectStartTs: Long, success: Boolean) {
            val dl = dialog as? WiFiOOBEDialog
            dl?.reportEventActionOOBE(
                mutableMapOf<String, Any?>(
                    "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_DEVICE_CONNECT_RESULT.value,
                    "di_connect_time_duration" to Tools.countGapSeconds(connectStartTs),
                    "di_connect_result" to if (success) EventUtils.Dimension.EnumConnectResult.SUCCESS.value else EventUtils.Dimension.EnumConnectResult.FAIL.value
                )
            )
        }
    }

    /**
     * Every handler below is an empty default, so a flow overrides only the events it reacts to.
     */
    open fun onClose() {}

    open fun done() {}

    open fun onBackClick() {}

    open fun onExit() {}

    open fun onNetworkStatus(available: Boolean) {}

    open fun onChangeNetworkClick() {}

    open fun onRetry() {}

    open fun onLater() {}

    open fun onDoubleConfirmResult(quit: Boolean) {}

    open fun onGetHelpClick() {}

    open fun onOpenSettings() {}

    open fun onSecurityClick() {}

    open fun onAPItemClick(apItem: APItem?) {}

    open fun onSecurityItemClick(item: SecurityItem?) {}

    open fun onOtherNetworkClick() {}

    open fun onOtherNetworkConnect() {}

    open fun onAPItemConnect() {}

    open fun onSwitchAPClick() {}

    open fun onConnectBLE() {}

    open fun onOpenUNPair() {}

    open fun onNotNowClick() {}

    /**
     * SelfTuningFlow overrides this to move its calibration state forward.
     */
    open fun onTuningBtnClick(state: SelfTuningUIState?) {}
}
