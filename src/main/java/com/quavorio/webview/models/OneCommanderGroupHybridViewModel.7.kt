package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.ota.one.OneOtaActivity
import com.quavorio.streaming.roon.CampaignResponse
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.OTAStatus
import com.galsaza.utils.GsonUtil
import com.quavorio.getFwCheckRspWithTimeout
import com.galsaza.model.DeviceItem
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableSharedFlow

class OneCommanderGroupHybridViewModel(
    override val device: OneDevice,
    val launcher: ActivityResultLauncher<Intent>,
    val eventStream: MutableSharedFlow<OHVMEvent>,
    val setEQFlow: MutableSharedFlow<OHVMEvent.SetEQEvent>,
    val getEQFlow: MutableSharedFlow<OHVMEvent.GetEQEvent>,
    override val tag: String
) : ViewModel(),
    IHybridViewModel<
            OneBusiness,
            DefaultSppBusinessSession,
            OneBTDevice,
            OneRole,
            OneAuracastRole,
            DeviceItem,
            OneDevice>

{
    companion object

    override var notificationInvoker: IHybridNotification? = null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    private var checkFwRsp: CheckFWResp? = null
    var campaign: CampaignResponse? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var eqListCache: EQListResponse
    var featureSupport: FeatureSupport? = null

    private suspend fun handleGetOtaStatus(
        device: OneDevice,
        callback: (code: String, msg: String?, body: JSONObject?) -> Unit
    ) {
        val status = fetchOTAStatus(device)
        if (status != null) {
            callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
        } else {
            // "0" means success and "-1" failure, the same codes handleEnterOTA uses.
            callback.invoke("-1", null, null)
        }

        // The page is notified only after the callback has answered, and only when a status was
        // obtained.
        if (status != null) {
            notifyOtaStatus(status)
        }
    }

    private suspend fun fetchOTAStatus(device: OneDevice): OTAStatus? {
        val rsp = device.getFwCheckRspWithTimeout("OneCommanderGroupHybridViewModel")
        if (rsp == null) {
            Logger.w("OneCommanderGroupHybridViewModel", "fetchOTAStatus() >>> fail to get check fw rsp")
            return null
        }

        // Cached for handleEnterOTA, which needs the same check response to open the OTA page.
        this.checkFwRsp = rsp
        val isOtaAvailable = OneOtaActivity.isOtaAvailable(device, rsp)
        Logger.d("OneCommanderGroupHybridViewModel", "fetchOTAStatus() >>> available[$isOtaAvailable]")
        return OTAStatus(isOtaAvailable)
    }

    private fun checkOtaStatus() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // The page is first told no update is available, so a failed check below leaves it
            // showing "not available" rather than an older result.
            notifyOtaStatus(OTAStatus(false))
            val status = fetchOTAStatus(device)
            if (status != null) {
                notifyOtaStatus(status)
            }
        }
    }

    private fun handleEnterOTA(
        activity: Activity,
        device: OneDevice,
        callback: (code: String, msg: String?, body: JSONObject?) -> Unit
    ) {
        // A local copy lets the nullable property be used without another read, because another
        // call can replace it.
        val checkFwRsp = this.checkFwRsp
        // This stays null until a firmware check has succeeded, so entering OTA before then always
        // answers "-1".
        if (checkFwRsp == null) {
            Logger.e("OneCommanderGroupHybridViewModel", "handleEnterOTA() >>> missing checkFwRsp")
            callback.invoke("-1", null, null)
            return
        }

        val result = OneOtaActivity.launchOtaPage(activity, launcher, device, checkFwRsp)
        callback.invoke(if (result) "0" else "-1", null, null)
    }

    inner class OneDeviceListenerProxy(private val owner: LifecycleOwner) :
        IOneDeviceListener {
        /**
         * This is null when the owner is not a FragmentActivity, for example a Fragment.
         */
        val activity: FragmentActivity? = owner as? FragmentActivity
    }

}
