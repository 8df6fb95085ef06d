/*
 * Hosts the add-product web page and answers its JavaScript events. onCustomEvent sends each event
 * name to a handler, which replies through the callback with status "0" or "-1". The view model is
 * registered as a lifecycle observer in onCreate and removed in onDestroy. It feeds discovered
 * devices, the nearby list and device search. Discovered devices and startOnboarding requests lead
 * to one of two doOOBE overloads, and the shared isShowingOOBEDlg flag lets only one setup dialog
 * flow run at a time.
 */
package com.quavorio.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.quavorio.EventUtils
import com.quavorio.bar.app.R
import com.quavorio.connect.disconnectGatt
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.displayDeviceName
import com.quavorio.hasInstalledGoogleHome
import com.quavorio.hasInstalledJBLBarSetup
import com.quavorio.hasInstalledJBLPartyBox
import com.quavorio.hasInstalledJBLPortable
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.oobe.IOOBEDialogEventListener
import com.quavorio.oobe.ble.BLEOOBEDialog
import com.quavorio.oobe.wifi.EnumMode
import com.quavorio.oobe.wifi.WiFiOOBEDialogHelper
import com.quavorio.openGoogleHome
import com.quavorio.openJBLBarSetup
import com.quavorio.openJBLPartyBox
import com.quavorio.openJBLPortable
import com.quavorio.supportBLEAuth
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.models.AddNewProductViewModel
import com.quavorio.webview.models.AddNewProductViewModelFactory
import com.quavorio.webview.models.IHybridViewModel
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.galsaza.view.pagesmsccontent.showToast
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Extends CommonHybridActivity, whose onCustomEvent, onNavigate and onPopPage hooks are overridden
 * below to serve the page's bridge calls.
 */
class AddNewProductHybridActivity : CommonHybridActivity() {

    /**
     * Holds the most recent helper so onDebugCloseAllClick can dismiss all of its dialogs.
     */
    private var wifiOOBEDialogHelper: WiFiOOBEDialogHelper? = null

    /**
     * Assigned only after the dialog is shown; dismissed in onDestroy and on debug close-all.
     */
    private var bleOOBEDialog: BLEOOBEDialog? = null

    /**
     * Null until onCreate runs; handlers reach the concrete type with a safe cast, so a null or
     * other view model quietly skips their view-model work.
     */
    private var viewModel: IHybridViewModel<*, *, *, *, *, *, *>? = null

    // Guards against opening more than one OOBE dialog at a time
    private val isShowingOOBEDlg = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        super.loadUrlFromBundle()
        // The factory receives this activity; the view model is then observed by the lifecycle so
        // it follows the activity's lifecycle events.
        viewModel = ViewModelProvider(this, AddNewProductViewModelFactory(this))
            .get<AddNewProductViewModel>(AddNewProductViewModel::class.java)
            .also {
                lifecycle.addObserver(it)

                // The activity is set as notificationInvoker, and no GATT status listener is
                // attached.
                it.notificationInvoker = this
                it.gattConnectStatusListener = null

                Logger.i(TAG, "onCreate()")
            }

        (viewModel as AddNewProductViewModel).discoveredDevice.observe(this) { device ->
            if (device is OneDevice && !device.pid.isNullOrBlank()) {
                // device is smart-cast to OneDevice here, so the WiFiOOBEDialogHelper overload is
                // chosen; a OneDevice with a null or blank pid falls through to the checks below.
                // A null callback means no reply goes to the page.
                doOOBE(this, device, null)
                return@observe
            }
            // A PartyBoxDevice starts the BLE dialog overload only when it supports BLE auth;
            // otherwise it is ignored.
            if (device is PartyBoxDevice && device.supportBLEAuth()) {
                doOOBE(this, device, null)
                return@observe
            }
            // Every V5Device goes to the BLE dialog overload with no further check, and any other
            // device type is ignored.
            if (device is V5Device) {
                doOOBE(this, device, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the BLE dialog here fires its dismiss listener, which clears the flag and
        // answers "-1" to any pending callback.
        bleOOBEDialog?.dismiss()
        viewModel?.let { lifecycle.removeObserver(it) }
    }

    override fun onCustomEvent(
        eventName: String?,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
    ) {
        Logger.d(TAG, "eventName: $eventName, data: $data")

        // Runs in lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // The first lambda dispatches by event name under a limit of JS_EVENT_TIMEOUT_MILLS.
            // The trailing lambda answers "-1". Unknown event names fall into the empty else
            // branch and get no reply from the dispatch block.
            Tools.repeatWithTimeout(
                repeatTimes = 0,
                timeoutMills = JS_EVENT_TIMEOUT_MILLS,
                {
                    when (eventName) {
                        "getSupportProducts" -> {
                            handleGetSupportProducts(
                                this@AddNewProductHybridActivity,
                                data,
                                callback
                            )
                        }
                        "enterFAQ" -> {
                            // Reads the "pId" and "cId" keys; an absent key yields null.
                            val pid = data?.get("pId")?.asString
                            val cid = data?.get("cId")?.asString
                            handleEnterFAQ(this@AddNewProductHybridActivity, callback, pid, cid)
                        }
                        "getNearbyProducts" -> {
                            handleGetNearbyProducts(
                                this@AddNewProductHybridActivity,
                                data,
                                callback
                            )
                        }
                        "openApp" -> {
                            handleRedirectionApp(this@AddNewProductHybridActivity, data, callback)
                        }
                        "startDiscoverProduct" -> {
                            handleStartDiscover(this@AddNewProductHybridActivity, data, callback)
                        }
                        "getAppInstallStatus" -> {
                            handleGetAppInstallStatus(this@AddNewProductHybridActivity, data, callback)
                        }
                        "backToDashboard" -> {
                            handleBackToDashboard(this@AddNewProductHybridActivity, callback)
                        }
                        "startOnboarding" -> {
                            handleStartOnBoarding(this@AddNewProductHybridActivity, data, callback)
                        }
                        else -> {
                        }
                    }
                    return@repeatWithTimeout
                },
            ) {
                callback("-1", null, null)
            }
        }
    }

    @JvmOverloads
    fun handleEnterFAQ(
        activity: CommonHybridActivity,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
        pidFromJS: String?,
        cidFromJS: String?
    ) {
        Logger.d(TAG, "handleEnterFAQ(), pidFromJS: $pidFromJS, cidFromJS: $cidFromJS")
        // Without a pid the method returns before any reply is sent.
        if (pidFromJS == null) return

        val productModelConfig = AppConfigurationUtils.getModelConfig(pidFromJS)
        // A missing model config or FAQ URL also returns without replying.
        val url = productModelConfig?.urls?.urlFaq ?: return
        Logger.d(TAG, "handleEnterFAQ pid: $pidFromJS, urls: $url")
        loadingUrlInBrowser(
            activity = activity,
            linkUrl = if (Tools.isSoundBar1300MK2(pidFromJS) && cidFromJS == "21") {
                Tools.replaceBar1300XMK2FAQParam(url)
            } else {
                url
            }
        )
        // Replies "0" once the browser launch was attempted; a failed launch is only logged inside
        // loadingUrlInBrowser, so the reply is still "0".
        callback.invoke("0", null, null)
    }

    fun handleBackToDashboard(
        activity: CommonHybridActivity,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit
    ) {
        Logger.d(TAG, "handleBackToDashboard()")
        // The reply is sent before HomePagesActivity is resumed and this activity finishes.
        callback.invoke("0", "back to dashboard", null)
        HomePagesActivity.resumeDashboardAndClearTask(activity)
        finish()
    }

    private fun loadingUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String?, title: String?) {
        Logger.d(TAG, "loadingUrlInAppWebView Url: $linkUrl")
        // Null link or title values become empty strings before launching the guide page.
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(activity, linkUrl.orEmpty(), title.orEmpty())
    }

    private fun loadingUrlInBrowser(activity: CommonHybridActivity, linkUrl: String?) {
        Logger.d(TAG, "loadingUrlInBrowser Url: $linkUrl")
        // Any exception from building the view intent or starting the activity, such as no app
        // being able to handle the URI, is caught and logged, not thrown.
        runCatching {
            Intent().run {
                action = Intent.ACTION_VIEW
                data = Uri.parse(linkUrl)
                activity.startActivity(this)
            }
        }.onFailure { Logger.e(TAG, "", it) }
    }

    fun handleStartDiscover(
        activity: AddNewProductHybridActivity,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
    ) {
        // Null data answers "-1"; the non-null path never invokes the callback, and found devices
        // arrive through the discoveredDevice observer in onCreate.
        if (data == null) {
            callback.invoke("-1", null, null)
            return
        }
        // If the JSON does not parse into DiscoverModel, nothing happens and no reply is sent.
        GsonUtil.parseJsonToBean(data.toString(), DiscoverModel::class.java)
            ?.let { searchProductModel ->
                ((viewModel as? AddNewProductViewModel))
                    ?.searchDevice(searchProductModel)
            }
        return
    }

    fun handleGetNearbyProducts(
        activity: AddNewProductHybridActivity,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
    ) {
        val list = (viewModel as? AddNewProductViewModel)?.nearbyList
        // A missing view model or list is answered with an empty nearbyList rather than failing.
        val jsonObject = JSONObject(GsonUtil.parseBeanToJson(list ?: NearbyProductList(emptyList())))
        Logger.d(TAG, "handleGetNearbyProducts() >>> $jsonObject")
        // Replies with the Gson form of the nearby list, turned into a JSONObject.
        callback.invoke("0", "", jsonObject)
    }

    fun handleGetAppInstallStatus(
        activity: AddNewProductHybridActivity,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit
    ) {
        val appName = data?.get("appName")?.asString
        // A missing or empty appName answers "-1" with a message.
        if (appName.isNullOrEmpty()) {
            callback.invoke("-1", "appName is null", null)
        } else {
            // APP_SETTINGS always counts as installed, and unknown names count as not installed.
            // For example, {"appName":"AppSettings"} answers {"isInstalled":true}.
            val isInstalled = when (appName) {
                JBL_BAR_SETUP -> hasInstalledJBLBarSetup(activity)
                APP_SETTINGS -> true
                GOOGLE_HOME -> hasInstalledGoogleHome(activity)
                JBL_PORTABLE -> hasInstalledJBLPortable(activity)
                JBL_PARTYBOX -> hasInstalledJBLPartyBox(activity)
                else -> false
            }
            val jsonObject = JSONObject()
            jsonObject.put("isInstalled", isInstalled)
            callback.invoke("0", "", jsonObject)
        }
    }

    fun handleGetSupportProducts(
        activity: AddNewProductHybridActivity,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
    ) {
        // The pid list is wrapped in SupportProductList and serialized by Gson, then parsed into a
        // JSONObject for the reply.
        val supportProduct = AppConfigurationUtils.getSupportPidList()
        // A null pid list from the configuration is answered with an empty pid list.
        val jsonObject = JSONObject(GsonUtil.parseBeanToJson(SupportProductList(supportProduct ?: emptyList())))
        Logger.d(TAG, "handleGetSupportProducts() >>> $jsonObject")
        callback.invoke("0", "", jsonObject)
    }

    fun handleStartOnBoarding(
        activity: AddNewProductHybridActivity,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
    ) {
        // Null data answers "-1".
        if (data == null) {
            callback.invoke("-1", null, null)
            return
        }
        // The body is parsed as a NearbyProduct. A parse failure or missing id returns without
        // replying.
        GsonUtil.parseJsonToBean(data.toString(), NearbyProduct::class.java)?.let {
            val deviceId = it.id ?: return
            // A match from findOne uses the WiFiOOBEDialogHelper overload. Otherwise find is
            // tried, and that device starts the BLE dialog only when it supports BLE auth. A
            // device found by neither lookup, or one lacking BLE auth, gets no reply.
            val device = DeviceStore.findOne(deviceId)
            if (device != null) {
                doOOBE(activity, device, callback)
                return
            }
            val baseDevice = DeviceStore.find(deviceId)
            baseDevice ?: return
            if (!baseDevice.supportBLEAuth()) return
            doOOBE(activity, baseDevice, callback)
            return
        }
    }

    private fun doOOBE(
        activity: AddNewProductHybridActivity,
        device: OneDevice,
        callback: ((status: String?, message: String?, data: JSONObject?) -> Unit)?
    ) {
        // getAndSet returns the previous value. If a flow already set it to true, this call
        // returns without a dialog and without invoking the callback. Two discoveries in a row
        // thus start only the first flow.
        if (isShowingOOBEDlg.getAndSet(true)) return

        // The flag is cleared in two places for this overload: the lambda passed here, which also
        // answers "-1", and onDebugCloseAllClick.
        wifiOOBEDialogHelper = WiFiOOBEDialogHelper(
            TAG,
            activity,
            device,
            EnumMode.FULL,
            EventUtils.Dimension.EnumOOBEType.MANUAL,
            { isShowingOOBEDlg.set(false); callback?.invoke("-1", null, null) },
            object : IOOBEDialogEventListener {
                override fun onOOBEFlowEnd(
                    device: OneDevice,
                    isInterrupt: Boolean
                ) {
                    // The GATT connection is dropped at flow end whether or not the flow was
                    // interrupted.
                    device.disconnectGatt()
                }

                // Clears the flag first, then dismisses both the BLE dialog and every dialog of
                // the Wi-Fi helper.
                override fun onDebugCloseAllClick() {
                    isShowingOOBEDlg.set(false)
                    bleOOBEDialog?.dismiss()
                    wifiOOBEDialogHelper?.dismissAllDialogs()
                }
            },
            null,
            null
        )
            .run()
    }

    private fun doOOBE(
        activity: AddNewProductHybridActivity,
        device: BaseDevice<*, *, *, *, *, *>,
        callback: ((status: String?, message: String?, data: JSONObject?) -> Unit)?
    ) {
        // The same single-flow guard as the OneDevice overload, sharing one flag, so a Wi-Fi flow
        // also blocks a BLE flow.
        if (isShowingOOBEDlg.getAndSet(true)) return

        val dialog = BLEOOBEDialog(
            activity = activity,
            device = device,
            deviceName = device.displayDeviceName(),
            listener = object : IOOBEDialogEventListener {
                override fun onDebugCloseAllClick() {
                    // Dismissing afterwards also runs the dismiss listener, which clears the flag
                    // again and answers "-1".
                    isShowingOOBEDlg.set(false)
                    bleOOBEDialog?.dismiss()
                }
            }
        )
        dialog.show()
        // Every dismissal, by the user, onDestroy or debug close-all, clears the flag and answers
        // "-1" to the caller's callback when one was given.
        dialog.setOnDismissListener { isShowingOOBEDlg.set(false); callback?.invoke("-1", null, null) }
        bleOOBEDialog = dialog
    }

    fun handleRedirectionApp(
        activity: AddNewProductHybridActivity,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
    ) {
        if (data == null) {
            callback.invoke("-1", null, null)
            return
        }
        // APP_SETTINGS and unknown names open nothing. If parsing fails, nothing is opened either,
        // yet "0" is still returned below.
        GsonUtil.parseJsonToBean(data.toString(), RedirectionAppInfo::class.java)?.let {
            when (it.appName) {
                JBL_BAR_SETUP -> openJBLBarSetup(activity)
                GOOGLE_HOME -> openGoogleHome(activity)
                JBL_PORTABLE -> openJBLPortable(activity)
                JBL_PARTYBOX -> openJBLPartyBox(activity)
            }
        }
        callback.invoke("0", null, null)
        return
    }

    override fun onNavigate(
        pageTitle: String?,
        pageName: String?,
        isPush: String?,
        data: JsonObject?,
        callback: (status: String?, message: String?, data: JSONObject?) -> Unit,
    ) {
        // Navigation requests are acknowledged with "0" and nothing else.
        callback.invoke("0", null, null)
    }

    override fun onPopPage(callback: (status: String?, message: String?) -> Unit) {
        // Replies before finishing so the page receives the answer.
        callback.invoke("0", "pop page")
        finish()
    }

    companion object {
        private const val TAG =
            "AddProductHybridActivity"

        /**
         * Extra key whose value "searching_ble" is set by all three launch functions.
         */
        const val BUNDLE_HARMAN_BAR_SEARCH = "Harman_Bar_Search"

        /**
         * 9 × 1000 = 9000 ms limit for each JavaScript event.
         */
        private const val JS_EVENT_TIMEOUT_MILLS = 9L * 1000
        /**
         * App-name strings compared with the page's appName in both handleGetAppInstallStatus and
         * handleRedirectionApp.
         */
        const val JBL_BAR_SETUP: String = "JBLBarSetup"
        const val APP_SETTINGS: String = "AppSettings"
        const val GOOGLE_HOME: String = "GoogleHome"
        const val JBL_PORTABLE: String = "JBLPortable"
        const val JBL_PARTYBOX: String = "JBLPartybox"

        /**
         * Returns false for a null activity or when HybridTools yields no URL, and true once the
         * activity is started. The URL goes under the "Bundle_Url" extra.
         */
        fun launchAddProduct(activity: Activity?): Boolean {
            if (activity == null) {
                Logger.w(TAG, "launchAddProduct() >>> missing contect")
                return false
            }
            val url = HybridTools.getNewProductUrl(activity)
            if (url == null) {
                Logger.e(TAG, "launchAddProduct() >>> cannot get new product url")
                return false
            }
            Logger.d(TAG, "url: $url")
            val intent = Intent(
                activity, AddNewProductHybridActivity::class.java
            ).apply {
                putExtra("Bundle_Url", url)
                putExtra(BUNDLE_HARMAN_BAR_SEARCH, "searching_ble")
            }
            activity.startActivity(intent)
            return true
        }

        /**
         * Returns true whenever the activity is non-null, passing along the URL exactly as
         * HybridTools returns it.
         */
        fun launchSetupProduct(
            activity: Activity?,
            pid: String,
        ): Boolean {
            if (activity == null) return false
            val url = HybridTools.getSetupProductUrl(activity, pid)
            Logger.d(TAG, "url: $url")
            val intent = Intent(activity, AddNewProductHybridActivity::class.java).apply {
                putExtra("Bundle_Url", url)
                putExtra(BUNDLE_HARMAN_BAR_SEARCH, "searching_ble")
            }
            activity.startActivity(intent)

            return true
        }

        fun launchSetupProduct(
            activity: Activity?,
            pid: String,
            cid: String?,
        ): Boolean {
            if (activity == null) return false
            val url = HybridTools.getSetupProductUrl(activity, pid, cid)
            Logger.d(TAG, "url: $url")
            // A null or empty URL triggers loading the add-product zip file and shows an
            // initializing toast. It returns false without starting the activity, so the caller
            // can try again later.
            if(url.isNullOrEmpty()){
                AppConfigurationUtils.loadAddProductZipFile()
                showToast(activity.getString(R.string.function_is_initializing_please_enter_later))
                return false
            }
            val intent = Intent(activity, AddNewProductHybridActivity::class.java).apply {
                putExtra("Bundle_Url", url)
                putExtra(BUNDLE_HARMAN_BAR_SEARCH, "searching_ble")
            }

            activity.startActivity(intent)

            return true
        }
    }



}
