/*
 * Runs the Wi-Fi step of a device's first-run setup inside a dialog. It first picks between a
 * phone Wi-Fi guide and a BLE connection to the device, then lets the user choose the phone's
 * network, a scanned AP or a typed-in network, and sends the credentials over GATT. Each connect
 * path makes sure feature support and, when needed, an encryption key are cached on the view
 * model. It then builds a SetWifiNetworkRequest and passes the device's response to
 * onConnectNetworkResult. On success it either polls the device store until the device is Wi-Fi
 * online, or, when sameAPEnv fails, stores the SSID and MAC and waits for network callbacks before
 * switching to FirstOTACheckFlow. Screen state lives in dialog.setupWifiUIStatus, and coroutines
 * run on vm.viewModelScope, with UI updates on DISPATCHER_FAST_MAIN.
 */
package com.quavorio.oobe.wifi.flow

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quavorio.EventUtils
import com.quavorio.command.one.bean.APItem
import com.quavorio.command.one.bean.SetWifiNetworkRequest
import com.quavorio.command.one.bean.WifiSetupEndResponse
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.secureBleGattConnect
import com.quavorio.connect.session.OneBusiness
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.connect.syncGetOOBEEncryptionKeyWithTimeout
import com.quavorio.connect.syncGattSetWifiWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.WiFiOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.raltator.ble.statistic.HBBLEConnectApResult
import com.raltator.ble.utils.HexUtil
import com.raltator.ble.utils.RsaEncryptUtil
import com.galsaza.model.APViewModel
import com.galsaza.model.SecurityItem
import com.galsaza.utils.WifiResultsUtil
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dialog is kept as the typed wifiOOBEDialog for event reporting and is also passed to
 * IOOBEFlow together with vm; the methods below use those as dialog and vm.
 */
class SetupWifiFlow(
    private val wifiOOBEDialog: WiFiOOBEDialog,
    vm: WiFiOOBEViewModel
) : IOOBEFlow(wifiOOBEDialog, vm) {
    companion object {
        private const val TAG = "SetupWifiFlow"
    }

    /**
     * SSID (hex) and wlan0 MAC from a successful setup response, stored only when sameAPEnv failed
     * at that moment; checkSSID and the MAIN branch of onNetworkStatus read them later to repeat
     * that check, and both are null until then.
     */
    private var actualHexSSID: String? = null
    private var wlan0Mac: String? = null

    /**
     * The UI decision runs first, then the password-visibility reset, the device's inOobe flag
     * (cleared again in displayAsSetupSuccess), the phone SSID refresh and the observer that
     * restores saved passwords.
     */
    fun init() {
        updatePreSetupWiFiUI()
        dialog.isPwdVisible.value = null
        dialog.device.inOobe.set(true)
        vm.updateWiFiSSID()
        restorePwd()
    }

    /**
     * show the WiFi guide, or auth over secure ble OR insecure ble
     */
    private fun updatePreSetupWiFiUI(available: Boolean? = null) {
        // available is null when called from init and comes from onNetworkStatus otherwise; true
        // skips the guide even when WifiResultsUtil reports no current connection, while null or
        // false leaves the choice to that check alone.
        val isCurrentWifiConnected = WifiResultsUtil.isCurrentWifiConnected()
        if (!isCurrentWifiConnected && available != true) {
            Logger.d(TAG, "updatePreSetupWiFiUI() >>> show WiFi setup guide")
            dialog.updateSetupWifiUIStatus(SetupWifiUIState.GUIDE)
        } else {
            if (dialog.device.isSecureBleSupport()) {
                authDeviceSecureBle()
            } else {
                authDeviceInsecureBle()
            }
        }
    }

    /**
     * CAUTION：additional bonding might be involved
     */
    private fun authDeviceSecureBle() {
        // The activity is held weakly by the view model; if it has already been released, no
        // connect starts and no UI state changes.
        val activity = vm.weakActivity.get() ?: return
        Logger.d(TAG, "authDeviceSecureBle() >>> start Gatt connect on [${dialog.device.uuid}] [${dialog.device.bleAddress}]")
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.LOADING)
        // Connect work runs on the default dispatcher. The four lambdas are, as their logs show,
        // the pairing, network-error, exit and connected callbacks, and each posts its handler
        // back to the main dispatcher. The error, exit and connected callbacks cancel this
        // launching coroutine once an outcome is known; the pairing callback leaves it running.
        vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
            dialog.device.secureBleGattConnect(activity, TAG, {
                Logger.i(TAG, "authDeviceSecureBle() >>> PAIRING")
                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    authDeviceSecureBleReady()
                }
            }, {
                Logger.w(TAG, "authDeviceSecureBle() >>> display network error UI")
                this@launch.cancel()
                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    authDeviceSecureBleNetworkError()
                }
            }, {
                Logger.w(TAG, "authDeviceSecureBle() >>> back to device control screen")
                this@launch.cancel()
                // On exit the GATT link is dropped before control returns to the device screen.
                dialog.device.disconnectGatt()
                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    authDeviceSecureBleExit()
                }
            }, {
                this@launch.cancel()
                Logger.i(TAG, "authDeviceSecureBle() >>> PAIRED or CONNECTED")
                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    authDeviceSecureBleMain()
                }
            }, InnerConnectReporter(System.currentTimeMillis()))
        }
    }

    private fun authDeviceInsecureBle() {
        // Already connected: no connect attempt is made, so no connect-result event is reported.
        if (dialog.device.isGattConnected()) {
            Logger.d(TAG, "authDeviceInsecureBle() >>> show main UI directly")
            dialog.updateSetupWifiUIStatus(SetupWifiUIState.MAIN)
        } else {
            val startGattConnect = System.currentTimeMillis()
            Logger.d(
                TAG,
                "authDeviceInsecureBle() >>> start Gatt connect on [${dialog.device.uuid}] [${dialog.device.bleAddress}]"
            )
            dialog.updateSetupWifiUIStatus(SetupWifiUIState.LOADING)

            // The blocking connect runs inside withContext on the default dispatcher, so this
            // coroutine resumes on the main dispatcher with a Boolean and updates the UI there.
            vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val result = withContext(DISPATCHER_DEFAULT) {
                    gattConnectRst()
                }
                Logger.d(
                    TAG,
                    "authDeviceInsecureBle() >>> Gatt connect rst [$result] on [${dialog.device.uuid}] [${dialog.device.bleAddress}]"
                )
                // Sent for both outcomes before the UI changes, with the seconds elapsed since
                // startGattConnect and SUCCESS or FAIL taken from result.
                wifiOOBEDialog.reportEventActionOOBE(
                    mutableMapOf(
                        "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_DEVICE_CONNECT_RESULT.value,
                        "di_connect_time_duration" to Tools.countGapSeconds(startGattConnect),
                        "di_connect_result" to
                                if (result) EventUtils.Dimension.EnumConnectResult.SUCCESS.value else EventUtils.Dimension.EnumConnectResult.FAIL.value
                    )
                )
                if (result) {
                    Logger.d(
                        TAG,
                        "authDeviceInsecureBle() >>> connect success, show main UI."
                    )
                    dialog.updateSetupWifiUIStatus(SetupWifiUIState.MAIN)
                } else {
                    dialog.updateSetupWifiUIStatus(SetupWifiUIState.SET_NETWORK_ERROR_COMMON)
                    Logger.w(
                        TAG,
                        "authDeviceInsecureBle() >>> display network error UI"
                    )
                }
            }
        }
    }

    private fun restorePwd() {
        (dialog as? LifecycleOwner)?.also {
            vm.phoneSSID.observe(it) { ssid ->
                // once the network was configured manually,
                // stop restoring saved passwords on phone SSID changes
                if (vm.manualAddedFlag) {
                    return@observe
                }
                // The SSID is hex-encoded before the lookup, the same encoding
                // assembleRequestByApItem applies to the phone SSID.
                vm.restorePassword(HexUtil.str2HexStr(ssid))
            }
        }
    }

    override fun onSwitchAPClick() {
        dialog.hideInputMethod()

        dialog.updateSetupWifiUIStatus(SetupWifiUIState.AP_LIST)
    }

    override fun onAPItemConnect() {
        // The start time is taken before the key queries and the GATT call, so the success event's
        // duration covers the whole setup round trip.
        val startGattConnect = System.currentTimeMillis()
        dialog.hideInputMethod()
        // di_wifi_setup_connect_note is "true" only while the screen is still GUIDE at click time;
        // every reporting handler below uses the same expression.
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.CONNECT.value
            )
        )
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.i(TAG, "onAPItemConnect() >>> dialog.device.isGattConnected() ${dialog.device.isGattConnected()}")
            // NETWORK_SETTING is shown before any GATT traffic, so progress stays visible during
            // the feature, key and set-wifi calls.
            dialog.updateSetupWifiUIStatus(SetupWifiUIState.NETWORK_SETTING)
            Logger.d(TAG, "onAPItemConnect() >>> start to prepare pwd encrypt key")
            // Must run before the request is built, because the builders read the cached key
            // through vm.getOobeEncryptionKey.
            if (!retrievePasswordEncryptionKeyIfNeed()) {
                Logger.e(TAG, "onAPItemConnect() >>> fail to prepare pwd encryption key")
                displayAsSetupCommonError()
                return@launch
            }
            val req = assembleRequestByApItem() ?: run {
                Logger.e(TAG, "onAPItemConnect() >>> fail to assemble setup wifi request")
                displayAsSetupCommonError()
                return@launch
            }
            Logger.i(TAG, "onAPItemConnect() >>> req:\n$req")
            // Suspends until the device answers; a null rsp falls into the common-error branch of
            // onConnectNetworkResult.
            val rsp = dialog.device.syncGattSetWifiWithTimeout(TAG, req)
            Logger.i(TAG, "onAPItemConnect() >>> rsp:\n$rsp")
            // req.ssid is the SSID that onSetNetworkSuccess stores if the phone turns out to be on
            // a different AP.
            onConnectNetworkResult(rsp, req.ssid, startGattConnect)
        }
    }

    private fun assembleRequestByApItem(): SetWifiNetworkRequest? {
        // ssidString holds the hex-encoded password; an unset password becomes the hex of an empty
        // string.
        val ssidString = HexUtil.str2HexStr(vm.password.value ?: "")
        val supportOOBEEncryption = vm.isSupportOOBEEncryption()
        val oobeEncryptionKey = vm.getOobeEncryptionKey()
        val password = vm.password.value
        val manualAddedFlag = vm.manualAddedFlag
        // Secrets are masked: the password and its hex form are logged as "***" when non-empty and
        // as empty otherwise.
        Logger.i(
            TAG,
            "assembleRequestByApItem() >>> supportOOBEEncryption[$supportOOBEEncryption] " +
                    "oobeEncryptionKey[$oobeEncryptionKey] " +
                    "password[${if (password.isNullOrEmpty()) "" else "***"}] " +
                    "hexPassword[${if (ssidString.isNullOrEmpty()) "" else "***"}] " +
                    "manualAddedFlag[$manualAddedFlag]"
        )
        // manualAddedFlag picks the source: the AP chosen in the list, or the network the phone is
        // on.
        return if (vm.manualAddedFlag) {
            // manually chosen network: use the selected item
            val selectedApItem = vm.selectedAPItem.value
            if (selectedApItem == null) {
                Logger.e(TAG, "assembleRequestByApItem() >>> missing selected AP item")
                return null
            }
            buildSetWifiNetworkRequest(selectedApItem, ssidString)
        } else {
            // otherwise config is based on the AP the phone is connected to
            val phoneSSID = HexUtil.str2HexStr(vm.phoneSSID.value)
            if (phoneSSID.isNullOrBlank()) {
                Logger.e(TAG, "assembleRequestByApItem() >>> missing ssid based on phone")
                return null
            }
            buildSetWifiNetworkRequest(phoneSSID, ssidString)
        }
    }

    /**
     * Request for a scanned AP. With OOBE encryption supported, only password carries the secret,
     * RSA-encrypted from the plain password with the cached key; pass, auth and encry are null,
     * identify is "" and oobeEncryption is true. Without it, password and pass both carry
     * hexPassword, auth and encry come from the AP item, and identify and oobeEncryption are null.
     */
    private fun buildSetWifiNetworkRequest(
        apItem: APItem,
        hexPassword: String
    ): SetWifiNetworkRequest {
        return SetWifiNetworkRequest(
            ssid = WifiResultsUtil.trimQuotation(apItem.ssid),
            password = if (vm.isSupportOOBEEncryption()) RsaEncryptUtil.getOOBEEncryptedString(
                vm.getOobeEncryptionKey(),
                vm.password.value ?: ""
            ) else hexPassword,
            pass = if (vm.isSupportOOBEEncryption()) null else hexPassword,
            auth = if (vm.isSupportOOBEEncryption()) null else apItem.auth,
            encry = if (vm.isSupportOOBEEncryption()) null else apItem.encryption,
            identify = if (vm.isSupportOOBEEncryption()) "" else null,
            os = "android",
            oobeEncryption = if (vm.isSupportOOBEEncryption()) vm.isSupportOOBEEncryption() else null
        )
    }

    /**
     * Request for the phone's current network. There is no AP item here, so auth is always null
     * and encry and identify are always empty strings; the password fields follow the same
     * encryption switch as the APItem overload.
     */
    private fun buildSetWifiNetworkRequest(
        ssid: String,
        hexPassword: String
    ): SetWifiNetworkRequest {
        return SetWifiNetworkRequest(
            ssid = WifiResultsUtil.trimQuotation(ssid),
            password = if (vm.isSupportOOBEEncryption()) RsaEncryptUtil.getOOBEEncryptedString(
                vm.getOobeEncryptionKey(),
                vm.password.value ?: ""
            ) else hexPassword,
            pass = if (vm.isSupportOOBEEncryption()) null else hexPassword,
            auth = null,
            encry = "",
            identify = "",
            os = "android",
            oobeEncryption = if (vm.isSupportOOBEEncryption()) vm.isSupportOOBEEncryption() else null
        )
    }

    override fun onOtherNetworkConnect() {
        // The current AP item is reset to null before the typed-in network path runs.
        vm.setCurrentAPItem(null)
        val startGattConnect = System.currentTimeMillis()
        dialog.hideInputMethod()
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.CONTINUE.value
            )
        )
        val otherNetworkSSID = vm.customSSID.value
        // A blank typed-in SSID is rejected right away, before any coroutine or GATT traffic, and
        // the common error is shown.
        if (otherNetworkSSID.isNullOrBlank()) {
            Logger.e(TAG, "onOtherNetworkConnect() >>> ssid is empty")
            displayAsSetupCommonError()
            return
        }
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.d(TAG, "onOtherNetworkConnect() >>> launch flow isGattConnected ${dialog.device.isGattConnected()}")
            dialog.updateSetupWifiUIStatus(SetupWifiUIState.NETWORK_SETTING)
            Logger.d(TAG, "onOtherNetworkConnect() >>> start to prepare pwd encrypt key")
            if (!retrievePasswordEncryptionKeyIfNeed()) {
                Logger.w(TAG, "onOtherNetworkConnect() >>> fail to prepare password encrypt key")
                displayAsSetupCommonError()
                return@launch
            }
            // The SSID's bytes, UTF-8 by Kotlin's default, are hex-encoded, so "ab" is sent as the
            // hex of bytes 0x61 0x62.
            val req = assembleRequestByOtherNetwork(HexUtil.byte2HexStr(otherNetworkSSID.toByteArray()))
            Logger.i(TAG, "onOtherNetworkConnect() >>> req:\n$req")
            val rsp = dialog.device.syncGattSetWifiWithTimeout(TAG, req)
            Logger.i(TAG, "onOtherNetworkConnect() >>> rsp:\n$rsp")
            // The same hex SSID is recomputed and passed on as the SSID to store if sameAPEnv
            // fails.
            onConnectNetworkResult(rsp, HexUtil.byte2HexStr(otherNetworkSSID.toByteArray()), startGattConnect)
        }
    }

    /**
     * auth is looked up in APViewModel.AuthKey.authMap by the chosen security's value, and is null
     * when encryption is on or no security was picked. encry is always empty, and unlike the
     * String builder, identify is null when there is no encryption.
     */
    private fun assembleRequestByOtherNetwork(hexSSID: String): SetWifiNetworkRequest {
        val security = vm.customSecurity.value
        val password = HexUtil.str2HexStr(vm.password.value ?: "")
        return SetWifiNetworkRequest(
            ssid = WifiResultsUtil.trimQuotation(hexSSID),
            password = if (vm.isSupportOOBEEncryption()) RsaEncryptUtil.getOOBEEncryptedString(
                vm.getOobeEncryptionKey(),
                vm.password.value ?: ""
            ) else password,
            pass = if (vm.isSupportOOBEEncryption()) null else password,
            auth = if (vm.isSupportOOBEEncryption()) null else if (security == null) null else APViewModel.AuthKey.authMap[security.value],
            encry = "",
            identify = if (vm.isSupportOOBEEncryption()) "" else null,
            os = "android",
            oobeEncryption = if (vm.isSupportOOBEEncryption()) vm.isSupportOOBEEncryption() else null
        )
    }

    /**
     * Both device queries run on the default dispatcher and their results are cached on vm, so a
     * query repeats only while its value is still null. Example: support reported and the key
     * query returns null gives false; a null feature response leaves oobeEncryptionSupport null
     * and gives true, so the request is built unencrypted.
     */
    private suspend fun retrievePasswordEncryptionKeyIfNeed(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            if (null == vm.cacheFeatureSupport) {
                vm.cacheFeatureSupport =
                    dialog.device.syncGetFeatureSupportWithTimeout(TAG)
            }
            val cacheFeatureSupport = vm.cacheFeatureSupport
            // The key is requested only when support is explicitly true and no key response is
            // cached yet.
            if (cacheFeatureSupport?.oOBEEncryption?.isSupport == true && vm.oobeEncryptionKeyResponse == null) {
                vm.oobeEncryptionKeyResponse =
                    dialog.device.syncGetOOBEEncryptionKeyWithTimeout(TAG)
            }

            val oobeEncryptionSupport = vm.cacheFeatureSupport?.oOBEEncryption?.isSupport
            val encryptionKeyResponse = vm.oobeEncryptionKeyResponse
            Logger.i(TAG, "retrievePasswordEncryptionKeyIfNeed() >>> OOBEEncryption[$oobeEncryptionSupport] EncryptionKeyResponse:$encryptionKeyResponse")

            // fails only when encryption is supported but no key could be retrieved
            when {
                oobeEncryptionSupport == true && encryptionKeyResponse == null -> {
                    false
                }
                else -> true
            }
        }
    }

    /**
     * Reports LATER and dismisses at once, unlike onLater, which asks for confirmation first.
     */
    override fun onExit() {
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.LATER.value
            )
        )
        dialog.hideInputMethod()
        dialog.dismissDialog(true)
    }

    /**
     * Same as onExit, but reported as CLOSE.
     */
    override fun onClose() {
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.CLOSE.value
            )
        )
        dialog.hideInputMethod()
        dialog.dismissDialog(true)
    }

    override fun onOpenSettings() {
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.CONTINUE.value
            )
        )
        // If the activity has already been released, the Wi-Fi settings page is not opened.
        vm.weakActivity.get()?.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun onOpenUNPair() {
        super.onOpenUNPair()
        Logger.d(TAG, "onOpenUNPair")
        // Bluetooth settings open first; 150 ms later onClose reports a CLOSE event and dismisses
        // the dialog.
        vm.weakActivity.get()?.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.d(TAG, "onOpenUNPair onClose")
            delay(150L)
            onClose()
        }
    }

    /**
     * Called only from the MAIN branch of onNetworkStatus. Unlike displayAsSetupSuccess, it skips
     * onSetupWiFiSuccess, the inOobe reset and password saving, and only shows SET_NETWORK_SUCCESS
     * for 1.5 s before the switch.
     */
    private fun delayAndPortalToNextStep() {
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.d(TAG, "delayAndPortalToNextStep() >>> switch to first OTA flow")
            dialog.updateSetupWifiUIStatus(SetupWifiUIState.SET_NETWORK_SUCCESS)
            delay(1500L)
            vm.switch_(FirstOTACheckFlow::class, this@SetupWifiFlow)
        }
    }

    override fun onBackClick() {
        // Back navigation moves AP_LIST to MAIN, OTHER_NETWORK to AP_LIST and SECURITY_LIST to
        // OTHER_NETWORK; back is ignored in every other state.
        when (dialog.setupWifiUIStatus.value) {
            SetupWifiUIState.AP_LIST -> {
                dialog.updateSetupWifiUIStatus(SetupWifiUIState.MAIN)
            }

            SetupWifiUIState.OTHER_NETWORK -> {
                dialog.hideInputMethod()
                // The typed-in SSID, password and security are cleared, so the form starts empty
                // if the user opens it again.
                vm.customSSID.value = null
                vm.password.value = null
                vm.customSecurity.value = null
                dialog.updateSetupWifiUIStatus(SetupWifiUIState.AP_LIST)
            }

            SetupWifiUIState.SECURITY_LIST -> {
                dialog.updateSetupWifiUIStatus(SetupWifiUIState.OTHER_NETWORK)
            }

            else -> {
                // ignore
            }
        }
    }

    override fun onAPItemClick(apItem: APItem?) {
        // The password is kept when the tapped SSID equals the selected AP's SSID or the custom
        // SSID, as when the selected network is tapped again; any other SSID clears it before
        // selection. A null item only returns to MAIN.
        apItem?.also {
            if (it.ssid == vm.selectedAPItem.value?.ssid || it.ssid == vm.customSSID.value) {
                // the same item is still selected or manually added,
                // keep the password
            } else {
                // a different AP was picked, clear the password
                vm.password.value = null
            }
            vm.setCurrentAPItem(it)
        }
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.MAIN)
    }

    override fun onOtherNetworkClick() {
        // Resets the security name and the password visibility before the form for a typed-in
        // network is shown.
        vm.initSecurityName()
        dialog.isPwdVisible.value = null
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.OTHER_NETWORK)
    }

    override fun onSecurityClick() {
        dialog.hideInputMethod()
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.SECURITY_LIST)
    }

    override fun onSecurityItemClick(item: SecurityItem?) {
        // A null item leaves the chosen security unchanged but still returns to the form.
        item?.also {
            vm.customSecurity.value = it
        }
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.OTHER_NETWORK)
    }

    /**
     * resultCode is compared with HBBLEConnectApResult ordinals, so the device's number must match
     * the enum's declaration order; a null rsp or code gives the common error. A password error
     * clears the auto-saved password and shows its own screen instead.
     */
    private fun onConnectNetworkResult(rsp: WifiSetupEndResponse?, actualHexSSID: String?, startGattConnect: Long) {
        when (rsp?.resultCode) {
            HBBLEConnectApResult.CONNECT_AP_SUCCESS.ordinal -> {
                onSetNetworkSuccess(actualHexSSID, rsp?.mac, startGattConnect)
            }

            HBBLEConnectApResult.CONNECT_AP_PASSWORD_ERROR.ordinal -> {
                vm.clearAutoSavePassword()
                dialog.updateSetupWifiUIStatus(SetupWifiUIState.SET_NETWORK_ERROR_PWD)
            }

            else -> {
                displayAsSetupCommonError()
            }
        }
    }

    /**
     * Polls every 5 s. With 120 000 ms, checks run at 0, 5 000, ..., 120 000 ms (25 checks); if
     * all fail, false comes back after about 125 s, because the last check is still followed by a
     * delay.
     */
    private suspend fun loopCheckTargetDeviceWiFiOnline(timeoutMS: Long = 120 * 1000): Boolean {
        var waitedTime = 0L
        while (waitedTime <= timeoutMS) {
            if (isTargetDeviceWiFiOnline()) {
                Logger.i(TAG, "loopCheckTargetDeviceWiFiOnline() >>> target device is WiFi online, waitedTime[$waitedTime] ms")
                return true
            }
            delay(5 * 1000)
            waitedTime += 5 * 1000
        }
        Logger.i(TAG, "loopCheckTargetDeviceWiFiOnline() >>> target device is unavailable after waiting for $timeoutMS ms")
        return false
    }

    private fun isTargetDeviceWiFiOnline(): Boolean {
        // A blank uuid, or a uuid DeviceStore cannot find, counts as offline.
        val targetUuid = dialog.device.uuid
        return if (!targetUuid.isNullOrBlank()) {
            val bd = DeviceStore.findOne(targetUuid)
            if (null == bd) {
                Logger.w(TAG, "isTargetDeviceWiFiOnline() >>> target[$targetUuid] cant be scanned")
                false
            } else {
                Logger.i(TAG, "isTargetDeviceWiFiOnline() >>> target[$targetUuid] is WiFi online[${bd.isWiFiOnline()}]")
                bd.isWiFiOnline()
            }
        } else {
            Logger.w(TAG, "isTargetDeviceWiFiOnline() >>> empty uuid")
            false
        }
    }

    override fun onRetry() {
        Logger.i(TAG, "onRetry() >>> ")
        // init runs before the event, so the reported GUIDE flag reflects the state that init has
        // just set synchronously.
        init()
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.TRY_AGAIN.value
            )
        )
    }

    override fun onGetHelpClick() {
        // Opens the help link, then reports GET_HELP.
        dialog.portalHelpLink()
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.GET_HELP.value
            )
        )
    }

    /**
     * reports the setup success, then waits until the device is online on the same AP
     */
    private fun onSetNetworkSuccess(actualHexSSID: String?, wlan0Mac: String?, startGattConnect: Long) {
        // The duration runs from the startGattConnect captured by the connect handler that began
        // this setup.
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_SUCCESS.value,
                "di_wifi_setup_time_duration" to Tools.countGapSeconds(startGattConnect)
            )
        )
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // When sameAPEnv fails, the SSID and MAC are stored on the flow and the user is asked
            // to confirm; otherwise the device is polled for about two minutes.
            if (!sameAPEnv(actualHexSSID, wlan0Mac)) {
                Logger.w(TAG, "onSetNetworkSuccess() >>> not the same AP")
                this@SetupWifiFlow.actualHexSSID = actualHexSSID
                this@SetupWifiFlow.wlan0Mac = wlan0Mac
                dialog.updateSetupWifiUIStatus(SetupWifiUIState.SET_NETWORK_SUCCESS_CONFIRM)
            } else {
                Logger.d(TAG, "onSetNetworkSuccess() >>> same ap env, check rsp after waiting dev online.")
                val devOnline = loopCheckTargetDeviceWiFiOnline(120 * 1000)
                if (devOnline) {
                    Logger.i(TAG, "onSetNetworkSuccess() >>> dev online")
                    displayAsSetupSuccess()
                } else {
                    Logger.w(TAG, "onSetNetworkSuccess() >>> dev not online")
                    displayAsSetupCommonError()
                }
            }
        }
    }

    /**
     * Shows success, notifies the dialog, clears the inOobe flag set in init, calls
     * getFeatureSupport on the device as a OneBusiness, saves the password, and after 1.5 s
     * switches to FirstOTACheckFlow.
     */
    private suspend fun displayAsSetupSuccess() {
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.SET_NETWORK_SUCCESS)
        dialog.onSetupWiFiSuccess()
        dialog.device.inOobe.set(false)
        (dialog.device as OneBusiness).getFeatureSupport()
        vm.autoSavePassword()
        delay(1500L)
        Logger.d(TAG, "displayAsSetupSuccess() >>> switch to first OTA flow")
        vm.switch_(FirstOTACheckFlow::class, this@SetupWifiFlow)
    }

    /**
     * Shared by the connect paths for key, request, response and online-check failures; it also
     * clears the auto-saved password.
     */
    private fun displayAsSetupCommonError() {
        Logger.d(TAG, "displayAsSetupCommonError() >>> ")
        vm.clearAutoSavePassword()
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.SET_NETWORK_ERROR_COMMON)
    }

    override fun done() {
        Logger.d(TAG, "done() >>> ")
        // DIFFERENT_SSID is one of the states in which onNetworkStatus calls checkSSID once the
        // network is available.
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.DIFFERENT_SSID)
    }

    override fun onChangeNetworkClick() {
        Logger.d(TAG, "onChangeNetworkClick() >>> ")
        // The state is set before the settings page opens, so a network callback that arrives on
        // return finds DIFFERENT_SSID_SETTING and runs checkSSID.
        dialog.updateSetupWifiUIStatus(SetupWifiUIState.DIFFERENT_SSID_SETTING)
        dialog.portalSettingsPage()
    }

    override fun onNotNowClick() {
        dialog.dismissDialog(true)
    }

    override fun onDoubleConfirmResult(quit: Boolean) {
        if (quit) {
            dialog.dismissDialog(true)
        }
    }

    /**
     * Reports LATER like onExit but only shows the confirmation dialog; dismissal happens in
     * onDoubleConfirmResult when quit is true.
     */
    override fun onLater() {
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_WIFI_SETUP.value,
                "di_wifi_setup_connect_note" to (SetupWifiUIState.GUIDE == dialog.setupWifiUIStatus.value).toString(),
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.LATER.value
            )
        )
        dialog.showDoubleConfirmDialog()
    }

    private fun checkSSID() {
        Logger.d(TAG, "checkSSID() >>> ")
        // Uses the SSID and MAC stored by onSetNetworkSuccess. A match polls the device and ends
        // in success or the common error; a mismatch keeps the user on DIFFERENT_SSID.
        if (sameAPEnv(actualHexSSID, wlan0Mac)) {
            vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val result = loopCheckTargetDeviceWiFiOnline(120 * 1000)
                if (result) {
                    Logger.i(TAG, "checkSSID() >>> dev online")
                    displayAsSetupSuccess()
                } else {
                    Logger.w(TAG, "checkSSID() >>> dev not online")
                    displayAsSetupCommonError()
                }
            }
        } else {
            Logger.w(TAG, "checkSSID() >>> not the same AP, wait user to change network")
            vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                dialog.updateSetupWifiUIStatus(SetupWifiUIState.DIFFERENT_SSID)
            }
        }
    }

    override fun onNetworkStatus(available: Boolean) {
        // The current state is read inside a main-dispatcher coroutine, and only GUIDE, the two
        // DIFFERENT_SSID states and MAIN react.
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val currentUI = dialog.setupWifiUIStatus.value
            Logger.d(TAG, "onNetworkStatus() >>> currentUI[$currentUI] available[$available]")
            when (currentUI) {
                // re-evaluate guide vs. device auth
                SetupWifiUIState.GUIDE -> {
                    updatePreSetupWiFiUI(available)
                }

                // network is back: check whether the device is reachable on the same AP
                SetupWifiUIState.DIFFERENT_SSID, SetupWifiUIState.DIFFERENT_SSID_SETTING -> {
                    // A lost network is ignored here; only a network that becomes available
                    // triggers the same-AP check.
                    if (available) {
                        checkSSID()
                    }
                }

                // back on the same AP: proceed to the next step
                SetupWifiUIState.MAIN -> {
                    // On MAIN the stored SSID and MAC are still null unless onSetNetworkSuccess
                    // saw a different AP.
                    if (sameAPEnv(actualHexSSID, wlan0Mac)) {
                        Logger.d(TAG, "onNetworkStatus() >>> same App connected")
                        delayAndPortalToNextStep()
                    }
                }

                else -> {
                    // don't care
                }
            }
        }
    }
}
