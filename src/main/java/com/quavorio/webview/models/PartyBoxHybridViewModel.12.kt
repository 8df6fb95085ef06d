/*
 * Connects the hybrid web page of a party box device to native actions: the factory-reset
 * confirmation and reset, opening the full player, analytics requests, power on and off, and
 * handling results from activities it launched. Each handler looks up the device with getDevice()
 * and returns early when it is null, usually after reporting "-1". Page callbacks take a code
 * string ("0" for success, "-1" for failure), an optional message and an optional JSON result.
 * Slow device tasks run on DISPATCHER_DEFAULT, and their results are handled back on
 * DISPATCHER_FAST_MAIN inside viewModelScope. Sleep-mode data parsed from one activity result is
 * held in sleepModeInfoTemp until a later file-transfer result saves it to the device.
 */
package com.quavorio.webview.models

import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.portalActivity
import com.quavorio.product.setting.IRestoreFactoryConfirm
import com.quavorio.product.setting.RestoreFactoryConfirmDialog
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetHorizon3SleepMode
import com.quavorio.webview.SoundSource
import com.quavorio.webview.collectJsSleepModeInfo
import com.quavorio.webview.getSourceName
import com.galsaza.utils.GsonUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

private const val TAG = "PartyBoxHybridViewModel"
/**
 * The interface's type arguments tie this view model to party box sessions, SPP business, BT
 * devices and GeneralRole roles.
 */
class PartyBoxHybridViewModel: ViewModel(),IHybridViewModel<PartyBoxBusinessSession,PartyBoxSppBusiness,
        PartyBoxBTDevice,GeneralRole,GeneralRole,PartyBoxBTDevice,PartyBoxDevice> {

    /**
     * Used to identify the device in every log line when no device is found.
     */
    val uuid: String
    /**
     * A weak reference, so the view model does not keep a finished activity in memory; get() may
     * return null.
     */
    val weakActivity: WeakReference<DeviceControlHybridActivity>

    /**
     * Receives the outcome of the sleep-mode flow in handleStartForResult: "-1" when parsing
     * fails, "0" with the sleep-mode JSON after a successful save.
     */
    private var mCallBack : ((code:String, message:String?, result:JSONObject?)->Unit)? = null

    /**
     * Holds the current dialog so that opening a new one first dismisses the old one, which keeps
     * at most one on screen.
     */
    private var restoreFactoryDialog: RestoreFactoryConfirmDialog? = null
    /**
     * Set by result code 1020 and read by result code 1928, so the transfer result can save the
     * settings chosen before it.
     */
    private var sleepModeInfoTemp //暂存
            : SleepModeInfo? = null

    /**
     * Only the restore button starts the reset. Cancel does nothing, so the callback is never
     * called when the user cancels.
     */
    private fun handleRestoreFactorySettings(activity: DeviceControlHybridActivity, callback: (code:String, message:String?, result:JSONObject?)->Unit) {
        Logger.d(TAG, "handleRestoreFactorySettings() >>> start")
        restoreFactoryDialog?.dismiss()
        restoreFactoryDialog = RestoreFactoryConfirmDialog(activity, object : IRestoreFactoryConfirm {
            override fun onRestoreClick() {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    syncFactoryReset(activity, callback)
                }
            }
            override fun onCancelClick() {}
        })
        restoreFactoryDialog?.show()
    }

    /**
     * Reports "-1" when there is no device, otherwise "0" or "-1" from the reset task. The
     * callback runs before the follow-up starts and before the activity finishes.
     */
    internal suspend fun syncFactoryReset(activity: DeviceControlHybridActivity, callback: (code:String, message:String?, result:JSONObject?)->Unit){
        val device = getDevice()
        if(device == null){
            Logger.e(TAG,"syncFactoryReset() >>> cant find device instance by uuid[$uuid]")
            callback.invoke("-1", "", null)
            return
        }
        Logger.d(TAG,"syncFactoryReset() >>> start")
        // factoryResetTask runs on DISPATCHER_DEFAULT, and this coroutine suspends until it
        // returns its Boolean.
        val result = withContext(DISPATCHER_DEFAULT) {
            factoryResetTask(device)
        }//end with.
        Logger.d(TAG,"syncFactoryReset() >>> result[$result]")
        callback.invoke(if(result) "0" else "-1", "", null)
        //异步执行，不影响返回操作
        if(result){
            // Runs in GlobalScope rather than viewModelScope, so the follow-up keeps running after
            // finish() below clears this view model.
            GlobalScope.launch(DISPATCHER_DEFAULT) {
                syncFactoryResetFollowUp(device, activity)
            }//end launch.
            activity.finish()
        }
    }

    /**
     * Unlike the other handlers, a missing device returns without calling the callback, so the
     * page gets no reply.
     */
    private fun handleEnterFullPlayer(device: PartyBoxDevice?, activity: CommonHybridActivity, callback: (code:String, message:String?, result:JSONObject?)->Unit) {
        if(device == null){
            Logger.e(TAG,"handleEnterFullPlayer() >>> cant find device instance by uuid[$uuid]")
            return
        }
        activity.portalActivity(FullPlayerActivity::class.java, device)
        callback.invoke("0", null, null)
    }

    /**
     * 请求设备的Analytics数据
     */
    private fun requestAnalyticsData(){
        val device = getDevice()
        if(device == null){
            Logger.e(TAG,"requestAnalyticsData() >>> cant find device instance by uuid[$uuid]")
            return
        }
        Logger.d(TAG,"ANALYTICS_RELATED requestAnalyticsData() >>> uuid[$uuid]")
        // Every device request in this class passes the protocol that getBLEProtocol picks for
        // that device.
        device.reqAnalyticsData(getBLEProtocol(device))
    }

    /**
     * 清除设备的Analytics数据
     */
    internal fun cleanAnalyticsData(){
        val device = getDevice()
        if(device == null){
            Logger.e(TAG,"ANALYTICS_RELATED cleanAnalyticsData() >>> cant find device instance by uuid[$uuid]")
            return
        }
        Logger.e(TAG,"ANALYTICS_RELATED cleanAnalyticsData() >>> uuid[$uuid]")
        device.cleanAnalyticsData(getBLEProtocol(device))
    }

    /**
     * 汇报 Analytics 数据
     */
    private fun reportAnalyticsData(analyticsData: Map<String, Int>){
        //找不到设备则不需要继续
        val device = getDevice()
        // With no device, or with uploads not available for it, nothing is reported and no error
        // is logged.
        if(device == null) {
            return
        }
        //OCReports
        if (!OneCloudReporter.isUploadAvailable(device)) {
            return
        }
        // Tied to viewModelScope, so a pending report is cancelled if the view model is cleared
        // first.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            sendAnalyticsReport(analyticsData, device, this@PartyBoxHybridViewModel)
        }//end launch.
    }

    /**
     * 处理Activity返回的结果数据。
     */
    override fun handleStartForResult(result: ActivityResult) {
        super.handleStartForResult(result)
        Logger.d(TAG, "handleStartForResult() >>> $result")
        // Without a live activity nothing is rebound, and no result code is handled.
        val activity = weakActivity.get()
        if(activity == null){
            Logger.e(TAG, "≈() >>> missing context")
            return
        }
        val device = getDevice()
        if(device == null){
            Logger.e(TAG,"handleStartForResult() >>> cant find device instance by uuid[$uuid]")
            return
        }
        //切换播放器绑定的设备
        getPlayerViewModel()?.switchDevice(device, activity)
        //绑定播放信息并请求播放器数据
        bindPlayInfoRelatedData(activity)
        // After returning from the launched activity, the player, feedback tone and home data are
        // requested again before the result code is checked.
        device.reqPlayerInfo(getBLEProtocol(device))
        device.reqFeedbackTone(getBLEProtocol(device))
        //触发请求Home数据
        requestHomeBTInfo(device)
        Logger.d(TAG, "handleStartForResult() >>> re.bind player view model to device[$uuid]")
        //根据返回码处理结果
        when (result.resultCode) {
            // Codes 1110 and 1111 share the same handling.
            1110, 1111 -> {
                handleGetHorizon3FeatureNotify()
            }
            // A result with no data or no SLEEP_MODE_INFO extra is ignored, and mCallBack is not
            // called.
            1020 -> {
                val data = result.data
                if (data != null) {
                    val sleepModeInfoStr: String? = data.getStringExtra("SLEEP_MODE_INFO")
                    if(sleepModeInfoStr!=null){
                        val parsedData: SleepModeInfo? = GsonUtil.parseJsonToBean(sleepModeInfoStr, SleepModeInfo::class.java)
                        Logger.d(TAG, "SLEEP_MODE_RELATED handleStartForResult() >>> device[$uuid] parsedData: $parsedData")
                        // Stored even when parsing yields null, which clears any earlier value.
                        sleepModeInfoTemp = parsedData
                        if (sleepModeInfoTemp != null) {
                            Logger.d(TAG, "SLEEP_MODE_RELATED handleStartForResult() >>> sleepModeInfo=${sleepModeInfoTemp}")
                            notifySleepMode(JsGetHorizon3SleepMode().apply {
                                // Missing values fall back to index 0 and the Ambient type code.
                                // For example, with no ambientSound it becomes SoundSource(0,
                                // Ambient.code, null).
                                soundSource = SoundSource(sleepModeInfoTemp?.ambientSound?.index ?: 0, sleepModeInfoTemp?.ambientSound?.type?.code
                                    ?: SleepModeInfo.SoundType.Ambient.code,
                                    sleepModeInfoTemp?.ambientSound?.let { getSourceName(it, weakActivity.get()) }
                                )
                            })
                        }else {
                            Logger.d(TAG, "SLEEP_MODE_RELATED handleStartForResult() false")
                            mCallBack?.invoke("-1",null,null)
                        }
                    }
                }
            }
            // Settings are saved only when the transfer succeeded and code 1020 left sleep-mode
            // info stored. A failed transfer shows a toast but does not call mCallBack.
            1928 -> {
                Logger.i(TAG, "SLEEP_MODE_RELATED handleStartForResult() file transfer >>> sleepModeInfo=$sleepModeInfoTemp")
                val data = result.data
                if (data != null) {
                    val isTransferSuccess = data.getBooleanExtra(
                        "ambient_sound_transfer_result",
                        false
                    )
                    Logger.d(
                        TAG, "SLEEP_MODE_RELATED handleStartForResult() file transfer >>> isTransferSuccess=$isTransferSuccess"
                    )
                    if (isTransferSuccess) {
                        val sleepModeInfo = sleepModeInfoTemp
                        if (sleepModeInfo != null) {
                            // The JSON for the page is built from the stored info before the
                            // device state is changed below.
                            val json = GsonUtil.parseBeanToJson(collectJsSleepModeInfo(sleepModeInfo, weakActivity.get(), device))
                            // Sends the SaveSleepMode command, then copies the ambient sound and
                            // the other fields into the device's local sleepModeInfo.
                            device.setSleepModeInfo(getBLEProtocol(device), sleepModeInfo, SleepModeInfo.Command.SaveSleepMode)
                            device.sleepModeInfo?.ambientSound = sleepModeInfo.ambientSound
                            device.sleepModeInfo?.update(sleepModeInfo)
                            mCallBack?.invoke("0", null, JSONObject(json))
                        }
                    } else {
                        //文件传输失败
                        CustomToast.showInfo(
                            null,
                            R.string.something_went_wrong_please_try_again_later
                        )
                    }
                }
            }
        }
    }

    /**
     * 根据待机状态进行开机或关机
     */
    private fun handlePowerOnOff(activity: CommonHybridActivity, callback: (code:String, message:String?, result:JSONObject?)->Unit) {
        // The callback is used only when no device is found. Results after that appear through
        // notifyDeviceInfos or a toast.
        val device = getDevice()
        if(device == null){
            callback.invoke("-1", null, null)
            return
        }
        // Standby turns the device on, and any other state turns it off.
        if (device.isStandByMode()) {
            Logger.i(TAG, "handlePowerOnOff() >>> standby mode. try to power on")
            handlePowerOn(device, activity)
        } else {
            Logger.i(TAG, "handlePowerOnOff() >>> normal mode. try to power off")
            handlePowerOff(device, activity)
        }
    }

    /**
     * 进行PowerOn的方法。
     */
    private fun handlePowerOn(targetDevice: PartyBoxDevice, activity: CommonHybridActivity) {
        // powerOnTask runs on DISPATCHER_DEFAULT. On true the page is sent fresh device info, and
        // on false an error toast is shown on the activity.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val rst = withContext(DISPATCHER_DEFAULT) {
                powerOnTask(targetDevice, activity)
            }//end with.
            Logger.i(TAG, "handlePowerOn() >>> rst[$rst]")
            if(rst){
                notifyDeviceInfos()
            }else {
                //开机失败
                CustomToast.showError(
                    activity,
                    R.string.failed_to_turn_on
                )
            }
        }//end launch.
    }
}
