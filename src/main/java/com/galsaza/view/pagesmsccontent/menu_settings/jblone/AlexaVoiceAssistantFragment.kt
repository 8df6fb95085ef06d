/*
 * Runs the Alexa settings page for the current device: it inflates the views, asks the device for
 * its request tones and voice language, and about 500 ms after each resume checks whether Alexa is
 * logged in. When the device reports LWA login support or its model lists a voice-assistant stream
 * service, getLWAState polls the device every 2 s. A NOT_LOGIN state starts a Login with Amazon
 * authorization built from the device's meta, and the returned code goes back to the device
 * through setupLWAState. Otherwise the CBL path queries the device over its IP and may open a web
 * login fragment. Polling state is shared in lwaSate, setupLwaState, hasAuthorizeResult and
 * reGetLWAStateCount, while EventBus events update the page from outside.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.ProfileScope
import com.amazon.identity.auth.device.api.authorization.ScopeFactory
import com.amazon.identity.auth.device.api.workflow.RequestContext
import com.quavorio.CoulsonManager
import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.bean.CommonEvent
import com.quavorio.bean.LWAInfo
import com.quavorio.bean.isEmpty
import com.quavorio.bean.LWAState
import com.quavorio.bean.RequestTone
import com.quavorio.bean.VoiceLanguage
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.utils.Utils
import com.quavorio.widget.CollapsingToolBar
import com.quavorio.widget.DotLoadingImageView
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.StreamService
import com.rxjava.rxlife.lifeOnMain
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ApplicationViewModel
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.UIUtils
import com.galsaza.utils.cbl.CBLStatusBean
import com.galsaza.utils.cbl.GetResult
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.dlg.AlexaLogoutDialog
import com.galsaza.view.dlg.AlexaSetupExitDialog
import com.galsaza.view.dlg.ExtendDialogNew
import com.galsaza.view.oobe.AlexaSetupReadyDialogFragment
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.home.ChromecastAlexaComposeActivity
import com.galsaza.view.pagesmsccontent.menu_settings.AlexaLoginWebViewFragment
import com.galsaza.view.pagesmsccontent.menu_settings.EnterFromType
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import com.galsaza.view.pagesmsccontent.menu_settings.lwa.LoginWithAmazonViewModel

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class AlexaVoiceAssistantFragment : FragTabBackBase() {
    /**
     * Root view inflated in onCreateView; every findViewById in initView goes through it, so
     * initView must run after inflation.
     */
    var cview: View? = null
    var collapsingToolBar: CollapsingToolBar? = null
    var iv_logo: ImageView? = null
    var progressbar: DotLoadingImageView? = null
    var contentLayout: View? = null
    var startOfRequestSwitch: Switch? = null
    var endOfRequestSwitch: Switch? = null
    var languageLayout: RelativeLayout? = null
    var languageTextView: TextView? = null
    /**
     * Last language shown in languageTextView; written by the device query, the view model after
     * login, and VoiceLanguage EventBus events.
     */
    private var currentVoiceLanguage: VoiceLanguage? = null
    /**
     * Assigned from outside this class; its deviceCrc selects feature-support and Alexa-status
     * entries, and a non-null wifiDevice is required by the CBL, logout and web-login paths.
     */
    var authDevice: AuthDevice? = null
    var dataInfo: DataFragInfo? = null
    var extDlg: ExtendDialogNew? = null

    private var alexaSetupExitDialog: AlexaSetupExitDialog? = null
    private var alexaSetupReadyDialogFragment: AlexaSetupReadyDialogFragment? = null
    private var loginWithAmazonViewModel: LoginWithAmazonViewModel? = null
    private var logoutDialog: AlexaLogoutDialog? = null
    /**
     * Incremented on every reGetLWAState call and compared with MAX_RETRY; it counts across the
     * whole life of the fragment.
     */
    var reGetLWAStateCount = 0
    /**
     * First NOT_LOGIN state seen; null means authorization has not started yet, so it also acts as
     * a one-shot guard in getLWAState, and doLWAAuthorize reads its meta.
     */
    private var lwaSate: LWAState? = null
    /**
     * Decides whether going back finishes the compose activity or pops the fragment, and how
     * "amazon_login" events and auth cancellation are handled.
     */
    var enterFrom = EnterFromType.TYPE_NONE
    var requestContext: RequestContext? = null
    var alexaOnly: Boolean? = false
    /**
     * Set in requestStatus; chooses the LWA path over CBL for status checks and logout.
     */
    var lwaFeatureSupport: Boolean? = false
    /**
     * Atomic so that only one authorization result is ever forwarded to the device; getLWAState
     * also reads it to avoid leaving the page once a code has arrived.
     */
    private val hasAuthorizeResult = AtomicBoolean(false)
    /**
     * Registered with requestContext; the Login with Amazon SDK delivers the authorize outcome
     * here after the fragment resumes and calls requestContext.onResume.
     */
    private val authorizeListener: AuthorizeListener = object : AuthorizeListener() {
        override fun onSuccess(authorizeResult: AuthorizeResult?) {
            // getAndSet returns the previous value, so only the first success sees false and goes
            // on; repeats return at once.
            if (hasAuthorizeResult.getAndSet(true)) { // 原子操作
                return
            }
            val authorizationCode = authorizeResult?.authorizationCode
            val clientId = authorizeResult?.clientId
            val redirectURI = authorizeResult?.redirectURI
            Log.d(
                AlexaVoiceAssistantFragment::class.java.simpleName,
                "getLWAState:authorizeListener：success:$clientId,$redirectURI"
            )
            // Uses the serialNumber and productID that getLWAState copied from the device meta
            // before authorization began.
            requestLanguageFromAmazon()
            // Forwards code, client id and redirect URI to the device; the device completes the
            // login from these.
            setupLWAState(LWAInfo(authorizationCode, clientId, redirectURI))
        }

        override fun onError(ae: AuthError?) {
            Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "getLWAState:authorizeListener：fail:" + ae?.message)
            // Any auth error shows the spinner and leaves the page after the 250 ms delay in
            // navigateToPrevPage.
            showLoading(true)
            navigateToPrevPage()
        }

        override fun onCancel(ac: AuthCancellation?) {
            Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "getLWAState:authorizeListener：cancel:" + ac?.description)
            // In the compose flow where more than Alexa is offered (alexaOnly false), cancelling
            // asks for confirmation instead of leaving; the dialog is built on the UI handler.
            if (enterFrom == EnterFromType.TYPE_COMPOSE && alexaOnly == false) {
                uihd.post { showCancelConfirmDialog() }
            } else {
                showLoading(true)
                navigateToPrevPage()
            }
        }

    }

    /**
     * Confirming exits Alexa setup in the compose activity through alexaSwitch(-1); cancelling
     * leaves the page. The isShowing check keeps a second cancel from stacking another dialog.
     */
    private fun showCancelConfirmDialog() {
        if (alexaSetupExitDialog?.isShowing() == true) {
            Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "showCancelConfirmDialog: return")
            return
        }
        // No dialog is made when the fragment is detached, so the calls below do nothing.
        alexaSetupExitDialog = if (activity != null) AlexaSetupExitDialog(activity!!) else null
        alexaSetupExitDialog?.setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
            override fun onConfirm(obj: Any?) {
                alexaSetupExitDialog = null
                if (activity is ChromecastAlexaComposeActivity) {
                    (activity as ChromecastAlexaComposeActivity).alexaSwitch(-1)
                }
            }

            override fun onCancel() {
                alexaSetupExitDialog = null
                showLoading(true)
                navigateToPrevPage()
            }
        })
        alexaSetupExitDialog?.show()
    }


    /**
     * Order matters: views must exist before requestStatus, because its callbacks write to the
     * switches and the language label.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.fragment_alexa_voice_assistant, null)
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        initView()
        bindSlots()
        initUtils()
        requestStatus()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return cview
    }

    /**
     * Feature support is a string, so only exactly "true" counts; "TRUE", null or a missing device
     * all give false. Also rerun from onEventMessage after the cached login lists are cleared.
     */
    private fun requestStatus() {
        val isLwaSupport =
            ApplicationViewModel.getInstance().getFeatureSupport(authDevice?.deviceCrc)?.featureSupport?.lwaLogin?.support
        lwaFeatureSupport = TextUtils.equals("true", isLwaSupport)

        if (lwaFeatureSupport == true) {
            doInitLWAFlow()
        }
        requestTone()
        requestVoiceLanguage()
    }

    /**
     * Creating the RequestContext here registers authorizeListener before any authorization
     * starts; with no activity, doLWAAuthorize creates it later from context.
     */
    private fun doInitLWAFlow() {
        if (activity != null) {
            requestContext = RequestContext.create(activity)
            requestContext?.registerListener(authorizeListener)
        }
    }

    /**
     * True when the model config lists GoogleVA or AmazonAlexaVA; for example [GoogleVA] gives
     * true, while an empty list, a null list or no device gives false.
     */
    private fun isSupportVa(): Boolean? {
        return getStreamServiceList()?.run {
            if (isNotEmpty()) {
                this.stream().filter { streamService: StreamService ->
                    streamService == StreamService.GoogleVA || streamService == StreamService.AmazonAlexaVA
                }.findFirst().isPresent
            } else false
        } ?: false
    }

    /**
     * Null when there is no device or no model name; otherwise the stream services from the model
     * configuration.
     */
    fun getStreamServiceList(): List<StreamService>? {
        if (authDevice == null || authDevice!!.modelName == null) {
            return null
        }
        return AppConfigurationUtils.getModelConfigByModelName(authDevice!!.modelName)?.streamService
    }

    /**
     * Set true once the device accepts the auth code. While true, a LOGGED state waits for the
     * language fetch, and the next updateSearchingStatus(false) shows the setup-ok dialog once and
     * clears it.
     */
    private var setupLwaState: Boolean? = false
    /**
     * Empty or null info is only logged; without a current device nothing is sent.
     */
    private fun setupLWAState(lwaInfo: LWAInfo?) {
        if (lwaInfo != null && !lwaInfo.isEmpty) {
            if (ApplicationViewModel.getInstance().getCurrentAuthDevice() == null) {
                return
            }
            WirelessConnector.setLWAAuthCode(
                ApplicationViewModel.getInstance().getCurrentAuthDevice(),
                lwaInfo,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(s: String?) {
                        Log.d(
                            AlexaVoiceAssistantFragment::class.java.simpleName,
                            "setupLWAState:success:$s"
                        )
                        val resultJsonObject = JSONObject(s)
                        // optString turns a numeric 0 into "0", so both number and string codes
                        // match the check below.
                        val errorCode = resultJsonObject.optString("error_code")
                        if (TextUtils.equals("0", errorCode)) {
                            setupLwaState = true
                            // The device reports LOGGING for a while, so polling continues until
                            // LOGGED arrives or retries run out.
                            reGetLWAState()
                            // Runs on the UI handler because it writes languageTextView; if the
                            // Amazon language request has not returned yet, voiceLanguage is null
                            // and the label stays as it was.
                            uihd.post {
                                loginWithAmazonViewModel?.apply {
                                    voiceLanguage?.let {
                                        currentVoiceLanguage = it
                                        languageTextView?.text = "${currentVoiceLanguage?.language}(${currentVoiceLanguage?.countries})"
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(error: Throwable?) {
                        Log.d(
                            AlexaVoiceAssistantFragment::class.java.simpleName,
                            "setupLWAState:fail:" + error?.message
                        )
                        // A device failure here leaves the page, since login cannot finish without
                        // the code.
                        navigateToPrevPage()
                    }
                }
            )
        } else {
            Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "setupLWAState:fail:$lwaInfo")
        }
    }

    /**
     * Filled from the LWA state meta in getLWAState; while either is empty,
     * requestLanguageFromAmazon only logs and returns.
     */
    private var serialNumber: String? = ""
    private var productID: String? = ""
    /**
     * Creates the view model on first use; the fetched language is later read through
     * isGetVoiceLanguageSuccess and voiceLanguage.
     */
    private fun requestLanguageFromAmazon() {
        if (TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(productID)) {
            LogsUtil.d(
                AlexaVoiceAssistantFragment::class.java.simpleName,
                "requestLanguageFromAmazon:serialNumber:$serialNumber productID:$productID"
            )
            return
        }
        if (loginWithAmazonViewModel == null) {
            loginWithAmazonViewModel = LoginWithAmazonViewModel()
        }

        if (ApplicationViewModel.getInstance().getCurrentAuthDevice() == null) {
            LogsUtil.d(
                AlexaVoiceAssistantFragment::class.java.simpleName,
                "requestLanguageFromAmazon:currentAuthDevice==null"
            )
            return
        }
        loginWithAmazonViewModel?.requestLanguageFromAmazon(serialNumber, productID)
    }

    /**
     * Shows the Amazon-side language only if the fetch succeeded, then asks the view model to push
     * it to the device either way.
     */
    private fun setDeviceVoiceLanguage() {
        if (loginWithAmazonViewModel == null) {
            loginWithAmazonViewModel = LoginWithAmazonViewModel()
        }
        if (ApplicationViewModel.getInstance().getCurrentAuthDevice() == null) {
            LogsUtil.d(
                AlexaVoiceAssistantFragment::class.java.simpleName,
                "setDeviceVoiceLanguage:currentAuthDevice==null"
            )
            return
        }
        loginWithAmazonViewModel?.let {
            if (it.isGetVoiceLanguageSuccess) {
                val language = it.voiceLanguage
                Log.d("AlexaVoiceAssistantFragment", " setDeviceLanguage::$language")
                currentVoiceLanguage = language
                languageTextView?.text = "${language?.language}(${language?.countries})"
            }
        }
        loginWithAmazonViewModel?.setDeviceLanguage(ApplicationViewModel.getInstance().getCurrentAuthDevice())
    }

    /**
     * Core of the LWA flow: hides content, queries the device and branches on state. A null parse,
     * a nonzero error_code or an unlisted state matches no branch, so no further poll is scheduled
     * from here.
     */
    private fun getLWAState() {
        if (ApplicationViewModel.getInstance().getCurrentAuthDevice() == null) {
            return
        }
        updateSearchingStatus(true)
        WirelessConnector.getLWAState(ApplicationViewModel.getInstance().getCurrentAuthDevice(),
            object : DeviceSettingActionCallback {
                override fun onSuccess(s: String?) {
                    LogsUtil.d(AlexaVoiceAssistantFragment::class.java.simpleName, "logEvent - EventName : LWA getLWAState:onSuccess:$s")
                    val lwaState: LWAState? = s?.let { GsonParseUtil.getInstance().fromJson(it, LWAState::class.java) }
                    var meta = lwaState?.meta
                    if (lwaState != null && meta != null) {
                        // Empty values in meta keep the ones already stored.
                        if (!meta?.product_id.isNullOrEmpty()) {
                            productID = meta!!.product_id
                        }
                        if (!meta?.serial_number.isNullOrEmpty()) {
                            serialNumber = meta!!.serial_number
                        }
                    }
                    // NOT_LOGIN is handled after 1 s. The first time, lwaSate is null, so it is
                    // stored and authorization starts. Later NOT_LOGIN results, for example after
                    // returning from the browser, leave the page unless a code was received, setup
                    // finished or the exit dialog is open.
                    if (lwaState != null && lwaState.error_code == 0 && lwaState.state == LWAState.LoginState.NOT_LOGIN.ordinal) {
                        uihd.postDelayed({
                            if (this@AlexaVoiceAssistantFragment.lwaSate == null) {
                                this@AlexaVoiceAssistantFragment.lwaSate = lwaState
                                navigateToLwaWeb()
                            } else {
                                if (alexaSetupExitDialog?.isShowing() == true) return@postDelayed
                                if (!hasAuthorizeResult.get() && setupLwaState == false) {
                                    navigateToPrevPage()
                                }
                            }
                        }, 1000)
                    } else if (lwaState != null && lwaState.error_code == 0 && lwaState.state == LWAState.LoginState.LOGGING.ordinal) {
                        // LOGGING means the device is still completing login, so poll again.
                        reGetLWAState()
                    } else if (lwaState != null && lwaState.error_code == 0 && lwaState.state == LWAState.LoginState.LOGGED.ordinal) {
                        // LOGGED without a fresh setup finishes at once. After a setup it waits
                        // for the language fetch, but stops waiting once reGetLWAStateCount
                        // reaches MAX_RETRY: a count of 12 finishes even without a language.
                        if (setupLwaState == false) {
                            goAfterLoginSuccess()
                        } else {
                            if (loginWithAmazonViewModel?.isGetVoiceLanguageSuccess == true || (reGetLWAStateCount >= MAX_RETRY)) {
                                goAfterLoginSuccess()
                            } else {
                                reGetLWAState()
                            }
                        }
                    }
                }

                override fun onFailure(error: Throwable?) {
                    Log.d(
                        AlexaVoiceAssistantFragment::class.java.simpleName,
                        "getLWAState:onFailure:" + error?.message
                    )
                    // Failures count toward the same retry limit as LOGGING polls.
                    reGetLWAState()
                }
            })
    }

    /**
     * updateSearchingStatus(false) shows the content and, right after a setup, the setup-ok
     * dialog; the device is then marked as Alexa-enabled.
     */
    private fun goAfterLoginSuccess() {
        updateSearchingStatus(false)
        ApplicationViewModel.getInstance().setAlexaStatus(authDevice?.deviceCrc, true)
    }

    private fun navigateToLwaWeb() {
        doLWAAuthorize()
    }

    /**
     * Each call counts one attempt. Calls 1 to 12 poll again after 2 s; the 13th waits 5 s, hides
     * progress and leaves. Twelve polls take roughly 24 s plus request time.
     */
    private fun reGetLWAState() {
        showLoading(true)
        reGetLWAStateCount++
        Log.d(
            AlexaVoiceAssistantFragment::class.java.simpleName, "getLWAState:reGetLWAState count:"
                    + reGetLWAStateCount.toString()
        )
        if (reGetLWAStateCount > MAX_RETRY) {
            Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "reGetLWAState:fail count>8")
            uihd.postDelayed({
                WAApplication.me.showProgDlg(activity, false, "")
                showLoading(false)
                onBackKeyDown()
            }, 5000)
            return
        }
        uihd.postDelayed({
            getLWAState()
        }, 2000)
    }

    /**
     * VoiceLanguage(locale) splits the device locale into language and country for the label; an
     * empty locale leaves the label as it is. Parse errors are printed and ignored.
     */
    private fun requestVoiceLanguage() {
        if (ApplicationViewModel.getInstance().getCurrentAuthDevice() == null) {
            return
        }
        WirelessConnector.getVoiceLanguage(ApplicationViewModel.getInstance()
            .getCurrentAuthDevice(), VoiceLanguage(), object : DeviceSettingActionCallback {
            override fun onSuccess(s: String?) {
                Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "getVoiceLanguage:onSuccess:$s")
                try {
                    val resultJsonObject = JSONObject(s)
                    val errorCode = resultJsonObject.optString("error_code")
                    if (TextUtils.equals("0", errorCode)) {
                        val locale = resultJsonObject.optString("locale")
                        if (TextUtils.isEmpty(locale)) {
                            return
                        }
                        val language = VoiceLanguage(locale)
                        currentVoiceLanguage = language
                        languageTextView?.text = "${language.language}(${language.countries})"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: Throwable?) {
                Log.d(
                    AlexaVoiceAssistantFragment::class.java.simpleName,
                    "getVoiceLanguage:onSuccess:$error"
                )
            }
        })
    }

    /**
     * Start and end tones are two separate requests whose callbacks can arrive in either order;
     * each sets only its own switch.
     */
    private fun requestTone() {
        if (ApplicationViewModel.getInstance().getCurrentAuthDevice() == null) {
            return
        }
        WirelessConnector.getVoiceRequestTone(ApplicationViewModel.getInstance().getCurrentAuthDevice(),
            "getVoiceRequestStartTone", RequestTone(), object : DeviceSettingActionCallback {
                override fun onSuccess(s: String?) {
                    Log.d(
                        AlexaVoiceAssistantFragment::class.java.simpleName,
                        "requestTone:getVoiceRequestStartTone:onSuccess:$s"
                    )
                    parseVoiceRequestTone("getVoiceRequestStartTone", s)
                }

                override fun onFailure(error: Throwable?) {
                    Log.d(
                        AlexaVoiceAssistantFragment::class.java.simpleName,
                        "requestTone:getVoiceRequestStartTone:onSuccess:$error"
                    )
                }
            })
        WirelessConnector.getVoiceRequestTone(ApplicationViewModel.getInstance().getCurrentAuthDevice(),
            "getVoiceRequestEndTone", RequestTone(), object : DeviceSettingActionCallback {
                override fun onSuccess(s: String?) {
                    Log.d(
                        AlexaVoiceAssistantFragment::class.java.simpleName,
                        "requestTone:getVoiceRequestEndTone:onSuccess:$s"
                    )
                    parseVoiceRequestTone("getVoiceRequestEndTone", s)
                }

                override fun onFailure(error: Throwable?) {
                    Log.d(
                        AlexaVoiceAssistantFragment::class.java.simpleName,
                        "requestTone:getVoiceRequestEndTone:onFailure:$error"
                    )
                }
            })
    }

    /**
     * The command string picks the switch: "1" means on and any other status means off. A nonzero
     * error_code or bad JSON leaves both switches unchanged.
     */
    private fun parseVoiceRequestTone(command: String, status: String?) {
        try {
            val resultJsonObject = JSONObject(status)
            val errorCode = resultJsonObject.optString("error_code")
            if (TextUtils.equals("0", errorCode)) {
                val statusInt = resultJsonObject.optString("status")
                val on = "1" == statusInt
                if (TextUtils.equals("getVoiceRequestEndTone", command)) {
                    endOfRequestSwitch?.isChecked = on
                } else if (TextUtils.equals("getVoiceRequestStartTone", command)) {
                    startOfRequestSwitch?.isChecked = on
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "onResume")
        if (activity != null) {
            NavigationBarColorHelper.setNavigationBarColor(activity!!)
        }
        // Lets the Login with Amazon SDK deliver a pending authorize result to authorizeListener.
        requestContext?.onResume()
        // Runs on every resume, so returning from the browser or app login checks the state again.
        uihd.postDelayed({
            getAlexaLoginStatus()
        }, 500)
    }

    /**
     * The CBL query runs only when AmazonAlexaLoginStatusUtil holds no cached entries in either
     * list; otherwise nothing is requested.
     */
    private fun getAlexaLoginStatus() {
        if (lwaFeatureSupport == true || isSupportVa() == true) {
            getLWAState()
        } else {
            if (AmazonAlexaLoginStatusUtil.isEmptyLoginList() && AmazonAlexaLoginStatusUtil.isEmptyNoLoginList()) {
                getCLBStatus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Frees the view model used for the Amazon language requests.
        loginWithAmazonViewModel?.release()
    }

    override fun initView() {
        super.initView()
        collapsingToolBar = cview?.findViewById(R.id.collapsing_toolbar)
        collapsingToolBar?.setExpanded(false)
        collapsingToolBar?.setTitleText(SkinResourcesUtils.getString("jbl_Amazon_Alexa"))
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener {
            override fun onBack() {
                onBackKeyDown()
            }

            override fun onNext() {}
        })
        iv_logo = cview?.findViewById(R.id.iv_logo)
        progressbar = cview?.findViewById(R.id.progressbar)
        contentLayout = cview?.findViewById(R.id.layout_content)
        val layoutChromecastBuiltIn: RelativeLayout? =
            cview?.findViewById(R.id.layout_chromecast_built_in)
        // Both help rows open a fixed web page through UIUtils.openWebUrl.
        layoutChromecastBuiltIn?.setOnClickListener {
            UIUtils.openWebUrl(
                context,
                "https://music.amazon.com/help?nodeId=G202196760"
            )
        }
        val layoutMultiRoomMusic: RelativeLayout? = cview?.findViewById(R.id.layout_multi_room_music)
        layoutMultiRoomMusic?.setOnClickListener {
            UIUtils.openWebUrl(
                context,
                "https://www.amazon.com/gp/help/customer/display.html?nodeId=GZ5U38E9GGBBWEM8"
            )
        }
        val layoutGoToAlexaApp: LinearLayout? = cview?.findViewById(R.id.layout_go_to_alexa_app)
        // Opens the app with the given package name through UIUtils.openApp.
        layoutGoToAlexaApp?.setOnClickListener {
            UIUtils.openApp(
                activity,
                "com.amazon.dee.app"
            )
        }
        languageLayout = cview?.findViewById(R.id.layout_language)
        // UIUtils.openAppPage gets both the package name and a page link for the language setting.
        languageLayout?.setOnClickListener {
            UIUtils.openAppPage(
                activity,
                "com.amazon.dee.app",
                "https://alexa.amazon.com/spa/index.html#v2/devices-channel/control-panel/all"
            )
        }
        languageTextView = cview?.findViewById(R.id.tv_language)
        startOfRequestSwitch = cview?.findViewById(R.id.switch_start_of_request)
        // A Switch toggles before its click listener runs, so isChecked already holds the new
        // state to send; type 0 is the start tone and 1 the end tone.
        startOfRequestSwitch?.setOnClickListener { doRequest(startOfRequestSwitch?.isChecked!!, 0) }
        endOfRequestSwitch = cview?.findViewById(R.id.switch_end_of_request)
        endOfRequestSwitch?.setOnClickListener { doRequest(endOfRequestSwitch?.isChecked!!, 1) }
        val tvLogout: TextView? = cview?.findViewById(R.id.tv_logout)
        tvLogout?.setOnClickListener { showAlexaLogoutDlg() }
    }

    /**
     * Sends status 1 for on and 0 for off; the result is only logged, so the switch keeps the
     * user's choice whatever the device answers.
     */
    private fun doRequest(OnOff: Boolean, type: Int) {
        if (ApplicationViewModel.getInstance().getCurrentAuthDevice() == null) {
            return
        }
        val requestTone = RequestTone().apply {
            status = if (OnOff) 1 else 0
        }
        val command = "setVoiceRequestStartTone"
        val command1 = "setVoiceRequestEndTone"
        WirelessConnector.setVoiceRequestTone(
            ApplicationViewModel.getInstance().currentAuthDevice,
            if (type == 0) command else command1,
            requestTone,
            object : DeviceSettingActionCallback {
                override fun onSuccess(s: String?) {
                    Log.d(
                        AlexaVoiceAssistantFragment::class.java.simpleName,
                        "requestTone:setVoiceRequestStartTone:onSuccess:$s"
                    )
                }

                override fun onFailure(error: Throwable?) {
                    Log.d(
                        AlexaVoiceAssistantFragment::class.java.simpleName,
                        "requestTone:setVoiceRequestStartTone:onFailure:$error"
                    )
                }
            })
    }

    /**
     * Posted to the UI handler so callbacks off the main thread can call it; the dot animation is
     * started or stopped together with visibility.
     */
    private fun showLoading(isShow: Boolean) {
        uihd.post {
            progressbar?.apply {
                visibility = if (isShow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (isShow) {
                    start()
                } else {
                    stop()
                }
            }
        }
    }

    /**
     * Content is hidden while searching and shown when done. The setup-ok dialog and the language
     * push happen only on the first non-searching call after a successful code upload, because
     * setupLwaState is cleared here.
     */
    private fun updateSearchingStatus(isSearching: Boolean) {
        showLoading(isSearching)
        contentLayout?.visibility = if (isSearching) View.GONE else View.VISIBLE
        if (lwaFeatureSupport == true && setupLwaState == true && !isSearching) {
            LogsUtil.d("Device-Setting", "logEvent - EventName : showAlexaSetupOkDialog 3")
            showAlexaSetupOkDialog()
            setDeviceVoiceLanguage()
            setupLwaState = false
        }
    }

    private fun updateAlexaStatue(must: Boolean) {
        uihd.post {
            contentLayout?.visibility = if (must) View.VISIBLE else View.GONE
        }
    }

    /**
     * Queries CBL status over the device IP; lifeOnMain ties the subscription to this fragment's
     * lifecycle and delivers results on the main thread. With no wifi device the page stays in
     * searching state.
     */
    private fun getCLBStatus() {
        if (authDevice != null && authDevice!!.wifiDevice != null) {
            updateSearchingStatus(true)
            authDevice!!.wifiDevice?.apply {
                this.IP?.run {
                    ApiRequest.getCBLStatus(this).lifeOnMain(this@AlexaVoiceAssistantFragment).subscribe(
                        { r: CBLStatusBean ->
                            LogsUtil.d("Device-Setting", "logEvent - EventName : CBL getAlexaStatus success: $r")
                            // The same list item is built in both branches; only type, sub_desc
                            // and the target list differ.
                            val item = AlexaStatusItem()
                            item.title = this@apply.Name ?: ""
                            item.strBGName = "2"
                            item.uuid = this@apply.uuid
                            item.icon_name = DeviceImageUtil.getDeviceImgNameByDeviceItem(this@apply)
                            // States 2 and 3 count as logged in; any other value falls to the
                            // not-logged-in branch.
                            if (r.state == 2 || r.state == 3) {    //已登录
                                item.item_type = SETTING_ITEM_TYPE.OPTION_1
                                AmazonAlexaLoginStatusUtil.addLoginItem(item)
                                updateSearchingStatus(false)
                                ApplicationViewModel.getInstance()
                                    .setAlexaStatus(authDevice?.deviceCrc, true)
                            } else {    //未登录
                                item.sub_desc = SkinResourcesUtils.getString("jbl_Enable")
                                item.item_type = SETTING_ITEM_TYPE.OPTION_2
                                AmazonAlexaLoginStatusUtil.addNoLoginItem(item)
                                onHaveNotLogin()
                            }
                        }, { throwable ->
                            LogsUtil.d("Device-Setting", "getAlexaStatus fail: $throwable")   //连接失败默认显示未登录
                            val item = AlexaStatusItem()
                            item.title = this@apply.Name
                            item.item_type = SETTING_ITEM_TYPE.OPTION_2
                            item.strBGName = "2"
                            item.uuid = this@apply.uuid
                            item.sub_desc = SkinResourcesUtils.getString("jbl_Enable")
                            item.icon_name = DeviceImageUtil.getDeviceImgNameByDeviceItem(this@apply)
                            AmazonAlexaLoginStatusUtil.addNoLoginItem(item)
                            onHaveNotLogin()
                        })
                }
            }
        } else {
            updateSearchingStatus(true)
        }
    }

    /**
     * Fetches AVS info using the IP from dataInfo's device item; a null result leaves the page,
     * otherwise the web login fragment opens.
     */
    private fun onHaveNotLogin() {
        if (authDevice != null && authDevice?.wifiDevice != null) {
            DeviceCustomerSettingAction.makeDeviceGetAvsInfo(
                if (dataInfo != null && dataInfo?.deviceItem != null) dataInfo!!.deviceItem!!.IP else null,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(s: String?) {
                        LogsUtil.i("makeDeviceGetAvsInfo success: $s")
                        val info: AlexaAvsInfo? =
                            s?.let { GsonParseUtil.getInstance().fromJson(it, AlexaAvsInfo::class.java) };
                        val result = info?.result;
                        if (result == null) {
                            navigateToPrevPage()
                        } else {
                            navigateToAmazonLoginPage(result)
                        }
                    }

                    override fun onFailure(error: Throwable?) {
                        LogsUtil.i("makeDeviceGetAvsInfo success: " + error?.message)
                        showLoading(false)
                        navigateToPrevPage()
                    }
                })
        }
    }

    /**
     * The 250 ms delay lets a pending UI post run before the page is closed.
     */
    private fun navigateToPrevPage() {
        LogsUtil.i("makeDeviceGetAvsInfo fail:navigateToPrevPage")
        uihd.postDelayed({
            onBackKeyDown()
        }, 250)
    }

    /**
     * Opens the web login after 1.5 s. dataInfo's device item is replaced with this device first;
     * with no dataInfo nothing is added.
     */
    private fun navigateToAmazonLoginPage(result: AlexaAvsInfo.AVS_Result) {
        if (authDevice != null && authDevice?.wifiDevice != null) {
            uihd.postDelayed({
                val fragment = AlexaLoginWebViewFragment()
                fragment.dataInfo = dataInfo
                fragment.avsResult = result
                dataInfo?.let {
                    it.deviceItem = authDevice?.wifiDevice
                    FragTabUtils.addFrag(activity, it.frameId, fragment, true)
                }
            }, 1500)
        }
    }

    /**
     * Clears the dialog background and window first, then dismisses the dialog 10 ms later in a
     * separate post.
     */
    private fun dismissDlg() {
        uihd.post {
            val rl = extDlg?.rootView
            rl?.setBackgroundColor(Color.TRANSPARENT)
            if (activity != null) {
                Utils.decorateHarmanWindow(activity)
            }
        }
        uihd.postDelayed(Runnable {
            if (extDlg != null) {
                extDlg!!.dismissDlg()
                extDlg = null
            }
        }, 10)
    }

    override fun bindSlots() {
        super.bindSlots()
    }

    /**
     * Needs a stored NOT_LOGIN state with meta, otherwise it leaves. scopeData becomes
     * {"productInstanceAttributes":{"deviceSerialNumber":serial},"productID":id} for the alexa:all
     * scope. The device's code_challenge is sent with method S256 and grant type
     * AUTHORIZATION_CODE, so the returned code can only be redeemed by whoever holds the matching
     * verifier.
     */
    private fun doLWAAuthorize() {
        if (lwaSate == null || lwaSate?.meta == null || lwaSate?.meta?.isEmpty == true) {
            LogsUtil.d("AMAZON-ALEXA", "doLWAAuthorize lwaSate: $lwaSate")
            navigateToPrevPage()
            return
        }
        val scopeData = JSONObject()
        val productInstanceAttributes = JSONObject()
        try {
            val deviceSerialNumber = lwaSate?.meta?.serial_number
            productInstanceAttributes.put("deviceSerialNumber", deviceSerialNumber)
            scopeData.put("productInstanceAttributes", productInstanceAttributes)
            val product_id = lwaSate?.meta?.product_id
            scopeData.put("productID", product_id)
        } catch (e: JSONException) {
            // A JSON error is rethrown unchecked, so it is not caught by the authorize catch
            // below.
            throw RuntimeException(e)
        }
        LogsUtil.d("AMAZON-ALEXA", "doLWAAuthorize start: lwaSate: $lwaSate scopeData:$scopeData")
        // Covers the case where doInitLWAFlow ran without an activity or was skipped.
        if (requestContext == null) {
            requestContext = RequestContext.create(context)
            requestContext?.registerListener(authorizeListener)
        }
        try {
            val request = AuthorizeRequest.Builder(requestContext)
                .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                .addScopes(
                    ScopeFactory.scopeNamed("alexa:voice_service:pre_auth"),
                    ScopeFactory.scopeNamed("alexa:all", scopeData)
                )
                .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                .withProofKeyParameters(lwaSate?.meta?.code_challenge, "S256")
                .build()
            // Returns at once; the outcome arrives later through authorizeListener.
            AuthorizationManager.authorize(request)
        } catch (e: Exception) {
            e.printStackTrace()
            navigateToPrevPage()
        }
    }

    /**
     * Confirming chooses LWA logout when the feature is supported, otherwise CBL logout; the
     * isShowing check prevents a second dialog.
     */
    private fun showAlexaLogoutDlg() {
        if (authDevice != null && authDevice?.wifiDevice != null) {
            if (logoutDialog?.isShowing() == true) {
                Log.d("AMAZON-ALEXA", "showAlexaLogoutDlg: return")
                return
            }
            logoutDialog = if (activity != null) AlexaLogoutDialog(activity!!) else null
            logoutDialog?.setDlgClickListener(object : DevBaseDlgView.IOnDlgBtnClickListener {
                override fun onConfirm(`val`: Any?) {
                    if (lwaFeatureSupport == true) {
                        lwaLogout()
                    } else {
                        logout()
                    }
                }

                override fun onCancel() {
                    Log.d("AMAZON-ALEXA", "showAlexaLogoutDlg: onCancel")
                }
            })
            logoutDialog?.show()
        } else {
            LogsUtil.i("AMAZON-ALEXA", "showAlexaLogoutDlg authDevice $authDevice")
        }
    }

    /**
     * On success it waits 5 s, then clears the Alexa status, tells listeners to refresh and
     * leaves; on failure it only hides the progress dialog.
     */
    private fun lwaLogout() {
        if (authDevice != null && authDevice?.wifiDevice != null) {
            WAApplication.me.showProgDlg(activity, true, "")
            WirelessConnector.requestLWALogout(authDevice, object : DeviceSettingActionCallback {
                override fun onSuccess(s: String?) {
                    LogsUtil.i("AMAZON-ALEXA", "lwaLogout success")
                    uihd.postDelayed({
                        WAApplication.me.showProgDlg(activity, false, "");
                        showLoading(false)
                        ApplicationViewModel.getInstance().setAlexaStatus(authDevice?.deviceCrc, false)
                        EventBus.getDefault().post(CommonEvent(1, "refresh_compose_status"))
                        onBackKeyDown()
                    }, 5000)
                }

                override fun onFailure(error: Throwable?) {
                    LogsUtil.i("AMAZON-ALEXA", "lwaLogout fail:" + error?.message)
                    WAApplication.me.showProgDlg(activity, false, "")
                }
            })
        }
    }

    /**
     * A response value of "0" means success; anything else, or an error, only hides the progress
     * dialog.
     */
    private fun logout() {
        WAApplication.me.showProgDlg(activity, true, "")
        authDevice?.wifiDevice?.apply {
            this.IP?.run {
                ApiRequest.getCBLLogout(this).lifeOnMain(this@AlexaVoiceAssistantFragment)
                    .subscribe({ response: GetResult ->
                        LogsUtil.i("AMAZON-ALEXA", "logout status " + response.value)
                        if (response.value == "0") {
                            val loginItem = AmazonAlexaLoginStatusUtil.getLoginItem(this@apply.uuid)
                            uihd.postDelayed({
                                WAApplication.me.showProgDlg(activity, false, "");
                                // The entry is added to the not-logged-in list before it is
                                // removed from the logged-in list, so it is never missing from
                                // both.
                                AmazonAlexaLoginStatusUtil.addNoLoginItem(loginItem)
                                AmazonAlexaLoginStatusUtil.removeLoginItem(loginItem)
                                showLoading(false)
                                ApplicationViewModel.getInstance().setAlexaStatus(authDevice?.deviceCrc, false)
                                EventBus.getDefault().post(CommonEvent(1, "refresh_compose_status"))
                                onBackKeyDown()
                            }, 5000)
                        } else {
                            WAApplication.me.showProgDlg(activity, false, "")
                        }
                    }, { error: Throwable? ->
                        LogsUtil.i("AMAZON-ALEXA", "logout status failed. " + error?.localizedMessage)
                        WAApplication.me.showProgDlg(activity, false, "")
                    })
            }
        }
    }

    override fun initUtils() {
        super.initUtils()
    }

    /**
     * Handles only "amazon_login" events, where value 1 means login success. The compose source
     * forwards the value to alexaSwitch, the Alexa source shows the ready dialog or finishes, and
     * the setting flow shows the dialog on success. Other entry types clear the cached lists and
     * restart requestStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: CommonEvent?) {
        Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "onEventMessage event:$message")
        Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "enterFrom:$enterFrom")
        if (message?.name != "amazon_login") return
        if (enterFrom == EnterFromType.TYPE_COMPOSE && activity is ChromecastAlexaComposeActivity) {
            if ((activity as ChromecastAlexaComposeActivity).sourceType == ChromecastAlexaComposeActivity.SourceType.TYPE_COMPOSE) {
                (activity as ChromecastAlexaComposeActivity).alexaSwitch(message.value!!)
            } else if ((activity as ChromecastAlexaComposeActivity).sourceType == ChromecastAlexaComposeActivity.SourceType.TYPE_ALEXA) {
                if (message.value == 1) {
                    LogsUtil.d("Device-Setting", "logEvent - EventName : showAlexaSetupOkDialog 1")
                    showAlexaSetupOkDialog()
                } else {
                    activity?.finish()
                }
            }
        } else if (enterFrom == EnterFromType.TYPE_SETTING) {
            if (message.value == 1) {
                LogsUtil.d("Device-Setting", "logEvent - EventName : showAlexaSetupOkDialog 2")
                showAlexaSetupOkDialog()
            }
        } else {
            AmazonAlexaLoginStatusUtil.clearAll()
            requestStatus()
        }
    }

    /**
     * The dialog is created once and reused; the isAdded check stops a second show while it is
     * already attached. Closing it posts a refresh and, in the compose source, switches Alexa on.
     */
    private fun showAlexaSetupOkDialog() {
        if (alexaSetupReadyDialogFragment == null) {
            alexaSetupReadyDialogFragment = AlexaSetupReadyDialogFragment()
            alexaSetupReadyDialogFragment?.onCloseListener = (object : AlexaSetupReadyDialogFragment.OnCloseListener {
                override fun onClose() {
                    alexaSetupReadyDialogFragment?.dismiss()
                    EventBus.getDefault().post(CommonEvent(1, "refresh_compose_status"))
                    if (enterFrom == EnterFromType.TYPE_COMPOSE && activity is ChromecastAlexaComposeActivity) {
                        if ((activity as ChromecastAlexaComposeActivity).sourceType == ChromecastAlexaComposeActivity.SourceType.TYPE_COMPOSE) {
                            (activity as ChromecastAlexaComposeActivity).alexaSwitch(1)
                        }
                    }
                }
            })
        }
        if (alexaSetupReadyDialogFragment?.isAdded == true) {
            return
        }
        activity?.supportFragmentManager?.let { fragmentManager ->
            alexaSetupReadyDialogFragment?.show(
                fragmentManager,
                "AlexaSetupReadyDialogFragment"
            )
        }
    }

    /**
     * Accepts a language only when both language and country are non-empty, so partial updates do
     * not blank the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoiceLanguageChanged(language: VoiceLanguage?) {
        Log.d(AlexaVoiceAssistantFragment::class.java.simpleName, "onEventMessage:$language")
        language?.let {
            if (!TextUtils.isEmpty(it.language) && !TextUtils.isEmpty(it.countries)) {
                currentVoiceLanguage = it
                languageTextView?.text = "${it.language}(${it.countries})"
            }
        }
    }

    /**
     * Reports setup data and dismisses the extended dialog, then finishes the activity in the
     * compose flow or pops this fragment otherwise.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        CoulsonManager.getInstance().reportCoulsonSetupData()
        dismissDlg()
        if (enterFrom == EnterFromType.TYPE_COMPOSE && activity is ChromecastAlexaComposeActivity) {
            activity?.finish()
        } else {
            FragTabUtils.popBack(activity)
        }
    }

    private fun updateManageDeviceItem() {}

    companion object {
        /**
         * Maximum number of counted retries for LWA state polling; at 2 s each this is about 24 s.
         */
        const val MAX_RETRY = 12
    }
}
