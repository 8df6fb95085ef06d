/*
 * Drives the voice-assistant settings and setup screens for one device by mirroring the device's
 * voice language, start-tone and end-tone settings and the Alexa and Google assistant states into
 * LiveData for the UI. Alexa status is read by polling the device's LWA state. If the user is not
 * logged in, a Login with Amazon authorization starts through a RequestContext bound to the
 * current activity. The authorization callbacks then either send the resulting code to the device
 * or post a failure or cancel result to vaResult. Google assistant status comes from the device's
 * cast permission check. Voice config responses reach the LiveData only while oneDeviceListener is
 * registered, and activity must be set before an Alexa login is started.
 */
package com.quavorio.va.refactor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.ProfileScope
import com.amazon.identity.auth.device.api.authorization.ScopeFactory
import com.amazon.identity.auth.device.api.workflow.RequestContext
import com.quavorio.EventUtils
import com.quavorio.bean.VoiceLanguage
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.EnumLWAStatus
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.EnumVoiceToneStatus
import com.quavorio.command.one.bean.GetVoiceLanguageResponse
import com.quavorio.command.one.bean.GetVoiceToneResponse
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.command.one.bean.SetVoiceToneRequest
import com.quavorio.connect.alexaLwaLogoutWithTimeout
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.requestGoogleLogoutWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.va.EnumViewStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

class VAViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "VAViewModel"
    }

    /**
     * Marks that the Amazon login page has been opened in this ViewModel. It is only ever set to
     * true, in getAlexaStatus. That call uses it to tell a return from the login page apart from a
     * plain status query.
     */
    private var hasOpenedAmazonWeb = false
    /**
     * When true, getGVAStatus waits a second before checking, records the setup outcome to
     * analytics and may post a final vaResult.
     */
    var isNewSetupGVA = false

    var device: OneDevice? = null
    /**
     * Compared against the GVA_ALEXA, GVA and ALEXA option values. Any other value, including
     * null, makes the result helpers post nothing.
     */
    var vaSetupOption: String? = null

    /**
     * Mutable backing fields. They are written by initVoice, the set*ToneConfig methods and the
     * apply* helpers that receive this ViewModel from oneDeviceListener.
     */
    internal val _voiceLanguage = MutableLiveData<String>()
    internal val _startToneConfig = MutableLiveData<EnumVoiceToneStatus>()
    internal val _endToneConfig = MutableLiveData<EnumVoiceToneStatus>()

    val voiceLanguage: LiveData<String>
        get() = _voiceLanguage
    val startToneConfig: LiveData<EnumVoiceToneStatus>
        get() = _startToneConfig
    val endToneConfig: LiveData<EnumVoiceToneStatus>
        get() = _endToneConfig

    /**
     * just support Alexa now
     */
    private val defaultSource = EnumVoiceSource.ALEXA

    /**
     * Loading and detail visibility for the Alexa and Google sections. They are set with value, so
     * writers must be on the main thread.
     */
    private val _viewStyleLoadingAlexa = MutableLiveData<EnumViewStyle>()
    private val _viewStyleDetailAlexa = MutableLiveData<EnumViewStyle>()
    private val _viewStyleGVA = MutableLiveData<EnumViewStyle>()
    private val _viewStyleLoadingGVA = MutableLiveData<EnumViewStyle>()
    private val _viewStyleDetailGVA = MutableLiveData<EnumViewStyle>()
    /**
     * Final setup outcome. Alexa paths write it with postValue, so they may run off the main
     * thread; the Google path uses value.
     */
    private val _vaResult = MutableLiveData<EnumViewStyle>()

    val viewStyleLoadingAlexa: LiveData<EnumViewStyle>
        get() = _viewStyleLoadingAlexa
    val viewStyleDetailAlexa: LiveData<EnumViewStyle>
        get() = _viewStyleDetailAlexa
    val viewStyleGVA: LiveData<EnumViewStyle>
        get() = _viewStyleGVA

    val viewStyleLoadingGVA: LiveData<EnumViewStyle>
        get() = _viewStyleLoadingGVA
    val viewStyleDetailGVA: LiveData<EnumViewStyle>
        get() = _viewStyleDetailGVA

    val vaResult:LiveData<EnumViewStyle>
        get() = _vaResult

    var activity: FragmentActivity? = null

    /**
     * query voice config info from current device
     */
    fun initVoice() {
        // Only fields the device object already holds are copied. A missing response leaves the
        // matching LiveData at its previous value. The language is shown as language text, then
        // the countries in parentheses, with no space between.
        device?.voiceLanguageResponseExt?.voiceLanguageResponse?.locale?.let {
            val voiceLanguage = VoiceLanguage(it)
            _voiceLanguage.value = voiceLanguage.language + "(" + voiceLanguage.countries + ")"
        }

        device?.startVoiceToneResponseExt?.let {
            // The raw status number from the device is mapped through
            // EnumVoiceToneStatus.fromValue.
            _startToneConfig.value = EnumVoiceToneStatus.fromValue(it.voiceToneResponse.status)
        }

        device?.endVoiceToneResponseExt?.let {
            _endToneConfig.value = EnumVoiceToneStatus.fromValue(it.voiceToneResponse.status)
        }
    }

    /**
     * Receives voice config responses triggered by the refresh* methods. Each callback hops to
     * DISPATCHER_FAST_MAIN before touching LiveData, since device callbacks need not arrive on
     * that thread.
     */
    private val oneDeviceListener = object : IOneDeviceListener {
        override fun onGetVoiceLanguage(rsp: GetVoiceLanguageResponse) {
            Logger.d(TAG, "onGetVoiceLanguage:" + rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                applyVoiceLanguage(rsp, viewModel = this@VAViewModel)
            }
        }

        override fun onGetVoiceRequestStartTone(rsp: GetVoiceToneResponse) {
            Logger.d(TAG, "onGetVoiceRequestStartTone:" + rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                applyStartVoiceTone(viewModel = this@VAViewModel, rsp = rsp)
            }
        }

        override fun onGetVoiceRequestEndTone(rsp: GetVoiceToneResponse) {
            Logger.d(TAG, "onGetVoiceRequestEndTone:" + rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                applyEndVoiceTone(viewModel = this@VAViewModel, rsp = rsp)
            }
        }
    }

    /**
     * Registered on requestContext, it receives the outcome of AuthorizationManager.authorize
     * started in doLWAAuthorize. Success forwards the code, client id and redirect URI to the
     * device; error and cancel map to vaResult.
     */
    private var authorizeListener = object : AuthorizeListener() {
        override fun onSuccess(result: AuthorizeResult?) {
            val authCode = result?.authorizationCode
            val clientId = result?.clientId
            val redirectUrl = result?.redirectURI
            // the authorization code is a secret, so only its presence is logged
            val authCodeLog = if (authCode.isNullOrEmpty()) authCode else "***"
            Logger.d(TAG, "authorizeListener：success:$authCodeLog,$clientId,$redirectUrl")
            // setLWAAuthCode drops an LWAInfo that reports itself empty, so a success with missing
            // fields only produces a log line.
            setLWAAuthCode(LWAInfo(authCode, clientId, redirectUrl))
        }

        override fun onError(error: AuthError?) {
            Logger.d(TAG, "authorizeListener：onError:" + error?.message)
            setupAlexaFail()
        }

        override fun onCancel(cancellation: AuthCancellation?) {
            Logger.d(TAG, "authorizeListener：onCancel:" + cancellation?.description)
            cancelSetupAlexa()
        }
    }

    /**
     * Returns false both when no device is set and when the timed check yields null, so a timeout
     * reads as disabled.
     */
    suspend fun checkGoogleCastEnable(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            val device = device ?: return@withContext false
            device.getC4aPermissionStatusWithTimeout(TAG) ?: false
        }
    }

    /**
     * Same convention as checkGoogleCastEnable: no device or a null result counts as a failed
     * logout.
     */
    suspend fun googleLogoutWithTimeout(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            val device = device ?: return@withContext false
            device.requestGoogleLogoutWithTimeout(TAG) ?: false
        }
    }


    /**
     * The optional delay runs in the caller's context. The loading flags are then set with value,
     * so this must be called on the main thread. The check itself runs in a separate coroutine, so
     * this returns before the result is known.
     */
    suspend fun getGVAStatus() {

        // wait a moment before querying after a new GVA setup
        if (isNewSetupGVA) {
            delay(1000)
        }

        _viewStyleLoadingGVA.value = EnumViewStyle.SHOW
        _viewStyleDetailGVA.value = EnumViewStyle.HIDE
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val gvaIsEnable = checkGoogleCastEnable()
            Logger.d(TAG, "getGVAStatus() >>> check result[$gvaIsEnable]")

            _viewStyleLoadingGVA.value = EnumViewStyle.HIDE
            // Enabled: the detail is shown. Only a new setup yields a final result: BOTH_VA_ENABLE
            // for the combined option, ONLY_GVA_ENABLE for Google only.
            if (gvaIsEnable) {
                _viewStyleDetailGVA.value = EnumViewStyle.SHOW
                if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value) {
                    if (isNewSetupGVA) {
                        //显示给用户的是两个都成功
                        _vaResult.value = EnumViewStyle.BOTH_VA_ENABLE
                        //Firebase纪录的是GVA enable
                        CoulsonFirebaseManager.recordVaSetupResultValue(EventUtils.Dimension.EnumVaSetupOption.GVA.value,true)
                    }
                } else if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.GVA.value) {
                    if (isNewSetupGVA) {
                        _vaResult.value = EnumViewStyle.ONLY_GVA_ENABLE
                        CoulsonFirebaseManager.recordVaSetupResultValue(EventUtils.Dimension.EnumVaSetupOption.GVA.value,true)
                    }
                }
            } else {
                // Disabled: a new setup records a failure. The setup entry is offered in its OOBE
                // style for the combined option and its normal style for Google only.
                _viewStyleDetailGVA.value = EnumViewStyle.HIDE
                if (isNewSetupGVA) {
                    CoulsonFirebaseManager.recordVaSetupResultValue(EventUtils.Dimension.EnumVaSetupOption.GVA.value,false)
                }

                if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value) {
                    _viewStyleGVA.value = EnumViewStyle.GVA_OOBE_SETUP
                } else if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.GVA.value) {
                    _viewStyleGVA.value = EnumViewStyle.GVA_NORMAL_SETUP
                }

            }
        }
    }

    /**
     * Must be called before the refresh* methods for their responses to reach the LiveData; pair
     * it with unregisterDeviceListenerForAlexa.
     */
    fun registerDeviceListenerForAlexa() {
        device?.registerDeviceListener(oneDeviceListener)
    }

    fun unregisterDeviceListenerForAlexa() {
        device?.unregisterDeviceListener(oneDeviceListener)
    }

    /**
     * When a context already exists it is rebuilt if the activity changed. onResume lets the LWA
     * SDK deliver a pending authorization result after the user returns from the browser. Status
     * is then polled.
     */
    fun getAlexaStatus() {
        if (requestContext != null) registerAuthorizeListener()
        requestContext?.onResume()
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            _viewStyleLoadingAlexa.value = EnumViewStyle.SHOW
            _viewStyleDetailAlexa.value = EnumViewStyle.HIDE

            // After returning from the Amazon page the device is given a second before polling
            // starts.
            if (hasOpenedAmazonWeb) {
                Logger.d(TAG, "getAlexaStatus delay 1s")
                delay(1000)
            }
            val lwaSate = loopGetLWAState()

            _viewStyleLoadingAlexa.value = EnumViewStyle.HIDE

            // Null means twelve polls passed without a successful LOGGED or NOT_LOGIN answer.
            if (lwaSate == null) {
                Logger.d(TAG, "getAlexaStatus setupAlexaFail")
                setupAlexaFail()
                return@launch
            }
            val loggedState = EnumLWAStatus.LOGGED.value
            val unLoggedState = EnumLWAStatus.NOT_LOGIN.value

            // Logged in: this counts as a setup success only if the login page was opened earlier;
            // otherwise it is a plain status display.
            if (lwaSate.state != null && lwaSate.state == loggedState) {
                _viewStyleDetailAlexa.value = EnumViewStyle.SHOW
                if (hasOpenedAmazonWeb) {
                    //return back app already
                    Logger.d(TAG, "getAlexaStatus setupAlexaSuccess after login amzone")
                    setupAlexaSuccess()
                } else {
                    Logger.d(TAG, "getAlexaStatus already setup success before,just query lwa ")
                }
                return@launch
            } else if (lwaSate.state != null && lwaSate.state == unLoggedState) {
                if (!hasOpenedAmazonWeb) {
                    hasOpenedAmazonWeb = true
                    //first-time,open page  to login amazon
                    Logger.d(TAG, "getAlexaStatus first open amazon login")
                    doLWAAuthorize(lwaSate)
                } else {
                    Logger.d(TAG, "getAlexaStatus retur to app without amazon login")
                    //return back app without amazon account
                    setupAlexaFail()
                }
                return@launch
            }

        }
    }


    /**
     * start alexa setup
     */
    private fun doLWAAuthorize(lwaSate: LwaStateResponse?) {
        // Scope data for alexa:all carries the device serial number and product id taken from the
        // LWA state meta. JSONObject.put with a null value removes the name, so a missing meta
        // field leaves that key out.
        CoulsonFirebaseManager.recordNewSetup(EventUtils.Dimension.EnumVaSetupOption.ALEXA.value)

        val scopeData = JSONObject()
        val productInstanceAttributes = JSONObject()
        try {
            var dsnString: String? = lwaSate?.meta?.serialNumber
            productInstanceAttributes.put("deviceSerialNumber", dsnString)
            scopeData.put("productInstanceAttributes", productInstanceAttributes)
            var productIdString: String? = lwaSate?.meta?.productId
            scopeData.put("productID", productIdString)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

        Logger.d(TAG, "doLWAAuthorize start: lwaSate: $lwaSate scopeData:$scopeData")
        // Ensures requestContext exists and is bound to the current activity before the builder
        // uses it.
        registerAuthorizeListener()
        try {
            val request = AuthorizeRequest.Builder(requestContext)
                .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                .addScopes(ScopeFactory.scopeNamed("alexa:voice_service:pre_auth"),
                    ScopeFactory.scopeNamed("alexa:all", scopeData))
                .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                .withProofKeyParameters(lwaSate?.meta?.codeChallenge, "S256")
                .build()

            AuthorizationManager.authorize(request)
        } catch (e: Exception) {
            Logger.d(TAG, "doLWAAuthorize error:" + e)
            e.printStackTrace()
            setupAlexaFail()
        }
    }


    /**
     * Config operate
     */

    fun refreshVoiceLanguageConfig() {
        // Fire-and-forget requests; answers arrive through oneDeviceListener only while it is
        // registered.
        device?.getVoiceLanguage(defaultSource)
    }

    fun refreshStartToneConfig() {
        device?.getVoiceRequestStartTone(defaultSource)
    }

    fun refreshEndToneConfig() {
        device?.getVoiceRequestEndTone(defaultSource)
    }


    /**
     * The LiveData is updated right after sending, without waiting for the device to confirm, and
     * with value, so main thread only.
     */
    fun setStartToneConfig(config: EnumVoiceToneStatus) {
        device?.setVoiceRequestStartTone(
            SetVoiceToneRequest(
                defaultSource.value,
                config.value
            )
        )

        _startToneConfig.value = config
    }

    /**
     * Toggles the current value. Null or any other status becomes ENABLE; for example, before
     * initVoice has run, the first switch enables the tone.
     */
    fun switchStartToneConfig() {
        setStartToneConfig(when (_startToneConfig.value) {
            EnumVoiceToneStatus.DISABLE -> {
                EnumVoiceToneStatus.ENABLE
            }
            EnumVoiceToneStatus.ENABLE -> {
                EnumVoiceToneStatus.DISABLE
            }
            else -> {
                EnumVoiceToneStatus.ENABLE
            }
        })

    }

    fun setEndToneConfig(config: EnumVoiceToneStatus) {
        device?.setVoiceRequestEndTone(
            SetVoiceToneRequest(
                defaultSource.value,
                config.value
            )
        )
        _endToneConfig.value = config
    }

    fun switchEndToneConfig() {
        // Same toggle as switchStartToneConfig: DISABLE and unknown become ENABLE, ENABLE becomes
        // DISABLE.
        setEndToneConfig(when (_endToneConfig.value) {
            EnumVoiceToneStatus.DISABLE -> {
                EnumVoiceToneStatus.ENABLE
            }
            EnumVoiceToneStatus.ENABLE -> {
                EnumVoiceToneStatus.DISABLE
            }
            else -> {
                EnumVoiceToneStatus.ENABLE
            }
        })
    }

    /**
     * No device, or a null result from the timed logout, returns false.
     */
    suspend fun alexaLwaLogoutWithTimeout(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            val device = device
            if (device == null) return@withContext false
            device.alexaLwaLogoutWithTimeout(TAG) ?: false
        }
    }

    /**
     * Up to 12 attempts. A 2 s delay follows every miss, including the last, so a device that
     * never reports a usable state is given up after 24 s of delays plus response times.
     * Unsuccessful responses and states other than LOGGED or NOT_LOGIN both count as misses.
     */
    private suspend fun loopGetLWAState(): LwaStateResponse? {
        val maxTimes = 12
        repeat(maxTimes) { index ->
            val lwaSate = getLWAState()
            Logger.d(TAG, "loopGetLWAState:" + lwaSate + " times index : " + index)
            if (lwaSate.success()) {
                if (lwaSate.state == EnumLWAStatus.NOT_LOGIN.value) {
                    return lwaSate
                } else if (lwaSate.state == EnumLWAStatus.LOGGED.value) {
                    return lwaSate
                }
            }
            delay(2000)
        }
        return null
    }


    /**
     * Obtain the current LWA login status
     * EnumLWAStatus
     */
    suspend fun getLWAState(): LwaStateResponse = suspendCancellableCoroutine { continuation ->
        val listener = object : IOneDeviceListener {
            // One-shot listener: it unregisters itself before resuming so later LWA state events
            // do not resume the continuation a second time.
            override fun onGetLWAState(rsp: LwaStateResponse) {
                device?.unregisterDeviceListener(this)
                continuation.resume(rsp)
                Logger.d(TAG, "getLWAState：response:$rsp")
            }
        }
        // Cancelling the waiting coroutine, for example when viewModelScope is cleared, removes
        // the listener.
        continuation.invokeOnCancellation {
            device?.unregisterDeviceListener(listener)
        }
        // The listener is registered before the request is sent so an immediate response is not
        // missed.
        device?.registerDeviceListener(listener)
        device?.getLWAState()
    }

    /**
     * Creates the request context bound to the activity set at that moment, and creates a new one
     * when the activity has changed since then.
     */
    fun registerAuthorizeListener() {
        // Compared by identity. A new activity instance, for example after recreation, gets a
        // fresh context carrying the same authorizeListener.
        if (requestContext == null || requestContextActivity !== activity) {
            requestContextActivity = activity
            requestContext = RequestContext.create(activity)
            requestContext?.registerListener(authorizeListener)
        }
    }

    /**
     * Created lazily by registerAuthorizeListener and tied to requestContextActivity.
     */
    private var requestContext: RequestContext? = null

    private var requestContextActivity: FragmentActivity? = null


    /**
     * notify alexa success
     */
    private fun setupAlexaSuccess() {
        // postValue, because this may run from the LWA callback thread. Only the combined and
        // Alexa-only options produce a result.
        if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value) {
            _vaResult.postValue(EnumViewStyle.CONCURRENT_ALEXA_SUCCESS)
            Logger.d(TAG,"CONCURRENT_ALEXA_SUCCESS")
        } else if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.ALEXA.value) {
            _vaResult.postValue(EnumViewStyle.ALEXA_SUCCESS)
            Logger.d(TAG,"ALEXA_SUCCESS")
        }
    }

    /**
     * notify alexa fail
     */
    private fun setupAlexaFail() {
        // Reached from polling timeouts, returning without login, authorization errors and request
        // build failures.
        if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value) {
            Logger.d(TAG,"CONCURRENT_ALEXA_FAIL")
            _vaResult.postValue(EnumViewStyle.CONCURRENT_ALEXA_FAIL)
        } else if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.ALEXA.value) {
            _vaResult.postValue(EnumViewStyle.ALEXA_FAIL)
            Logger.d(TAG,"ALEXA_FAIL")
        }
    }

    /**
     * notify alexa cancel
     */
    private fun cancelSetupAlexa() {
        // Called only from the authorization cancel callback.
        if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.GVA_ALEXA.value) {
            _vaResult.postValue(EnumViewStyle.CONCURRENT_ALEXA_CANCEL)
            Logger.d(TAG,"CONCURRENT_ALEXA_CANCEL")
        } else if (vaSetupOption == EventUtils.Dimension.EnumVaSetupOption.ALEXA.value) {
            _vaResult.postValue(EnumViewStyle.ALEXA_CANCEL)
            Logger.d(TAG,"ALEXA_CANCEL")
        }
    }


    /**
     * Send lwa authorization code
     *
     * @param lwaInfo
     */
    private fun setLWAAuthCode(lwaInfo: LWAInfo) {
        // An empty LWAInfo is logged and dropped; no result is posted to vaResult for it.
        if (lwaInfo.isEmpty()) {
            Logger.d(TAG, "setLWAAuthCode：fail:$lwaInfo")
            return
        }


        // The device's reply is only logged; the success shown to the user comes from the next
        // getAlexaStatus poll.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val result = setLWAAuthCodeSuspend(lwaInfo)
            Logger.d(TAG, "setLWAAuthCode：response:$result")
        }
    }

    suspend fun setLWAAuthCodeSuspend(lwaInfo: LWAInfo): BasicResponse =
        suspendCancellableCoroutine<BasicResponse> { continuation ->
            val listener = object : IOneDeviceListener {
                // Same one-shot pattern as getLWAState: it unregisters itself, then resumes with
                // the device's reply.
                override fun onSetLWAAuthCode(rsp: BasicResponse) {
                    device?.unregisterDeviceListener(this)
                    continuation.resume(rsp)
                }
            }

            // Cancellation removes the listener so it does not outlive the waiting coroutine.
            continuation.invokeOnCancellation {
                device?.unregisterDeviceListener(listener)
            }

            // Registered before sending so the reply cannot arrive unobserved.
            device?.registerDeviceListener(listener)
            device?.setLWAAuthCode(lwaInfo)
        }


}
