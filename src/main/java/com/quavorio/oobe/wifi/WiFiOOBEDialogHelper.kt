/*
 * Runs the Wi-Fi setup dialog for one device and chooses what to show after that setup flow ends.
 * run() shows the setup dialog with this helper as its event listener. When the flow ends,
 * onOOBEFlowEnd passes the result to the outer listener and, unless the flow was interrupted,
 * starts at most one follow-up: a calibration guide, a voice assistant guide or a group update
 * tip. Each dialog kind has its own field, so a new dialog replaces the old one and
 * dismissAllDialogs can reach every dialog. The helper observes the activity lifecycle from the
 * moment it is built and closes all dialogs when the activity is destroyed.
 */
package com.quavorio.oobe.wifi

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavorio.EventUtils
import com.quavorio.calibration.CalibrationBaseActivity
import com.quavorio.calibration.CalibrationGuideDialog
import com.quavorio.calibration.IAudioCalibrationDialogEvent
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.displayShortDeviceName
import com.quavorio.getGCMemberInOTA
import com.quavorio.isCN
import com.quavorio.isOneCommander
import com.quavorio.isShowing
import com.quavorio.isSoundBar
import com.quavorio.log.Logger
import com.quavorio.oobe.IOOBEDialogEventListener
import com.quavorio.supportCalibration
import com.quavorio.supportRearSpeaker
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.va.VAGuideDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mode gates the voice assistant guide, which needs EnumMode.FULL. Any listener passed as null is
 * skipped, while the helper's own handling still runs.
 */
class WiFiOOBEDialogHelper(
    private val logTag: String,
    private val activity: FragmentActivity,
    private val device: OneDevice,
    private val mode: EnumMode,
    private val oobeType: EventUtils.Dimension.EnumOOBEType,
    private val oobeDialogDismissListener: DialogInterface.OnDismissListener?,
    private val oobeDialogEventListener: IOOBEDialogEventListener?,
    private val calibrationDialogEvent: IAudioCalibrationDialogEvent?,
    private val vaGuideDialogDismissListener: DialogInterface.OnDismissListener?,
) : IOOBEDialogEventListener, DefaultLifecycleObserver {

    /**
     * Each field holds the last dialog of its kind, or null before the first one is shown. Fields
     * are not cleared on dismiss, so the showing checks go by isShowing rather than by nullness.
     */
    private var sOOBEDialog: WiFiOOBEDialog? = null
    private var sVAGuideDialog: VAGuideDialog? = null
    private var sCalibrationGuideDialog: CalibrationGuideDialog? = null
    private var sGroupDevicesOtaTipsDialog: GroupDevicesOtaTipsDialog? = null

    init {
        // Registering here lets onDestroy close every tracked dialog along with the activity.
        activity.lifecycle.addObserver(this)
    }

    fun isOOBEDialogShowing() = sOOBEDialog.isShowing

    fun isAnyDialogShowing() = isOOBEDialogShowing()
            || sVAGuideDialog.isShowing
            || sCalibrationGuideDialog.isShowing
            || sGroupDevicesOtaTipsDialog.isShowing

    fun dismissAllDialogs() {
        sOOBEDialog?.dismiss()
        sVAGuideDialog?.dismiss()
        sCalibrationGuideDialog?.dismiss()
        sGroupDevicesOtaTipsDialog?.dismiss()
    }

    /**
     * The helper's dialogs are dismissed before the outer listener is told, so that listener runs
     * with them already closed.
     */
    override fun onDebugCloseAllClick() {
        super.onDebugCloseAllClick()
        dismissAllDialogs()
        oobeDialogEventListener?.onDebugCloseAllClick()
    }

    /**
     * Uses the device's own region code when present, otherwise falls back to the stored device's.
     */
    fun OneDevice.isTrueCN(): Boolean {
        // A device without a UUID gets a null stored device, so the result is false unless the
        // device carries its own region code. For example, an empty regionCode with a stored
        // device whose isCN is true returns true.
        val storedDevice = UUID?.let { DeviceStore.findOne(it) }
        Logger.d(
            logTag,
            "isStoreDeviceCN region code:${storedDevice?.regionCode}, device region code:$regionCode"
        )
        return if (!regionCode.isNullOrEmpty()) isCN else storedDevice?.isCN == true
    }

    override fun onOOBEFlowEnd(device: OneDevice, isInterrupt: Boolean) {
        super.onOOBEFlowEnd(device, isInterrupt)

        // The DeviceStore entry matching the UUID is preferred, and the passed device is used only
        // when the UUID is null or has no entry.
        val foundDevice = device.UUID?.let { DeviceStore.findOne(it) }
        Logger.e(logTag, "pass device: [$device]")
        Logger.e(logTag, "storedDevice: [$foundDevice]")
        Logger.e(logTag, "this.device: [${this.device}]")
        val storedDevice = foundDevice ?: device

        // The outer listener is notified before the interrupt check, so it hears about both
        // interrupted and completed flows.
        oobeDialogEventListener?.onOOBEFlowEnd(storedDevice, isInterrupt)

        if (isInterrupt) {
            return
        }

        val isTrueCN = storedDevice.isTrueCN()

        Logger.i(
            logTag,
            "onOOBEFlowEnd() >>> " +
                    "device[${storedDevice.UUID}] " +
                    "pid[${storedDevice.pid}] " +
                    "isCN[${storedDevice.isCN}] " +
                    "isTrueCN[$isTrueCN] " +
                    "mode[$mode] " +
                    "isSoundBar[${storedDevice.isSoundBar()}] " +
                    "supportCalibration[${storedDevice.supportCalibration()}] " +
                    "supportGoogleVA[${storedDevice.deviceSupportGoogleVA()}] " +
                    "supportAlexaVA[${storedDevice.deviceSupportAlexaVA()}] " +
                    "isOneCommander[${storedDevice.isOneCommander()}] " +
                    "supportRearSpeaker:[${storedDevice.supportRearSpeaker()}]"
        )

        // The branches are checked in priority order. A soundbar that supports calibration gets
        // the calibration guide even if it also supports both assistants. The assistant guide
        // needs a non-CN device, support for both Google and Alexa, and FULL mode. The group
        // update check runs only for a one-commander device that matched neither earlier branch.
        if (storedDevice.isSoundBar() && storedDevice.supportCalibration()) {
            Logger.i(logTag, "onOOBEFlowEnd() >>> display Calibration Guide dialog for device[${device.UUID}]")
            showCalibrationGuideDialog(storedDevice)
        }

        else if (!isTrueCN && storedDevice.deviceSupportGoogleVA() && storedDevice.deviceSupportAlexaVA() && EnumMode.FULL == mode) {
            Logger.i(logTag, "onOOBEFlowEnd() >>> display VA Guide dialog for device[${storedDevice.UUID}]")
            showVAGuideDialog(storedDevice)
        }

        else if (storedDevice.isOneCommander()) {
            Logger.i(logTag, "onOOBEFlowEnd() >>> one commander, start checking group ota status")
            // handleGroupOtaStatus queries the helper's constructor device, not storedDevice.
            handleGroupOtaStatus()
        }
    }

    /**
     * PartyBox and V5 flows are only forwarded and never trigger follow-up dialogs.
     */
    override fun onOOBEFlowEnd(device: PartyBoxDevice, isInterrupt: Boolean) {
        super.onOOBEFlowEnd(device, isInterrupt)
        oobeDialogEventListener?.onOOBEFlowEnd(device, isInterrupt)
    }

    override fun onOOBEFlowEnd(device: V5Device, isInterrupt: Boolean) {
        super.onOOBEFlowEnd(device, isInterrupt)
        oobeDialogEventListener?.onOOBEFlowEnd(device, isInterrupt)
    }

    override fun onSetupWiFiSuccess() {
        super.onSetupWiFiSuccess()
        oobeDialogEventListener?.onSetupWiFiSuccess()
    }

    /**
     * The dismiss listener is attached after show(), and the field is set last. Returning this
     * lets a caller build and start the helper in one expression.
     */
    fun run(): WiFiOOBEDialogHelper {
        val dialog = WiFiOOBEDialog(
            activity,
            device,
            device.displayShortDeviceName(),
            mode,
            this@WiFiOOBEDialogHelper,
            oobeType
        )

        dialog.show()
        dialog.setOnDismissListener(oobeDialogDismissListener)
        sOOBEDialog = dialog

        return this
    }

    private fun showCalibrationGuideDialog(device: OneDevice) {
        Logger.i(
            logTag,
            "showCalibrationGuideDialog() >>> device[${device.UUID}] " +
                    "supportRearSpeaker:[${device.supportRearSpeaker()}]"
        )

        // lifecycleScope cancels this coroutine if the activity is destroyed during the feature
        // query or the one-second delay, so no dialog is then shown.
        activity.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            device.getFeatureSupport()
            delay(1000)

            // Dismissing the earlier guide first keeps at most one calibration guide on screen and
            // in the field.
            sCalibrationGuideDialog?.dismiss()

            sCalibrationGuideDialog = CalibrationGuideDialog(
                activity,
                object : IAudioCalibrationDialogEvent {
                    override fun onCalibrationBtnClick() {
                        Logger.i(logTag, "CalibrationGuideDialog.onCalibrationBtnClick() >>> go")
                        calibrationDialogEvent?.onCalibrationBtnClick()
                        // The outer callback runs before the calibration activity is opened for
                        // this device.
                        CalibrationBaseActivity.portal(activity, device)
                    }

                    override fun onLaterBtnClick() {
                        Logger.i(logTag, "CalibrationGuideDialog.onLaterBtnClick() >>> check OOBE again")
                        calibrationDialogEvent?.onLaterBtnClick()
                    }
                },
                device
            ).also {
                it.show()
                Logger.i(logTag, "showCalibrationGuideDialog() >>> pop[${device.UUID}]")
            }
        }
    }

    private fun showVAGuideDialog(device: OneDevice) {
        activity.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // The one-second delay runs on the main dispatcher without blocking it, and the guide
            // appears only after it.
            delay(1000)

            // Dismissing the earlier guide first keeps repeated flow ends from stacking assistant
            // guides.
            sVAGuideDialog?.dismiss()

            sVAGuideDialog = VAGuideDialog(activity, device).also {
                it.show()
                it.setOnDismissListener(vaGuideDialogDismissListener)
                Logger.i(logTag, "showVAGuideDialog() >>> pop[${device.UUID}]")
            }
        }
    }

    private fun handleGroupOtaStatus(): Job {
        return activity.lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // A dialog appears only when getGCMemberInOTA returns a member. That member's device
            // name, friendly name and colour fill the tip, and unlike the other follow-ups there
            // is no fixed delay.
            device.getGCMemberInOTA(logTag)?.run {
                sGroupDevicesOtaTipsDialog?.dismiss()
                sGroupDevicesOtaTipsDialog = GroupDevicesOtaTipsDialog(
                    activity,
                    this.deviceName,
                    this.friendlyName,
                    this.getColorIdHex()
                ).also {
                    it.show()
                    // The log names the helper's device rather than the group member shown in the
                    // dialog.
                    Logger.i(logTag, "handleGroupOtaStatus() >>> pop[${this@WiFiOOBEDialogHelper.device.UUID}]")
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The observer is removed before the dialogs are dismissed, so no later lifecycle events
        // reach this helper.
        owner.lifecycle.removeObserver(this)
        dismissAllDialogs()
    }
}
