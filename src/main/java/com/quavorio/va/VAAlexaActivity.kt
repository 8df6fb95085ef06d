/*
 * Links one device to a voice-assistant account and shows its voice settings. The device is looked
 * up from the launching intent, and the screen then asks the device, through the view model, for
 * its login state. The first not-logged-in reply triggers an authorization-code request through
 * the Amazon authorization SDK, and a successful code is sent back to the device. Polling then
 * runs again on resume until the device reports it is logged in, which swaps the loading view for
 * the detail view. LiveData fields mirror view-model state for the data-binding layout, and every
 * failure path finishes with RESULT_CODE.
 */
package com.quavorio.va

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.ProfileScope
import com.amazon.identity.auth.device.api.authorization.ScopeFactory
import com.amazon.identity.auth.device.api.workflow.RequestContext
import com.quavorio.bar.app.databinding.ActivityVaAlexaBinding
import com.quavorio.command.one.bean.EnumLWAStatus
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.portalUrl
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.quavorio.widget.CollapsingToolBar
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.UIUtils
import com.galsaza.view.dlg.AlexaLogoutDialog
import com.galsaza.view.oobe.SetupGVANormalDialogFragment
import com.galsaza.view.oobe.SetupGVAOOBEDialogFragment
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView
import com.galsaza.view.pagesdevcenter.devicesetting.calibration.ChromecastBuiltInAvailableDlgView
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class VAAlexaActivity : AppCompatActivity() {
    private var viewModel: VAAlexaViewModel? = null

    private val _viewStyle = MutableLiveData<EnumViewStyle>()
    val viewStyle: LiveData<EnumViewStyle> = _viewStyle

    /**
     * Shown while the device's login state is being polled and hidden once the device reports it
     * is logged in; it is always set opposite to viewStyleDetail.
     */
    private val _viewStyleLoading = MutableLiveData<EnumViewStyle>()
    val viewStyleLoading: LiveData<EnumViewStyle> = _viewStyleLoading

    private val _viewStyleDetail = MutableLiveData<EnumViewStyle>()
    val viewStyleDetail: LiveData<EnumViewStyle> = _viewStyleDetail

    /**
     * Mirrors the view model's start-tone config as a plain boolean for the layout; it is filled
     * by the observer registered in refreshToneConfig.
     */
    private val _startToneConfig = MutableLiveData<Boolean>()
    val startToneConfig: LiveData<Boolean> = _startToneConfig

    private val _endToneConfig = MutableLiveData<Boolean>()
    val endToneConfig: LiveData<Boolean> = _endToneConfig

    private val _voiceLanguage = MutableLiveData<String>()
    val voiceLanguage: LiveData<String> = _voiceLanguage

    private var logoutDialog: AlexaLogoutDialog? = null
    private var setupGoogleAssistantDialogFragment: SetupGVAOOBEDialogFragment? = null
    private var setupChromecastDialogFragment: SetupGVANormalDialogFragment? = null
    private var availableView: ChromecastBuiltInAvailableDlgView? = null

    /**
     * Ensures only one authorization code is forwarded to the device; setupLWAState clears it
     * again only when the device rejects the code.
     */
    private var hasAuthorizeResult = AtomicBoolean(false)
    /**
     * While false, each onResume polls the device's login state; getLWAState sets it true on the
     * logged-in reply, so later resumes no longer poll.
     */
    private var setupLwaState: Boolean? = false
    private var serialNumber: String = ""
    private var productID: String = ""

    /**
     * Created in doInitLWAFlow and forwarded onResume, which lets the SDK deliver the
     * authorization result when the user returns from the sign-in page.
     */
    var requestContext: RequestContext? = null
    /**
     * Holds the first not-logged-in reply, whose meta supplies the serial number, product id and
     * code challenge for the request. Once it is set, further not-logged-in replies start no new
     * authorization.
     */
    private var lwaSate: LwaStateResponse? = null
    /**
     * Counts polls since the last reset; getLWAState resets it on the first not-logged-in reply
     * and on the logged-in reply.
     */
    private var getLWAStateCount = 0

    companion object {
        private const val BUNDLE_UUID = "Bundle_UUID"
        private const val TAG = "VAAlexaActivity"
        const val RESULT_CODE = 22
        const val MAX_RETRY = 6

        /**
         * Starts the screen without a result callback and returns false, launching nothing, when
         * either argument is null.
         */
        fun portal(startActivity: Activity?, oneDevice: OneDevice?): Boolean {
            if (startActivity == null) return false
            if (oneDevice == null) return false

            val intent = Intent(startActivity, VAAlexaActivity::class.java)
            intent.putExtra(BUNDLE_UUID, oneDevice.uuid)

            startActivity.startActivity(intent)

            return true
        }

        /**
         * Launches through the caller's launcher so the caller receives RESULT_CODE; startActivity
         * is only checked for null, and the launcher builds the intent.
         */
        fun portalGVAAndAlexa(
            launcher: ActivityResultLauncher<Intent>, startActivity: Activity?,
            oneDevice: OneDevice?
        ): Boolean {
            if (startActivity == null) return false
            if (oneDevice == null) return false

            val intent = Intent(startActivity, VAAlexaActivity::class.java)
            intent.putExtra(BUNDLE_UUID, oneDevice.uuid)

            launcher.launch(intent)

            return true
        }

        /**
         * Same null checks and launcher-based start as portalGVAAndAlexa.
         */
        fun portalAlexa(
            launcher: ActivityResultLauncher<Intent>, startActivity: Activity?,
            oneDevice: OneDevice?
        ): Boolean {
            if (startActivity == null) return false
            if (oneDevice == null) return false

            val intent = Intent(startActivity, VAAlexaActivity::class.java)
            intent.putExtra(BUNDLE_UUID, oneDevice.uuid)

            launcher.launch(intent)

            return true
        }

        private const val music_streaming_with_alexacast =
            "https://music.amazon.com/help?nodeId=G202196760"
        private const val multiroom_music_alexa =
            "https://www.amazon.com/gp/help/customer/display.html?nodeId=GZ5U38E9GGBBWEM8"
        private const val voice_language =
            "https://alexa.amazon.com/spa/index.html#v2/devices-channel/control-panel/all"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)

        // A missing uuid or an unknown device ends the screen with RESULT_CODE before any layout
        // or view model exists.
        val oneDevice: OneDevice? = parseBundle()
        if (oneDevice == null) {
            setResult(RESULT_CODE)
            finish()

            return
        }

        val binding = ActivityVaAlexaBinding.inflate(layoutInflater)
        // The layout calls this activity's click methods and reads its LiveData fields;
        // lifecycleOwner is needed for those LiveData changes to reach the views.
        binding.activity = this
        binding.lifecycleOwner = this
        fitSystemBar()
        setContentView(binding.root)

        // This must run before refreshToneConfig: every view-model call there goes through ?., so
        // with no view model the observers and refreshes would be skipped silently.
        bindingData(oneDevice)

        binding.collapsingToolbar?.setExpanded(false)
        binding.collapsingToolbar?.setTitleText(
            SkinResourcesUtils.getString("jbl_Amazon_Alexa")
        )
        binding.collapsingToolbar?.setNavigationListener(object :
            CollapsingToolBar.NavigationListener {
            override fun onBack() {
                setResult(RESULT_CODE)
                finish()
            }

            override fun onNext() {
            }
        })

        doInitLWAFlow()
        refreshToneConfig()

    }

    fun onStartToneClick() {
        viewModel?.switchStartToneConfig()
    }

    fun onEndToneClick() {
        viewModel?.switchEndToneConfig()
    }

    private fun refreshToneConfig() {
        // Each observer is registered before its refresh call so the refreshed value is caught;
        // the values are copied into the activity's own LiveData, which the layout binds to.
        viewModel?.voiceLanguage?.observe(this, Observer {
            _voiceLanguage.value = it
        })
        viewModel?.refreshVoiceLanguageConfig()

        viewModel?.startToneConfig?.observe(this) {
            _startToneConfig.value = it.isEnable()
        }
        viewModel?.refreshStartToneConfig()

        viewModel?.endToneConfig?.observe(this) {
            _endToneConfig.value = it.isEnable()
        }
        viewModel?.refreshEndToneConfig()
    }

    override fun onResume() {
        super.onResume()
        // The wait is scheduled on lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        if (setupLwaState == false) {
            requestContext?.onResume()
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                delay(500)
                getLWAState()
            }
        }
    }

    private fun getLWAState() {
        // With MAX_RETRY = 6, six calls are counted (count goes 0 to 6); a seventh call sees 6 >=
        // 6 and closes the screen. Example: six logging replies 2 s apart, then a seventh poll,
        // finish the activity.
        if (getLWAStateCount >= MAX_RETRY) {
            navigateToPrevPage()
            return
        } else {
            getLWAStateCount++
        }

        // The loading view is shown on every poll. A null reply, a failed reply or an unmatched
        // state schedules no further poll, so the loading view stays shown.
        _viewStyleLoading.value = EnumViewStyle.SHOW
        _viewStyleDetail.value = EnumViewStyle.HIDE
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            var response = viewModel?.getLWAState()
            Logger.i(TAG, "getLWAState() " + response)

            if (response != null && true == response.success()) {
                when (response.state) {
                    EnumLWAStatus.NOT_LOGIN.value -> {
                        // Count is reset before authorizing so the polls that follow the sign-in
                        // get a fresh budget of MAX_RETRY.
                        if (lwaSate == null) {
                            lwaSate = response
                            getLWAStateCount = 0
                            doLWAAuthorize()
                        }
                    }

                    EnumLWAStatus.LOGGING.value -> {
                        // Each retry launches a new coroutine and counts against MAX_RETRY.
                        delay(2000)
                        getLWAState()
                    }

                    EnumLWAStatus.LOGGED.value -> {
                        getLWAStateCount = 0
                        this@VAAlexaActivity.setupLwaState = true
                        goAfterLoginSuccess()
                    }
                }
            }
        }
    }

    private fun doLWAAuthorize() {
        // Builds {"productInstanceAttributes":{"deviceSerialNumber":…},"productID":…} for the
        // scope that carries device data; org.json drops a key whose value is null.
        val scopeData = JSONObject()
        val productInstanceAttributes = JSONObject()

        try {
            val deviceSerialNumber: String? = lwaSate?.meta?.serialNumber
            productInstanceAttributes.put("deviceSerialNumber", deviceSerialNumber)
            scopeData.put("productInstanceAttributes", productInstanceAttributes)

            val productID: String? = lwaSate?.meta?.productId
            scopeData.put("productID", productID)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        LogsUtil.d(TAG, "doLWAAuthorize start: lwaSate: ${lwaSate} scopeData:${scopeData}")

        // Recreates and re-registers the context when none exists, so the listener still receives
        // the result.
        if (requestContext == null) {
            requestContext = RequestContext.create(this)
            requestContext?.registerListener(authorizeListener)
        }

        try {
            val authRequest: AuthorizeRequest =
                AuthorizeRequest.Builder(requestContext)
                    .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                    .addScopes(
                        ScopeFactory.scopeNamed("alexa:voice_service:pre_auth"),
                        ScopeFactory.scopeNamed("alexa:all", scopeData)
                    )
                    .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                    .withProofKeyParameters(lwaSate?.meta?.codeChallenge, "S256")
                    .build()

            AuthorizationManager.authorize(authRequest)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    // only call once.
    private fun doInitLWAFlow() {
        // Registering the listener here, in onCreate, means a result arriving on the first
        // onResume already has a receiver.
        requestContext = RequestContext.create(this)
        requestContext?.registerListener(authorizeListener)
    }

    private var authorizeListener: AuthorizeListener = object : AuthorizeListener() {

        /* Authorization was completed successfully. */
        override fun onSuccess(result: AuthorizeResult?) {
            // Only the first success is forwarded to the device. The flag is reset only when the
            // device does not accept the auth code.
            if (!hasAuthorizeResult.getAndSet(true)) {
                val authorizationCode = result?.authorizationCode
                val clientId = result?.clientId
                val redirectUri = result?.redirectURI

                Logger.i(TAG, "authorizeListener：success:$authorizationCode,$clientId,$redirectUri");
                setupLWAState(LWAInfo(authorizationCode, clientId, redirectUri))
            }
        }

        /* There was an error during the attempt to authorize the
        application. */
        override fun onError(ae: AuthError?) {
            // Both error and cancel end the screen with RESULT_CODE.
            Logger.i(TAG, "authorizeListener：onError:" + ae?.message);
            navigateToPrevPage()
        }

        /* Authorization was cancelled before it could be completed. */
        override fun onCancel(cause: AuthCancellation?) {
            Logger.i(TAG, "authorizeListener：onCancel:" + cause?.description);
            navigateToPrevPage()
        }
    }

    private fun setupLWAState(lwaInfo: LWAInfo?) {
        // Null or empty info is only logged, and nothing is sent to the device.
        if (lwaInfo == null || lwaInfo.isEmpty()) {
            Logger.i(TAG, "setupLWAState：fail:" + lwaInfo);
            return;
        }

        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val responseLWA = viewModel?.setLWAAuthCode(lwaInfo)
            Logger.i(TAG, "setLWAAuthCode：response:$responseLWA");
            // A null reply also counts as failure; clearing the flag lets a later authorization
            // success be forwarded again. On success nothing more happens here, and the polling in
            // getLWAState detects the logged-in state.
            if (true != responseLWA?.success()) {
                hasAuthorizeResult.set(false)
                navigateToPrevPage()
            }
        }

    }

    fun goAfterLoginSuccess() {
        // Posted to the fast main dispatcher so it can be called from any thread and update
        // LiveData through .value.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            _viewStyleLoading.value = EnumViewStyle.HIDE;
            _viewStyleDetail.value = EnumViewStyle.SHOW
        }
    }

    private fun navigateToPrevPage() {
        // Posted through lifecycleScope, so callers such as the SDK listener can use it from any
        // thread, and it is dropped if the activity is already destroyed.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            setResult(RESULT_CODE)
            finish()
        }
    }

    private fun showChromecastSetupDone() {
        // A dialog that is still showing is left alone. A stale one is dismissed and replaced, so
        // at most one instance is kept.
        if (availableView != null) {
            val isShowing = availableView?.isShowing()
            if (isShowing == true) {
                return
            } else {
                availableView?.dismissDialog()
                availableView = null
            }
        }
        availableView = ChromecastBuiltInAvailableDlgView(this, 2)
        availableView?.show()
    }

    private fun showGoogleSetupDialog() {
        // The fragment is created at most once; its close listener ends the screen with
        // RESULT_CODE.
        if (setupGoogleAssistantDialogFragment == null) {
            setupGoogleAssistantDialogFragment = SetupGVAOOBEDialogFragment()
            setupGoogleAssistantDialogFragment?.onCloseListener = object : SetupGVAOOBEDialogFragment.OnCloseListener {
                override fun onClose() {
                setResult(RESULT_CODE)
                finish()
            } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun parseBundle(): OneDevice? {
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        // Blank uuids are rejected as well as missing ones. An unknown uuid is logged and returns
        // null, and onCreate handles both cases the same way.
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return null
        }

        val oneDevice = DeviceStore.findOne(uuid)
        if (oneDevice == null) {
            Logger.e(TAG, "parseBundle() >>> can't find one device based on uuid:$uuid")
        }

        return oneDevice
    }

    private fun bindingData(oneDevice: OneDevice) {
        // The factory passes the device to the view model; adding it as a lifecycle observer lets
        // it follow this activity's lifecycle.
        viewModel = ViewModelProvider(
            this, VAAlexaViewModelFactory(oneDevice)
        ).get(VAAlexaViewModel::class.java)
        lifecycle.addObserver(viewModel!!)
    }

    fun clickLogout() {
        showLogoutLWADlg()
    }

    fun clickMusicStreamingWithAlexaCast() {
        // The configured URL and the matching companion constant are both passed to portalUrl.
        val url = AppConfigurationUtils.getMusicStreamingWithAlexaCastUrl()
        portalUrl(url, music_streaming_with_alexacast)
    }

    fun clickMultiRoomMusic() {
        val url = AppConfigurationUtils.getMultiroomMusicAlexaUrl()
        portalUrl(url, multiroom_music_alexa)
    }

    fun clickVoiceLanguage() {
        // Uses the literal address whenever the configuration returns null; the page is opened
        // through the given app package.
        val url =
            AppConfigurationUtils.getVoiceLanguageUrl() ?: "https://alexa.amazon.com/spa/index.html#v2/devices-channel/control-panel/all"
        UIUtils.openAppPage(this, "com.amazon.dee.app", url)
    }

    fun clickGoToAmazonAlexaApp() {
        UIUtils.openApp(this, "com.amazon.dee.app")
    }

    private fun showLogoutLWADlg() {
        // Returns early if a logout dialog is already showing; otherwise a new dialog replaces the
        // old reference.
        if (logoutDialog?.isShowing() == true) {
            Log.d(TAG, "showGoogleLogoutDlg: return")
            return
        }
        logoutDialog = AlexaLogoutDialog(this)
        logoutDialog!!.setDlgClickListener(
            object : DevBaseDlgView.IOnDlgBtnClickListener {
                override fun onConfirm(o: Any?) {
                    logoutLWA()
                }

                override fun onCancel() {

                }
            })
        logoutDialog!!.show()
    }

    private fun logoutLWA() {
        WAApplication.me.showProgDlg(this, true, "")

        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // The logout reply is only logged. The progress dialog is hidden and the screen
            // finished after the fixed 5000 ms wait, whatever the reply.
            val resp = viewModel?.alexaLwaLogoutWithTimeout()

            Logger.i(TAG, "logoutGoogle() >>> check result[" + resp + "]")

            delay(5000)
            WAApplication.me.showProgDlg(this@VAAlexaActivity, false, "")
            finishAfterTransition()
        }
    }
}
