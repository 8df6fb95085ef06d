/*
 * Runs the ungroup flow for one device and publishes each step as a ViewNavigator value through
 * viewNavigator. For a OneDevice it destroys the cast group, polls until the device reports single
 * mode, clears the cached group data and then reports success. For a PartyBoxDevice it ungroups
 * over the device's BLE protocol, clears the offline dummy's stereo data and the local secondary
 * cache, then reports success or failure. A second coroutine started alongside waits 30 s and
 * reports failure unless hasUngroupResult is already set; both paths read and write that flag.
 */
package com.quavorio.multichannel

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.command.partybox.gatt.GroupCommand
import com.quavorio.connect.syncGetGroupInfoWithTimeout
import com.quavorio.connect.syncUnGroupWithTimeout
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.multichannel.repository.CacheRepository
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.product.info.ViewNavigator
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.galsaza.app.WAApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UngroupViewModel(
    private val device:BaseDevice<*,*,*,*,*,*>,
    private val dialog:
    Dialog): ViewModel(),
    DefaultLifecycleObserver {
    companion object {
        private const val TAG = "UngroupViewModel"
    }

    // UI 状态
    private val _viewNavigator = MutableLiveData<ViewNavigator>()
    var viewNavigator:LiveData<ViewNavigator> = _viewNavigator

    fun beforeUngroup() {
        _viewNavigator.value = ViewNavigator.BEFORE_UNGROUP
    }

    /**
     * Only a OneDevice can qualify, and only if the helper accepts it; any other device type gives
     * false.
     */
    fun supportAuraCastGroup(): Boolean {
        return (device as? OneDevice)?.run {
            AuraCastGroupHelper.supportAuraCastStereo(this)
        } ?: false
    }

    fun ungrouping() {
        _viewNavigator.value = ViewNavigator.UNGROUPING
        viewModelScope.launch {
            when(device){
                is OneDevice -> {
                    device.destroyCastGroup()
                    delay(1000)
                    // If polling gives up, this coroutine reports nothing; failure then comes only
                    // from the timeout coroutine, if it has not already seen a result.
                    val isGroupDismiss = loopGetGroupInfo(device)
                    if (!isGroupDismiss) {
                        return@launch
                    }
                    // 设置解散组结果标志
                    val alreadyReported = hasUngroupResult
                    if(!hasUngroupResult) {
                        hasUngroupResult = true
                    }
                    // 清除组合信息
                   clearGroupParameter(device)
                    if (alreadyReported) {
                        return@launch
                    }
                    delay(2000)
                    ungroupSuc()
                }
                is PartyBoxDevice -> {
                    Logger.d(TAG, "ungrouping() >>> start to ungroup device[${device.uuid}]")
                    val bleProtocol = getBLEProtocol(device)
                    val ungroupResult = device.syncUnGroupWithTimeout(TAG,protocol = bleProtocol)
                    // Set whatever the result is, so the 30 s timer stays quiet once the BLE call
                    // has answered.
                    hasUngroupResult = true
                    Logger.i(TAG, "ungrouping() >>> ungroup result[$ungroupResult] device[${device.uuid}]")
                    if (!ungroupResult){
                        ungroupFail()
                        return@launch
                    }
                    (device as? PartyBoxDevice)?.offlineDummy?.run {
                        val mockDevice = this
                        with(GroupCommand) { mockDevice.clearStereoInfos() }
                    }

                    withContext(DISPATCHER_IO) {
                        LocalCacheAdapter.deleteSecondaryInfo(device, WAApplication.me)
                        Logger.d(TAG, "ungrouping() >>> delete secondary info for device[${device.uuid}]")
                    }

                    ungroupSuc()
                }
            }
        }
        // 设置解组超时
        viewModelScope.launch {
            // The 30 s are counted from when ungrouping() starts.
            delay(30_000)
            if (!hasUngroupResult) {
                hasUngroupResult = true
                ungroupFail()
            }
        }
    }

    /**
     * Set by whichever path finishes first; the other path checks it before it reports.
     */
    var hasUngroupResult = false

    /**
     * This path neither sets hasUngroupResult nor starts a timeout, and it does nothing for a
     * device that is not a OneDevice.
     */
    fun destroyAuraCastGroup() {
        val device = device as? OneDevice
        if (device != null) {
            _viewNavigator.value = ViewNavigator.UNGROUPING
            // 解散 Auracast 组
            AuraCastGroupHelper.destroyAuraCastGroup(
                scope = viewModelScope,
                device = device,
                success = { ungroupSuc() },
                failure = { ungroupFail() }
            )
        }
    }

    /**
     * Clears both group fields on both the Wi-Fi and the BLE side, whichever exists, then drops
     * the cached group for this uuid.
     */
    suspend fun clearGroupParameter(device:OneDevice) {
        device.wifiDevice?.run {
            groupParameterExt = null
        }
        device.bleDevice?.run{
            groupParameterExt = null
        }
        device.wifiDevice?.run {
            groupInfoExt = null
        }
        device.bleDevice?.run{
            groupInfoExt = null
        }
        CacheRepository
            .getInstance()
            .removeGroupCache(
                device.uuid)
        
    }

    /**
     * Posted to the main dispatcher because LiveData.value must be set on the main thread; the
     * dialog closes only on success.
     */
    fun ungroupSuc() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            _viewNavigator.value = ViewNavigator.UNGROUP_SUCCESS
            dialog.dismiss()
        }
    }

    /**
     * Up to 6 queries, each with a 10 s timeout and a 10 s pause after each miss. A null reply
     * counts as a miss. For example, a match on the third query returns true after two pauses.
     */
    suspend fun loopGetGroupInfo(device:OneDevice):Boolean {
       repeat(6) {
           val rsp = device.syncGetGroupInfoWithTimeout(TAG, 0, 10_000L)
           if (rsp?.groupMode == GroupMode.SINGLE.value) {
               return true
           }
           delay(10_000)
       }
        return false
    }


    /**
     * Unlike success, failure leaves the dialog open.
     */
    fun ungroupFail() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            _viewNavigator.value = ViewNavigator.UNGROUP_FAIL
        }
    }
}
