/*
 * Backs the hybrid web page for a device that is not connected, answering named events from the
 * page with data read only from local caches. onCustomEvent routes each event name to a private
 * handler that opens another screen, answers through the callback, or pushes device info back to
 * the page. Device info is always reported with a disconnected status and is pushed twice, first
 * as a placeholder built without cache data and then filled from CacheRepository. Removing the
 * product deletes the cached device and group data off the main thread and then closes the
 * activity.
 */
package com.quavorio.webview.models

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.quavorio.hasSecondaryDeviceCache
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.multichannel.repository.CacheRepository
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.webview.AddNewProductHybridActivity
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.EnumGroupType
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.WhatIsNewHybridActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * View model for the detail page of an offline device.
 * Loads the cached information of the device and allows "Forget this device" offline.
 */
class OfflineViewModel(
    val deviceDummy: BaseDevice<*, *, *, *, *, *>
) : ViewModel(), IHybridViewModel<
        OneBusiness,
        DefaultSppBusinessSession,
        OneBTDevice,
        OneRole,
        OneAuracastRole,
        DeviceItem,
        OneDevice
        > {
    companion object {
        private const val TAG = "OneDeviceOfflineViewModel"
    }

    override val tag: String = TAG

    // Same instance as deviceDummy, exposed under the name the interface requires, so the handlers
    // below may read either one.
    override val device: BaseDevice<*, *, *, *, *, *> = deviceDummy

    // Starts null and nothing in this class assigns it.
    override var notificationInvoker: IHybridNotification? = null

    // This class never opens a BR/EDR or GATT session, and nothing here assigns this or the GATT
    // listener below.
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null

    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    // The result of super.onCustomEvent is ignored, and true is returned for every event name,
    // including names that match no branch and so do nothing.
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ): Boolean {
        super.onCustomEvent(activity, eventName, data, callback)
        Logger.d(TAG, "onCustomEvent() >>> event[$eventName] ${data?.toString()}")

        // getDeviceInfo starts two separate coroutines, so the primary info and the secondary list
        // can reach the page in either order.
        when (eventName) {
            "setupProduct" -> {
                handleSetupProduct(activity, deviceDummy)
            }

            "getDeviceInfo" -> {
                handleGetDeviceInfo()
                handleSecondaryDeviceInfos()
            }

            "removeOfflineProduct" -> {
                handleRemoveOfflineProduct(activity)
            }

            "enterProductInfo" -> {
                handleEnterProductInfo(activity, deviceDummy, callback)
            }

            "showWhatsNewDialog" -> {
                WhatIsNewHybridActivity.launchActivity(activity, deviceDummy)
            }

            "enterQSG" -> {
                // pId is optional. When it is absent the handler gets null and answers "-1".
                var pid: String? = null
                // asString reads the JSON value as text, so a pId sent as a number is still passed
                // on as its string form.
                data?.get("pId")?.let {
                    pid = it.asString
                }
                handleEnterQSG(activity, callback, pid)
            }

            "enterProductSupport" -> {
                var pid: String? = null
                data?.get("pId")?.let {
                    pid = it.asString
                }
                handleEnterProductSupport(activity, callback, pid)
            }
        }

        return true
    }

    // The product id is what gets passed to the setup screen, and the device uuid is used only for
    // logging.
    private fun handleSetupProduct(
        activity: CommonHybridActivity,
        device: BaseDevice<*, *, *, *, *, *>,
    ) {
        val uuid = deviceDummy.pid
        val cid = deviceDummy.cid
        // A null or blank pid stops the flow here, logging an error and opening no screen.
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "handleSetupProduct() >>> missing UUID for device[${device.uuid}]")
            return
        }
        Logger.d(TAG, "handleSetupProduct() >>> device uuid[${device.uuid}], cid[$cid]")
        AddNewProductHybridActivity.launchSetupProduct(activity, uuid, cid)
    }

    // The activity closes on both paths, after the cache has been cleared or straight away when
    // there is no uuid to clear.
    private fun handleRemoveOfflineProduct(activity: CommonHybridActivity) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val uuid = deviceDummy.uuid
            if (uuid.isNullOrBlank()) {
                activity.finish()
                return@launch
            }

            // Each type check smart-casts deviceDummy so the matching deleteDeviceCache overload
            // is called, and any other device type only loses its group cache.
            withContext(DISPATCHER_IO) {
                // 清除单个具体的设备数据
                if (deviceDummy is OneDevice) {
                    LocalCacheAdapter.deleteDeviceCache(deviceDummy, activity)
                } else if (deviceDummy is PartyBoxDevice) {
                    LocalCacheAdapter.deleteDeviceCache(deviceDummy, activity)
                } else if (deviceDummy is V5Device) {
                    LocalCacheAdapter.deleteDeviceCache(deviceDummy, activity)
                }

                CacheRepository.getInstance().removeGroupCache(uuid)
            }

            Logger.i(TAG, "handleRemoveOfflineProduct() >>> clear cache about[$uuid]")
            // Runs only after the IO block has finished, so the screen closes once the cache
            // deletes have returned.
            activity.finish()
        }
    }

    private fun handleEnterQSG(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit,
        pidFromJS: String?
    ) {
        Logger.d(TAG, "handleEnterQSG()")
        // Without a pid, a model config or a QSG URL, nothing opens and "-1" is answered.
        val pid = pidFromJS ?: return callback.invoke("-1", null, null)
        AppConfigurationUtils.getModelConfig(pid)?.urls?.urlQsg?.let { urlQsg ->
            Logger.d(TAG, "launchQsg pid: ${pid}, \nurls: $urlQsg")
            val title = SkinResourcesUtils.getString("jbl_Quick_Start_Guide")
            loadingUrlInAppWebView(
                activity,
                urlQsg,
                title
            )
            callback.invoke("0", null, null)
        } ?: callback.invoke("-1", null, null)
    }

    // Unlike handleEnterQSG, this returns without calling the callback when the pid, the model
    // config or the support URL is missing.
    private fun handleEnterProductSupport(
        activity: CommonHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit,
        pidFromJS: String?
    ) {
        Logger.d(TAG, "handleEnterProductSupport()")
        val pid = pidFromJS ?: return
        AppConfigurationUtils.getModelConfig(pid)?.urls?.urlSupport?.let { urlSupport ->
            Logger.d(TAG, "handleEnterProductSupport pid: ${pid}, \nurls: $urlSupport")
            val title = SkinResourcesUtils.getString("raltator_jbl_Product_Support")
            loadingUrlInAppWebView(
                activity,
                urlSupport,
                title
            )
            callback.invoke("0", null, null)
        }
    }

    // Both the QSG and the support link open in the same in-app web screen, only the title
    // differs.
    private fun loadingUrlInAppWebView(
        activity: CommonHybridActivity,
        linkUrl: String,
        title: String
    ) {
        Logger.d(TAG, "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(activity, linkUrl, title)
    }

    // The placeholder is sent on the main dispatcher before any cache read, and the filled version
    // follows once getGroupInfo returns on the default dispatcher.
    private fun handleGetDeviceInfo() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // 首先得用空值通知JS刷新UI
            notify(null)

            // 设备信息
            val groupInfo = withContext(DISPATCHER_DEFAULT) {
                CacheRepository.getInstance().getGroupInfo(deviceDummy.uuid)
            }
            notify(groupInfo)
        }
    }

    // Builds the device-info bean for the current device type, always with a DISCONNECTED status,
    // and any other type sends nothing.
    private fun notify(groupInfo: GetGroupInfo?) {
        when (deviceDummy) {
            is OneDevice -> {
                // Only the OneDevice branch makes use of groupInfo, so for PartyBox and V5 devices
                // the null call and the filled call send the same data.
                notifyDeviceInfo(
                    with(BeanMap) { deviceDummy.toDeviceInfo(
                        status = EnumDeviceInfoStatus.DISCONNECTED,
                        groupInfo = groupInfo
                    ) }
                )
            }

            is PartyBoxDevice -> {
                // The group type comes from the secondary-device cache rather than from groupInfo,
                // for example STEREO when a paired secondary device is cached and SINGLE
                // otherwise.
                notifyDeviceInfo(
                    with(BeanMap) { deviceDummy.selfToDeviceInfo(
                        connectStatus = EnumDeviceInfoStatus.DISCONNECTED.value,
                        groupType = if (deviceDummy.hasSecondaryDeviceCache())
                            EnumGroupType.STEREO.value
                        else
                            EnumGroupType.SINGLE.value
                    ) }
                )
            }

            is V5Device -> {
                notifyDeviceInfo(
                    with(BeanMap) { deviceDummy.toDeviceInfo(
                        connectStatus = EnumDeviceInfoStatus.DISCONNECTED.value
                    ) }
                )
            }
        }
    }

    // Only OneDevice and PartyBoxDevice produce a secondary list, and other device types send
    // nothing.
    private fun handleSecondaryDeviceInfos() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            when (val device = deviceDummy) {
                is OneDevice -> {
                    // 首先得用空值通知JS刷新UI
                    notifySecondaryDeviceInfos(
                        with(BeanMap) { device.toSecondaryDeviceInfoList(
                            null,
                            null
                        ) }
                    )

                    // 设备信息
                    val uuid = device.uuid
                    // Unlike handleGetDeviceInfo, these cache reads are not wrapped in withContext
                    // and run on the dispatcher the coroutine was launched with.
                    val groupInfo = CacheRepository.getInstance().getGroupInfo(uuid)
                    val groupParameter = CacheRepository.getInstance().getGroupParameter(uuid)
                    notifySecondaryDeviceInfos(
                        with(BeanMap) { device.toSecondaryDeviceInfoList(
                            groupInfo = groupInfo,
                            groupParameterRsp = groupParameter
                        ) }
                    )
                }

                is PartyBoxDevice -> {
                    // A PartyBox device gets a single notification with no group data and no
                    // placeholder step.
                    notifySecondaryDeviceInfos(with(BeanMap) { device.toSecondaryDeviceInfoList() })
                }
            }
        }
    }

    private fun handleEnterProductInfo(
        activity: Activity,
        device: BaseDevice<*, *, *, *, *, *>,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        Logger.d(TAG, "handleEnterProductInfo() >>> ")
        ProductInfoActivity.launchProductInfoPage(activity, device)
        // The callback answers "0" as soon as the launch call returns, with no check of its
        // outcome.
        callback.invoke("0", null, null)
    }
}
