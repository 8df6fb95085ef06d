/*
 * Serves the hybrid web page for one PartyBox speaker, identified by uuid: it turns power-off
 * requests into either standby or a confirmed power-off, and plays DJ sound effects requested as
 * JSON. A charging device goes straight to standby; on battery, power-off runs only after the user
 * accepts a confirmation dialog. The suspend helpers do the device request on DISPATCHER_DEFAULT,
 * then resume on the caller's dispatcher to update the page or show a toast. isStandbyProcessing
 * is shared between syncStandby and isStandbyMode, so the page reads as standby while a request is
 * pending.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.product.list.PowerOffConfirmDialog
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.IViewModelEvents
import com.quavorio.webview.PlayDjSound
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class PartyBoxHybridViewModel(internal val uuid: String) : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    override val tag: String = "PartyBoxHybridViewModel"
    override var notificationInvoker: IHybridNotification? = null
    override var eventListener: IViewModelEvents? = null

    /**
     * True only while syncStandby waits for its result, and reset afterwards whether standby
     * succeeded or failed.
     */
    private var isStandbyProcessing = false

    /**
     * Held so a repeated request can dismiss the earlier dialog, leaving at most one on screen.
     */
    private var powerOffConfirmDialog: PowerOffConfirmDialog? = null

    private var customEQRepository: CustomEQRepository? = null

    private var hkStudioRepository: HKStudioRepository? = null

    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null

    private fun handlePowerOff(targetDevice: PartyBoxDevice, activity: CommonHybridActivity) {
        // When charging, the code calls syncStandby, not syncPowerOff, and no dialog is shown.
        if (targetDevice.isCharging) {
            Logger.d(TAG, "handlePowerOff() >>> charging. power off and quit page directly.")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                syncStandby(targetDevice, activity)
            }
        } else {
            Logger.d(TAG, "handlePowerOff() >>> battery mode. show confirm dialog")
            // Dismissing the previous dialog first stops stacked dialogs when power-off is
            // triggered twice.
            if (powerOffConfirmDialog != null) {
                powerOffConfirmDialog!!.dismiss()
            }
            powerOffConfirmDialog =
                PowerOffConfirmDialog(activity, object : PowerOffConfirmDialog.IPowerOffConfirmDialogListener {
                    override fun onTurnOffBtnClick() {
                        Logger.i(TAG, "onTurnOffBtnClick() >>> send power off cmd and finish page.")
                        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                            syncPowerOff(targetDevice, activity)
                        }
                    }
                })
            powerOffConfirmDialog?.show()
        }

    }

    private suspend fun syncStandby(targetDevice: PartyBoxDevice, activity: CommonHybridActivity) {
        Logger.i(TAG, "syncStandby() >>> try to standby")
        isStandbyProcessing = true

        // The device request runs off the main dispatcher. Execution then resumes on
        // DISPATCHER_FAST_MAIN, where handlePowerOff launched it, so notifyDeviceInfos and the
        // toast run there.
        val standbyRst = withContext(DISPATCHER_DEFAULT) {
            syncStandbyRst(targetDevice, activity)
        }

        Logger.i(TAG, "syncStandby() >>> standby rst[$standbyRst]")

        isStandbyProcessing = false

        // On success the page gets refreshed device info; on failure it gets only an error toast.
        if (standbyRst) {
            notifyDeviceInfos()
        } else {
            CustomToast.showError(activity, R.string.failed_to_stand_by)
        }
    }

    /**
     * The device flag is a nullable Boolean compared with true, so null counts as not in standby.
     * For example, a null flag while a standby request is pending still returns true.
     */
    fun isStandbyMode(): Boolean {
        val notNull = getDevice()
        return if (notNull != null) {
            (true == notNull.isStandByMode) || isStandbyProcessing
        } else {
            isStandbyProcessing
        }
    }

    /**
     * On success the activity is finished, which closes the page. On failure the page stays open
     * and an error toast is shown.
     */
    internal suspend fun syncPowerOff(targetDevice: PartyBoxDevice, activity: CommonHybridActivity) {
        Logger.i(TAG, "syncPowerOff() >>> try to power off")

        val powerOffRst = withContext(DISPATCHER_DEFAULT) {
            syncPowerOffRst(targetDevice)
        }

        Logger.i(TAG, "syncPowerOff() >>> power off rst[$powerOffRst]")

        if (powerOffRst) {
            activity.finish()
        } else {
            CustomToast.showError(activity, R.string.failed_to_turn_off)
        }
    }

    /**
     * Checks run in order: non-blank JSON, parse into PlayDjSound, non-null soundId, device found
     * by uuid. Any failure replies "-1" and returns before the device is touched. "0" is sent as
     * soon as setDjEffectTone returns.
     */
    private fun handlePlayDjSound(data: JsonObject?, callback: (String, String?, JSONObject?) -> Unit) {
        val jsonStr = data?.toString()
        Logger.d(TAG, "handlePlayDjSound() >>> $jsonStr")
        if (jsonStr.isNullOrBlank()) {
            Logger.w(TAG, "handlePlayDjSound() >>> missing json content")
            callback.invoke("-1", null, null)
            return
        }
        val playDjSound = GsonUtil.parseJsonToBean(jsonStr, PlayDjSound::class.java)
        if (null == playDjSound) {
            Logger.w(TAG, "handlePlayDjSound() >>> fail to unmarshall as json bean")
            callback.invoke("-1", null, null)
            return
        }

        val soundId = playDjSound.soundId
        if (soundId == null) {
            Logger.w(TAG, "handlePlayDjSound() >>> soundId is null")
            callback.invoke("-1", null, null)
            return
        }

        val notNullDevice = getDevice()
        if (null == notNullDevice) {
            Logger.e(TAG, "handlePlayDjSound() >>> cant find device instance by uuid[$uuid]")
            callback.invoke("-1", null, null)
            return
        }

        Logger.i(TAG, "handlePlayDjSound() >>> toneID=$soundId")
        notNullDevice.setDjEffectTone(notNullDevice.getBLEProtocol(), soundId)
        callback.invoke("0", null, null)
    }

    /**
     * Clears both repository references so that they are no longer held by this view model.
     */
    private fun releaseRepository() {
        hkStudioRepository = null
        customEQRepository = null
    }

    companion object {
        private const val TAG = "PartyBoxHybridViewModel"
    }
}
