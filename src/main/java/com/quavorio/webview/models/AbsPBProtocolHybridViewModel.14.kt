package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.portalActivity
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.list.PBBottomConfirmDialog
import com.quavorio.product.setting.IRestoreFactoryConfirm
import com.quavorio.product.setting.RestoreFactoryConfirmDialog
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.SwitchFeedbackToneReq
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Base view model for PartyBox hybrid device pages. The launcher, uuid and weakActivity fields are
 * lateinit, so they must be set before any handler runs, because even the error logs read uuid.
 * Every handler answers through callback(code, msg, data), with "0" for success and "-1" for
 * failure.
 */
abstract class AbsPBProtocolHybridViewModel : ViewModel(),
    IHybridViewModel<
            PartyBoxBusinessSession, PartyBoxSppBusiness,
            PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice
            > {

    private val TAG = "AbsPBHybridViewModel"

    private var restoreFactoryDialog: RestoreFactoryConfirmDialog? = null

    private var pBBottomConfirmDialog: PBBottomConfirmDialog? = null

    private lateinit var launcher: ActivityResultLauncher<Intent>

    private lateinit var uuid: String

    // Holds the activity weakly so this view model does not keep it alive. handleStartForResult
    // stops early once the reference is cleared.
    private lateinit var weakActivity: WeakReference<DeviceControlHybridActivity>

    // True only while syncStandby is waiting on the device. It lets isStandbyMode report standby
    // before the device itself does.
    private var isStandbyProcessing: Boolean = false


    private fun handleSwitchFeedbackTone(
        req: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val reqStr = req?.toString()
        // A null or blank request is answered with "-1" before any parsing.
        if (reqStr.isNullOrBlank()) {
            Logger.w(TAG, "handleSwitchFeedbackTone() >>> cannot parse json:$reqStr")
            callback("-1", null, null)
            return
        }
        val reqBean = GsonUtil.parseJsonToBean(reqStr, SwitchFeedbackToneReq::class.java)
        if (reqBean == null) {
            Logger.w(TAG, "handleSwitchFeedbackTone() >>> cannot parse json:$reqStr")
            callback("-1", null, null)
            return
        }
        val isOn = reqBean.isOn()
        // A request without an on or off value is rejected like malformed JSON.
        if (isOn == null) {
            Logger.w(TAG, "handleSwitchFeedbackTone() >>> cannot parse json:$reqStr")
            callback("-1", null, null)
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleSwitchFeedbackTone() >>> cant find device instance by uuid[$uuid]"
            )
            // No callback is sent when the device is missing, unlike the parse failures above.
            return
        }
        device.setFeedbackTone(device.getBLEProtocol(), isOn)
        Logger.i(TAG, "handleSwitchFeedbackTone() >>> set[$isOn]")
    }


    private fun handleEnterProductInfo(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleEnterProductInfo() >>> cant find device instance by uuid[$uuid]")
            return
        }
        Logger.d(TAG, "handleEnterProductInfo() >>> ")
        ProductInfoActivity.launchProductInfoPage(activity, device, launcher)
        callback("0", null, null)
    }


    private fun handleRestoreFactorySettings(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {


        Logger.d(TAG, "handleRestoreFactorySettings() >>> start")


        // Closes any dialog still open, so at most one restore dialog is shown at a time.
        restoreFactoryDialog?.dismiss()
        val dialog = RestoreFactoryConfirmDialog(activity,
            object : IRestoreFactoryConfirm {
                override fun onRestoreClick() {
                    // Runs on the main dispatcher because syncFactoryReset calls back into the
                    // page and may finish the activity.
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        syncFactoryReset(activity, callback)
                    }
                }

                override fun onCancelClick() {

                }

            })
        dialog.show()
        restoreFactoryDialog = dialog

    }

    internal suspend fun syncFactoryReset(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "syncFactoryReset() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", "", null)
            return
        }
        Logger.d(TAG, "syncFactoryReset() >>> start")
        // The blocking reset request runs off the main thread.
        val result = withContext(DISPATCHER_DEFAULT) { device.syncFactoryResult() }
        Logger.d(TAG, "syncFactoryReset() >>> result[$result]")
        // The page gets the result before the activity is finished below.
        callback(if (result) "0" else "-1", "", null)
        if (result) {
            // GlobalScope rather than viewModelScope, so the post-reset task is not cancelled when
            // the activity finishes and this view model is cleared.
            GlobalScope.launch(DISPATCHER_DEFAULT) {
                postFactoryResetTask(device, activity)
            }
            activity.finish()
        }
    }

    private fun handleEnterFullPlayer(
        device: PartyBoxDevice?,
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        if (device == null) {
            Logger.e(TAG, "handleEnterFullPlayer() >>> cant find device instance by uuid[$uuid]")
            return
        }
        activity.portalActivity(
            FullPlayerActivity::class.java,
            device
        )
        callback("0", null, null)

    }


    // A launched page has returned. The player is bound to this device again, and player info,
    // feedback tone and home BT info are requested again, because they may have changed meanwhile.
    override fun handleStartForResult(result: ActivityResult) {
        super.handleStartForResult(result)
        Logger.d(TAG, "handleStartForResult() >>> $result")
        subHandleStartForResult(result)

        val context = weakActivity.get()
        if (context == null) {
            Logger.e(TAG, "handleStartForResult() >>> missing context")
            return
        }
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleStartForResult() >>> cant find device instance by uuid[$uuid]")
            return
        }

        val mPlayerViewModel = getPlayerViewModel()
        mPlayerViewModel?.switchDevice(device, context)
        bindPlayInfoRelatedData(context)

        device.reqPlayerInfo(device.getBLEProtocol())
        device.reqFeedbackTone(device.getBLEProtocol())

        requestHomeBTInfo(device)

        Logger.d(TAG, "handleStartForResult() >>> re.bind player view model to device[$uuid]")


    }


    private fun handlePowerOnOff(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {

        val targetDevice = getDevice()
        if (targetDevice == null) {
            callback("-1", null, null)
            return
        }

        // Standby turns power on directly. Normal mode only opens a confirmation dialog, and the
        // actual standby or power-off happens in PowerOffConfirmer.
        if (targetDevice.isStandByMode()) {
            Logger.i(TAG, "handlePowerOnOff() >>> standby mode. try to power on")
            handlePowerOn(targetDevice, activity)
        } else {
            Logger.i(TAG, "handlePowerOnOff() >>> normal mode. try to power off")
            handlePowerOff(targetDevice, activity)
        }

    }

    private fun handlePowerOn(
        targetDevice: PartyBoxDevice,
        activity: CommonHybridActivity
    ) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val rst = withContext(DISPATCHER_DEFAULT) {
                targetDevice.powerOnResult(activity)
            }
            Logger.i(TAG, "handlePowerOn() >>> rst[$rst]")

            if (rst) {
                notifyDeviceInfos()
            } else {
                CustomToast.showError(
                    activity, R.string.failed_to_turn_on
                )
            }

        }
    }

    private fun handlePowerOff(
        targetDevice: PartyBoxDevice,
        activity: CommonHybridActivity
    ) {
        Logger.d(TAG, "handlePowerOff() >>> show confirm dialog")
        // Closes any earlier power dialog, so only one is shown at a time.
        pBBottomConfirmDialog?.dismiss()

        val dialog = PBBottomConfirmDialog(
            activity,
            PowerOffConfirmer(targetDevice, this, activity)
        ).apply {
            // A charging device is offered standby instead of power off.
            setDialogType(
                if (targetDevice.isCharging()) {
                    PBBottomConfirmDialog.DIALOG_TYPE.STANDBY
                } else {
                    PBBottomConfirmDialog.DIALOG_TYPE.POWER_OFF
                }
            )
        }
        dialog.show()
        pBBottomConfirmDialog = dialog
    }


    /**
     * 待机业务处理，挂起直到得到结果
     */
    internal suspend fun syncStandby(device: PartyBoxDevice, activity: CommonHybridActivity) {
        Logger.i(TAG, "syncStandby() >>> try to standby")
        isStandbyProcessing = true
        val rst = withContext(DISPATCHER_DEFAULT) {
            device.syncStandbyResult(activity)
        }
        Logger.i(TAG, "syncStandby() >>> standby rst[$rst]")
        // Reached after the result arrives, whether it succeeded or failed.
        isStandbyProcessing = false

        if (rst) {
            notifyDeviceInfos()
        } else {
            CustomToast.showError(
                activity, R.string.failed_to_stand_by
            )
        }
    }

    fun isStandbyMode(): Boolean {
        // Also true during a pending standby request, so a second power toggle in that window is
        // treated as standby.
        return getDevice()?.isStandByMode() == true || isStandbyProcessing
    }

}
