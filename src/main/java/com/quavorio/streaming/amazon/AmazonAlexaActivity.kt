/*
 * Shows the Alexa settings screen for one speaker, found through the UUID that portal() puts in
 * the launch intent. If that UUID is missing or unknown, the activity finishes before any layout
 * is inflated. After the view model is built, syncDeviceStatus asks whether the device supports
 * LWA, picks the matching login/logout strategy and keeps it in businessHandler, which
 * onLogoutClick relies on later. The three LiveData fields reach the layout through the binding's
 * activity variable: viewStyle wraps each suspend call in a loading state, and detailVisible
 * reflects the login state. Login results that arrive later over EventBus either reveal the
 * details or reopen the setup dialog.
 */
package com.quavorio.streaming.amazon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityStreamingAmazonAlexaBinding
import com.quavorio.bean.CommonEvent
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.portalUrl
import com.quavorio.streaming.EnumViewStyle
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.model.DataFragInfo
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.menu_settings.AlexaLoginWebViewFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AmazonAlexaActivity : AppCompatActivity() {

    private val _device = MutableLiveData<OneDevice>()
    val device: LiveData<OneDevice> get() = _device

    private val _viewStyle = MutableLiveData<EnumViewStyle>()
    val viewStyle: LiveData<EnumViewStyle> get() = _viewStyle

    private val _detailVisible = MutableLiveData<Boolean>()
    val detailVisible: LiveData<Boolean> get() = _detailVisible

    private var viewModel: AmazonAlexaViewModel? = null
    private var businessHandler: IBusinessHandler? = null
    private var setupDialog: AmazonAlexaSetupDialog? = null

    /**
     * Callbacks from the setup dialog. Close ends this whole screen. Continue pushes the Alexa
     * login web view into webview_container, giving the fragment the device's item and the same
     * container id as its frame.
     */
    private val setupDialogListener = object : IAmazonAlexaSetupDialogListener {
        override fun onCloseBtnClick(device: OneDevice) {
            finish()
        }

        override fun onContinueBtnClick(device: OneDevice) {
            val fragment = AlexaLoginWebViewFragment()
            val dataFragInfo = DataFragInfo().apply {
                deviceItem = device.wifiDevice?.deviceItem
                frameId = R.id.webview_container
            }
            fragment.dataInfo = dataFragInfo

            FragTabUtils.addFrag(
                this@AmazonAlexaActivity,
                R.id.webview_container,
                fragment,
                true
            )
        }
    }

    /**
     * The device must resolve before anything else happens. When it does not, finish() and return
     * skip EventBus registration and view-model creation, which is why onDestroy checks
     * registration before unregistering.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.decorateHarmanWindow(this)

        val device = parseBundle() ?: run {
            finish()
            return
        }

        val binding = ActivityStreamingAmazonAlexaBinding.inflate(layoutInflater)
        binding.apply {
            activity = this@AmazonAlexaActivity
            lifecycleOwner = this@AmazonAlexaActivity
        }
        fitSystemBar()
        setContentView(binding.root)

        // The isRegistered check guards against registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Order matters: bindingData assigns viewModel, and the coroutine started by
        // syncDeviceStatus reads it.
        bindingData(device)
        syncDeviceStatus(device)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Dismissing here keeps an open setup dialog from outliving the activity window.
        setupDialog?.dismiss()
    }

    /**
     * Returns null and logs the reason when the extra is null, empty or whitespace-only, or when
     * DeviceStore has no device with that UUID.
     */
    private fun parseBundle(): OneDevice? {
        val uuid = intent.getStringExtra(BUNDLE_UUID)
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "parseBundle() >>> missing uuid")
            return null
        }

        val device = DeviceStore.findOne(uuid)
        if (device == null) {
            Logger.e(TAG, "parseBundle() >>> can't find one device based on uuid:$uuid")
            return null
        }

        return device
    }

    private fun bindingData(device: OneDevice) {
        val factory = AmazonAlexaViewModelFactory(device)
        viewModel = ViewModelProvider(this, factory).get(AmazonAlexaViewModel::class.java)
        // Storing the device lets onEventMessage reopen the setup dialog later without another
        // lookup.
        _device.value = device
    }

    private fun syncDeviceStatus(device: OneDevice) {
        _viewStyle.value = EnumViewStyle.LOADING
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val viewModel = this@AmazonAlexaActivity.viewModel ?: run {
                Logger.e(TAG, "syncDeviceStatus() >>> missing view model")
                return@launch
            }
            val isLwaSupport = viewModel.checkLwaSupport()
            Logger.i(TAG, "syncDeviceStatus() >>> lwa support[$isLwaSupport]")

            // For example, if checkLwaSupport returns true, isLogin goes to checkLwaLogin and a
            // later logout goes to lwaLogout; if it returns false, the CBL pair is used instead.
            // Until this assignment runs, businessHandler is null.
            val handler = if (isLwaSupport) LWAHandler else CBLHandler
            this@AmazonAlexaActivity.businessHandler = handler

            val isLogin = handler.isLogin(viewModel)
            Logger.i(TAG, "syncDeviceStatus() >>> login[$isLogin]")
            _detailVisible.value = isLogin

            // When not logged in, the details stay hidden and the setup dialog asks the user to
            // sign in.
            if (!isLogin) {
                showSetupDialog(device)
            }

            _viewStyle.value = EnumViewStyle.NORMAL
        }
    }

    /**
     * Dismissing any previous dialog first keeps at most one setup dialog on screen, for example
     * when a failed-login event arrives while one is already open.
     */
    private fun showSetupDialog(device: OneDevice) {
        setupDialog?.dismiss()
        setupDialog = AmazonAlexaSetupDialog(this, device, setupDialogListener).apply { show() }
    }

    fun onBackBtnClick() {
        finish()
    }

    /**
     * Each of these link handlers passes portalUrl the configured address together with a fixed
     * fallback address.
     */
    fun onMusicStreamingWithAlexaCastClick() {
        portalUrl(
            AppConfigurationUtils.getMusicStreamingWithAlexaCastUrl(),
            DEFAULT_MUSIC_STREAMING_WITH_ALEXA_CAST_URL
        )
    }

    fun onMultiRoomMusicClick() {
        portalUrl(
            AppConfigurationUtils.getMultiRoomMusicUrl(),
            DEFAULT_MULTI_ROOM_MUSIC_URL
        )
    }

    fun onSetupAPreferredSpeakerClick() {
        portalUrl(
            AppConfigurationUtils.getSetupPreferredSpeakerUrl(),
            DEFAULT_SETUP_PREFERRED_SPEAKER_URL
        )
    }

    /**
     * startActivity returns Unit, so let only yields null when the Alexa app has no launch intent.
     * Only in that case does the elvis branch open the store link instead.
     */
    fun onGoToAmazonAlexaAppClick() {
        packageManager.getLaunchIntentForPackage("com.amazon.dee.app")
            ?.let { startActivity(it) }
            ?: portalUrl(
                AppConfigurationUtils.getGPAmazonAlexaUrl(),
                DEFAULT_ALEXA_URL
            )
    }

    /**
     * Shows loading while the logout runs, and finishes the screen only when the handler reports
     * true. A missing viewModel, a null businessHandler (the null-safe call is then not true) or a
     * false result all return the view to NORMAL.
     */
    fun onLogoutClick() {
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            _viewStyle.value = EnumViewStyle.LOADING
            val viewModel: AmazonAlexaViewModel = viewModel ?: run {
                _viewStyle.value = EnumViewStyle.NORMAL
                return@launch
            }
            if (businessHandler?.logout(viewModel) == true) {
                finish()
            } else {
                _viewStyle.value = EnumViewStyle.NORMAL
            }
        }
    }

    /**
     * Delivered on the main thread, so the LiveData values can be set directly. Only
     * "amazon_login" is handled: a value of 1 reveals the details, and any other value, including
     * null, reopens the setup dialog for the stored device if one is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: CommonEvent?) {
        Logger.d(TAG, "onEventMessage() >>> eventName[${event?.name}] eventValue[${event?.value}]")
        when (event?.name) {
            "amazon_login" -> {
                val loginValue = event?.value
                Logger.i(TAG, "onEventMessage() >>> EVENT_AMAZON_LOGIN. loginValue[$loginValue]")
                if (1 == loginValue) {
                    _detailVisible.value = true
                } else {
                    _device.value?.let { showSetupDialog(it) }
                }
            }
        }
    }

    /**
     * Strategy for the two login schemes. Both suspend calls report their result as a Boolean,
     * which the activity uses to toggle the details or finish.
     */
    private interface IBusinessHandler {
        suspend fun isLogin(viewModel: AmazonAlexaViewModel): Boolean
        suspend fun logout(viewModel: AmazonAlexaViewModel): Boolean
    }

    private object LWAHandler : IBusinessHandler {
        override suspend fun isLogin(viewModel: AmazonAlexaViewModel): Boolean =
            viewModel.checkLwaLogin()

        override suspend fun logout(viewModel: AmazonAlexaViewModel): Boolean =
            viewModel.lwaLogout()
    }

    private object CBLHandler : IBusinessHandler {
        override suspend fun isLogin(viewModel: AmazonAlexaViewModel): Boolean =
            viewModel.checkCblLogin()

        override suspend fun logout(viewModel: AmazonAlexaViewModel): Boolean =
            viewModel.cblLogout()
    }

    companion object {
        private const val TAG = "AmazonAlexaActivity"

        /**
         * Intent extra key shared by portal(), which writes it, and parseBundle(), which reads it.
         */
        private const val BUNDLE_UUID = "Bundle_UUID"

        private const val DEFAULT_ALEXA_URL =
            "https://play.google.com/store/apps/details?id=com.amazon.dee.app"
        private const val DEFAULT_MULTI_ROOM_MUSIC_URL =
            "https://www.amazon.com/gp/help/customer/display.html?nodeId=GZ5U38E9GGBBWEM8"
        private const val DEFAULT_MUSIC_STREAMING_WITH_ALEXA_CAST_URL =
            "https://music.amazon.com/help?nodeId=G202196760"
        private const val DEFAULT_SETUP_PREFERRED_SPEAKER_URL =
            "https://www.amazon.com/gp/help/customer/display.html?nodeId=GKLJNKYFKRRT3FEQ"

        /**
         * Returns false without starting anything when the context or the device is null. Returns
         * true once the start request has been made.
         */
        fun portal(context: Context?, device: OneDevice?): Boolean {
            context ?: return false
            device ?: return false
            val intent = Intent(context, AmazonAlexaActivity::class.java)
            intent.putExtra(BUNDLE_UUID, device.uuid)
            context.startActivity(intent)
            return true
        }
    }
}
