/*
 * Answers requests from a hybrid web page about the current portable device. Each handler either
 * changes a device setting or opens a dialog or screen. Where it answers, it passes the callback a
 * status string: "0" for success or "-1" for failure. The dialog fields keep the last shown
 * instance, so a repeated request dismisses it or reuses it instead of stacking a new one. The two
 * suspend handlers pause with delay, so they must be called from a coroutine. showLoadingDialog
 * reads activityRef, so that field must be assigned first.
 */
package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralteto.one.configuration.ProductCatalog
import com.google.gson.JsonObject
import com.quavorio.connect.sendActivePresetStation
import com.quavorio.connect.syncGetDeviceInfo
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.getDeviceIndex
import com.quavorio.log.Logger2
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.portable.FeatureDialog
import com.quavorio.portable.FeedbackDialog
import com.quavorio.portable.PortableDialog
import com.quavorio.portable.PortableSessionState
import com.quavorio.portable.PortableSettingsDialog
import com.quavorio.product.rename.RenameDeviceActivity
import com.quavorio.radio.LoadingDialog
import com.quavorio.startActivityWithDevice
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.FeedbackToneBean
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.quavorio.connect.session.ProtocolSession
import com.zalsabex.SkinResourcesUtils as ResourceStrings

/**
 * Every callback call in this class passes null for the second and third arguments, so only the
 * status string carries the outcome.
 */
class PortableHybridViewModel : ViewModel(), IHybridViewModel<
        ProtocolSession?,
        Any?,
        com.quavorio.discover.bean.bt.V2BTDevice?,
        GeneralRole?,
        GeneralRole?,
        com.quavorio.discover.bean.bt.V2BTDevice?,
        com.quavorio.discover.bean.DiscoverDevice?> {

    /**
     * Marked volatile so that a write from one thread is seen by readers on other threads without
     * extra locking.
     */
    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null

    private var pendingCallback: ((String, String?, Any?) -> Unit)? = null

    // Used by showSecondaryDialog to display the settings dialog.
    private var pairingDialog: PortableSettingsDialog? = null


    /**
     * These fields hold the most recently shown dialog of each kind. The next request uses them to
     * dismiss the old one, or to check whether it is still showing.
     */
    private var portableDialog: PortableDialog? = null
    private var dialog: PortableSessionState? = null
    private var featureDialog: FeatureDialog? = null
    private var portableConnector: FeedbackDialog? = null

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before assignment.
     * The activity is held weakly so this view model does not keep it alive, which means get() may
     * return null.
     */
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>
    private lateinit var deviceInfoHolder: DeviceManager
    /**
     * Read by the companion's log-message builders, so it must be assigned before any of them
     * runs.
     */
    private lateinit var deviceUuid: String
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    /**
     * Created on first use and then reused, so one fragment instance serves every loading request.
     */
    private var loadingDialog: LoadingDialog? = null

    // --- Applies the radio preset and screen brightness sent from the page ---
    private suspend fun handleSetTuner3Feature(
        activity: Activity,
        data: JsonObject?,
        callback: (String, String?, Any?) -> Unit
    ) {
        // The payload is turned into a string only to log it and check it for blankness. Null data
        // gives a null string and a "-1" answer. An empty object "{}" is not blank, so it passes
        // this check.
        val contentStr: String? = data?.toString()
        Logger2.info("PortableHybridViewModel") { buildSetTuner3Message(contentStr) }
        if (contentStr.isNullOrBlank()) {
            Logger2.warn("PortableHybridViewModel") { missingTuner3ContentMessage() }
            callback("-1", null, null)
            return
        }
        val device = getCurrentDevice()
        if (device == null) {
            Logger2.warn("PortableHybridViewModel") { tuner3MissingDeviceMessage(this@PortableHybridViewModel) }
            callback("-1", null, null)
            return
        }
        // On Gson's JsonObject, a missing "radio" member yields null, so the radio step is skipped
        // and brightness is still checked.
        val radioObj = data?.getAsJsonObject("radio")
        val radioId = radioObj?.get("id")?.asInt
        Logger2.debug("PortableHybridViewModel") { radioMessage(radioObj) }
        // The return@run exits leave only this block. A missing radio info, preset list or
        // matching station skips the preset change but not the brightness step below.
        if (radioId != null) run {
            val radioInfo = device.getRadioInfo() ?: return@run
            val stations = radioInfo.presetStationList ?: return@run
            // Filter stations matching the requested radio ID.
            val matchingStations = stations.filter { station -> station.stationIndex == radioId }
            Logger2.info("PortableHybridViewModel") { filterStationMessage(matchingStations) }
            val selectedStation = matchingStations.getOrNull(0) ?: return@run
            // Set the selected station; a change of radio type shows the loading dialog.
            val deviceIndex = device.getDeviceIndex()
            device.sendActivePresetStation(
                deviceIndex,
                "PortableHybridViewModel",
                selectedStation
            )
            // currentRadioType is read from the radio info taken before sending. So the loading
            // dialog appears only when the chosen preset belongs to a different radio type, such
            // as switching between two bands.
            if (selectedStation.radioType != radioInfo.currentRadioType) {
                showLoadingDialog()
            }
        }
        // Update brightness if provided.
        val brightnessObj = data?.getAsJsonObject("screenDisplay")
        val brightness = brightnessObj?.get("brightness")?.asInt
        if (brightness != null) {
            // The converted Int is narrowed to its low 8 bits by toByte. For example, 200 becomes
            // the byte -56.
            val deviceBrightness = toBrightnessDeviceValue(brightness).toByte()
            Logger2.info("PortableHybridViewModel") { brightnessMessage(brightness, deviceBrightness) }
            device.setBrightness(device.getDeviceIndex(), deviceBrightness)
        }
    }

    // --- Opens the product support page ---
    private fun handleEnterProductSupport(
        activity: CommonHybridActivity,
        callback: (String, String?, Any?) -> Unit,
        pid: String?
    ) {
        Logger2.info("PortableHybridViewModel") { productSupportMessage() }
        // The chain yields null when pid is null, when no product config matches, or when the
        // config has no support URL. The elvis then leaves the method at once.
        val urlSupport = pid?.let {
            ProductCatalog.findProductConfig(it)?.urls()?.getUrlSupport()
        } ?: return
        Logger2.info("PortableHybridViewModel") { enterProductSupportMessage(pid, urlSupport) }
        val title = ResourceStrings.getString("raltator_jbl_Product_Support")
        // The same opener used for the quick start guide shows the support URL, under the
        // product-support title.
        openQuickStartGuide(activity, urlSupport, title)
        callback("0", null, null)
    }

    // --- Shows the feature dialog ---
    private fun showFeatureDialog(activity: DeviceControlHybridActivity, callback: (String, String?, Any?) -> Unit) {
        if (getCurrentDevice() == null) {
            Logger2.error("PortableHybridViewModel") { productInfoMissingDeviceMessage(this@PortableHybridViewModel) }
            return
        }
        // The previous instance is dismissed before a new one is built, so at most one feature
        // dialog stays referenced.
        featureDialog?.dismiss()
        val dialog = FeatureDialog(activity)
        dialog.show()
        featureDialog = dialog
        callback("0", null, null)
    }

    // --- Opens the quick start guide ---
    private fun handleEnterQsg(
        activity: CommonHybridActivity,
        callback: (String, String?, Any?) -> Unit,
        pid: String?
    ) {
        Logger2.info("PortableHybridViewModel") { enterQsgMessage() }
        val urlQsg = pid?.let {
            // Same lookup as the support handler, but reading the guide URL instead. Any null in
            // the chain ends the method.
            ProductCatalog.findProductConfig(it)?.urls()?.getUrlQsg()
        } ?: return
        Logger2.info("PortableHybridViewModel") { launchQsgMessage(pid, urlQsg) }
        val title = ResourceStrings.getString("jbl_Quick_Start_Guide")
        openQuickStartGuide(activity, urlQsg, title)
        callback("0", null, null)
    }

    // --- Shows the feedback dialog unless it is already showing ---
    private fun showFeedbackDialog(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, Any?) -> Unit
    ) {
        // A dialog that is still showing is kept. A dismissed or absent one is replaced. The
        // answer is "0" in both cases.
        if (portableConnector == null || !portableConnector!!.isShowing) {
            val dialog = FeedbackDialog(activity)
            dialog.show()
            portableConnector = dialog
        }
        callback("0", null, null)
    }

    // --- Shows the loading dialog and closes it after two seconds ---
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // The isAdded check keeps the same fragment from being shown twice. If the activity is
        // already gone, nothing is shown, but the dismissal below is still scheduled.
        if (loadingDialog?.isAdded == false) {
            val activity = this@PortableHybridViewModel.activityRef.get()
            if (activity != null) {
                loadingDialog?.let { dialog -> dialog.show(activity.supportFragmentManager) }
            }
        }
        // Each call schedules its own dismissal on the main dispatcher, tied to viewModelScope.
        // For example, calls at 0 s and 1 s show the dialog once, and the first timer closes it at
        // 2 s.
        viewModelScope.launch(AppDispatchers.main()) {
            delay(2000)
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    // --- Shows the settings dialog ---
    private fun showSecondaryDialog(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, Any?) -> Unit
    ) {
        if (getCurrentDevice() == null) {
            Logger2.error("PortableHybridViewModel") { productInfoMissingDeviceLog(this@PortableHybridViewModel) }
            return
        }
        // Same replace-then-show pattern as the feature dialog, applied to the settings dialog.
        pairingDialog?.dismiss()
        val dialog = PortableSettingsDialog(activity)
        dialog.show()
        pairingDialog = dialog
        callback("0", null, null)
    }

    // --- Opens the rename screen ---
    private fun openRenameDevice(activity: CommonHybridActivity, callback: (String, String?, Any?) -> Unit) {
        val device = getCurrentDevice()
        if (device == null) {
            Logger2.error("PortableHybridViewModel") { renameMissingDeviceMessage(this@PortableHybridViewModel) }
            callback("-1", null, null)
        } else {
            // The Boolean from startActivityWithDevice maps straight to the status code: true
            // gives "0" and false gives "-1".
            val success = activity.startActivityWithDevice(RenameDeviceActivity::class.java, device)
            callback(if (success) "0" else "-1", null, null)
        }
    }

    // --- Switches the feedback tone on or off ---
    private fun handleSwitchFeedbackTone(data: JsonObject?, callback: (String, String?, Any?) -> Unit) {
        val jsonStr = data?.toString()
        if (jsonStr.isNullOrBlank()) {
            Logger2.warn("PortableHybridViewModel") { feedbackToneParseErrorMessage(jsonStr) }
            callback("-1", null, null)
            return
        }
        // The elvis with run answers "-1" and returns from the whole handler when parsing yields
        // null or a bean whose enabled is null.
        val featureObj = JsonParser2.fromJson(jsonStr, FeedbackToneBean::class.java)
        val enable = featureObj?.enabled ?: run {
            Logger2.warn("PortableHybridViewModel") { feedbackToneParseErrorMessage2(jsonStr) }
            callback("-1", null, null)
            return
        }
        val device = getCurrentDevice()
        if (device == null) {
            Logger2.error("PortableHybridViewModel") { switchToneMissingDeviceMessage(this@PortableHybridViewModel) }
            return
        }
        // The tone is set on the device's own index, and "0" is answered only after the call
        // returns.
        device.setFeedbackTone(device.getDeviceIndex(), enable)
        Logger2.debug("PortableHybridViewModel") { switchFeedbackToneMessage(enable) }
        callback("0", null, null)
    }

    // --- Shows the portable dialog ---
    private fun showPortableDialog(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, Any?) -> Unit
    ) {
        if (getCurrentDevice() == null) {
            Logger2.error("PortableHybridViewModel") { enterProductInfoMissingDeviceMessage(this@PortableHybridViewModel) }
            return
        }
        // Same dismiss-then-replace pattern, applied to the portable dialog.
        portableDialog?.dismiss()
        val dialog = PortableDialog(activity)

        dialog.show()
        portableDialog = dialog
        callback("0", null, null)
    }

    // --- Syncs device info, answers the bridge callback and notifies the page ---
    private suspend fun getDeviceInfo(callback: (String, String?, Any?) -> Unit) {
        val device = getCurrentDevice()
        if (device == null) {
            Logger2.warn("PortableHybridViewModel") { deviceNullMessage() }
            callback("-1", null, null)
            return
        }
        // Wait briefly before syncing when the check on the address passes.
        if (device.getDeviceAddress()?.let { Tools.isNonEmpty(it) } == true) {
            delay(100)
        }
        // Fetch device info.
        val deviceIndex = device.getDeviceIndex()
        // The web callback is answered only after this call returns, and the page is notified
        // after that answer.
        device.syncGetDeviceInfo("PortableHybridViewModel", deviceIndex)


        callback("0", null, null)

        notifyPrimaryDeviceInfos()
        // Secondary info is pushed only when Tools accepts the device's radio station label.
        // Primary info is pushed regardless.
        val radioValid = Tools.isRadioStationValid(device.getRadioStationLabel())
        if (radioValid) {
            notifySecondaryDeviceInfos2()
        }

    }

    /**
     * Holds the log-text builders. Those that take the view model read deviceUuid from it, so they
     * depend on that field being assigned.
     */
    companion object {
        private val HEX_CHANNEL_IDS = listOf("0x01", "0x02", "0x03", "0x04", "0x05", "0x06", "0x07")

        private fun playtimeBoostDeviceNotFoundMessage(model: PortableHybridViewModel): String =
            "handlePlaytimeBoost() >>> cant find device instance by uuid[${model.deviceUuid}]"

        private fun playTimeBoostMessage(newValue: Boolean): String =
            "handlePlaytimeBoost() >>> set[$newValue]"

        private fun buildSetTuner3Message(json: String?): String =
            "handleSetTuner3Feature() >>> $json"

        private fun missingTuner3ContentMessage(): String =
            "handleSetTuner3Feature() >>> missing json content"

        private fun tuner3MissingDeviceMessage(model: PortableHybridViewModel): String =
            "handleSetTuner3Feature() >>> cant find device instance by uuid[${model.deviceUuid}]"

        private fun radioMessage(radio: JsonObject?): String =
            "handleSetTuner3Feature() >>> radio:$radio"

        private fun filterStationMessage(filtered: List<*>): String =
            "handleSetTuner3Feature() >>> filterStation:$filtered"

        /**
         * Byte.toString(16) keeps the sign, so a byte of -56 prints as "0x-38".
         */
        private fun brightnessMessage(value: Int, deviceBrightness: Byte): String {
            val hex = deviceBrightness.toString(16)
            return "handleSetTuner3Feature() >>> JS brightness: $value, device brightness: 0x$hex"
        }

        private fun productSupportMessage(): String =
            "handleEnterProductSupport()"

        /**
         * The embedded newline splits this log entry over two lines.
         */
        private fun enterProductSupportMessage(pid: String?, url: String): String =
            "handleEnterProductSupport pid: $pid, \nurls: $url"

        private fun productInfoMissingDeviceMessage(model: PortableHybridViewModel): String =
            "handleEnterProductInfo() >>> cant find device instance by uuid[${model.deviceUuid}]"

        private fun enterQsgMessage(): String =
            "handleEnterQSG()"

        private fun launchQsgMessage(pid: String?, url: String): String =
            "launchQsg pid: $pid, \nurls: $url"

        private fun productInfoMissingDeviceLog(model: PortableHybridViewModel): String =
            "handleEnterProductInfo() >>> cant find device instance by uuid[${model.deviceUuid}]"

        private fun renameMissingDeviceMessage(model: PortableHybridViewModel): String =
            "handleEnterRename() >>> cant find device instance by uuid[${model.deviceUuid}]"

        private fun feedbackToneParseErrorMessage(json: String?): String =
            "handleSwitchFeedbackTone() >>> cannot parse json:$json"

    }

}
