/*
 * Builds a device's Wi-Fi streaming screen: which service entrances are visible and where each tap
 * leads. onCreate gets a OneDevice from parseAsOneDevice and finishes if there is none. Otherwise
 * it creates a WiFiStreamingViewModel for that device and writes the per-service visibility flags
 * into LiveData fields, which the data-bound layout reads through its activity variable. The
 * Google Cast and Alexa enable states come from the view model and are refreshed in each onResume.
 * The click handlers read the device back from _device and either open a URL through portalUrl or
 * hand the device to a setup helper.
 */
package com.quavorio.streaming

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.EventUtils.Dimension.EnumCoulsonEntry
import com.quavorio.bar.app.databinding.ActivityWifiStreamingDetailBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.deviceSupportAirPlay
import com.quavorio.discover.bean.deviceSupportAlexa
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.discover.bean.deviceSupportChromeCast
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.discover.bean.deviceSupportQobuz
import com.quavorio.discover.bean.deviceSupportRoonReady
import com.quavorio.discover.bean.deviceSupportSpotify
import com.quavorio.discover.bean.deviceSupportTidal
import com.quavorio.isCN
import com.quavorio.log.Logger
import com.quavorio.parseAsOneDevice
import com.quavorio.partylight.util.debounceClick
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.portalUrl
import com.quavorio.safeAddNonNullSources
import com.quavorio.streaming.amazon.AmazonAlexaActivity
import com.quavorio.streaming.google.GooglePortalHelper
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.utils.Utils
import com.quavorio.va.refactor.VAPortalHelper
import com.quavorio.widget.AppCompatBaseActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import kotlinx.coroutines.launch

class WiFiStreamingDetailActivity : AppCompatBaseActivity() {

    /**
     * Nullable because it is assigned only after a device is parsed, so onResume and onCreate use
     * safe calls on it.
     */
    private var viewModel: WiFiStreamingViewModel? = null

    /**
     * Set once in onCreate after the view model exists; displayVARelatedUi, the Google Cast
     * mediator, the click handlers and baseControlDevice all read it.
     */
    private val _device = MutableLiveData<OneDevice>()

    /**
     * False for CN devices; like any map result, it emits nothing until _device first gets a
     * value.
     */
    val displayVARelatedUi: LiveData<Boolean> = _device.map { !it.isCN }

    /**
     * Fed from three sources in bindingData, so its value is recomputed whenever any one of them
     * changes.
     */
    private val _googleCastEntranceVisible = MediatorLiveData<Boolean>()
    val googleCastEntranceVisible: LiveData<Boolean> get() = _googleCastEntranceVisible

    private val _alexaCastEnableVisible = MutableLiveData<Boolean>()
    val alexaCastEnableVisible: LiveData<Boolean> get() = _alexaCastEnableVisible

    /**
     * Inverse of the enable flag: when alexaEnabled is true, the enable entry is hidden (false)
     * and this forward entry shows (true).
     */
    val alexaCastForwardVisible: LiveData<Boolean> = alexaCastEnableVisible.map { !it }

    private val _qobuzEntranceVisible = MutableLiveData<Boolean>()
    val qobuzEntranceVisible: LiveData<Boolean> get() = _qobuzEntranceVisible

    private val _roonEntranceVisible = MutableLiveData<Boolean>()
    val roonEntranceVisible: LiveData<Boolean> get() = _roonEntranceVisible

    private val _spotifyEntranceVisible = MutableLiveData<Boolean>()
    val spotifyEntranceVisible: LiveData<Boolean> get() = _spotifyEntranceVisible

    private val _tidalEntranceVisible = MutableLiveData<Boolean>()
    val tidalEntranceVisible: LiveData<Boolean> get() = _tidalEntranceVisible

    private val _airPlayEntranceVisible = MutableLiveData<Boolean>()
    val airPlayEntranceVisible: LiveData<Boolean> get() = _airPlayEntranceVisible

    private val _qPlayEntranceVisible = MutableLiveData<Boolean>()
    val qPlayEntranceVisible: LiveData<Boolean> get() = _qPlayEntranceVisible

    private val _alexaEntranceVisible = MutableLiveData<Boolean>()
    val alexaEntranceVisible: LiveData<Boolean> get() = _alexaEntranceVisible

    /**
     * Status bar height published for the layout's top bar margin.
     */
    private val _topBarTopMargin = MutableLiveData<Int?>()
    val topBarTopMargin: LiveData<Int?> get() = _topBarTopMargin


    override val tag: String
        get() = "WiFiStreamingDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before parsing, so it already has a value even when onCreate finishes early.
        _topBarTopMargin.value = Utils.getStatusBarHeight(this)
        // With no device the activity finishes and returns at once, leaving viewModel null and no
        // layout inflated.
        val device = parseAsOneDevice() ?: run { finish(); return }
        // The factory receives the device, so the view model is tied to this one device for the
        // activity's lifetime.
        viewModel = ViewModelProvider(this, WiFiStreamingViewModelFactory(device)).get(WiFiStreamingViewModel::class.java)
        _device.value = device

        Logger.d(TAG, "onCreate() >>> " +
                "device[${device.uuid}] " +
                "pid[${device.pid}] " +
                "CN[${device.isCN}] " +
                "AirPlay[${device.deviceSupportAirPlay()}] " +
                "Roon[${device.deviceSupportRoonReady()}] " +
                "Spotify[${device.deviceSupportSpotify()}] " +
                "Qobuz[${device.deviceSupportQobuz()}] " +
                "Tidal[${device.deviceSupportTidal()}] " +
                "Alexa[${device.deviceSupportAlexa()}] " +
                "AlexaVA[${device.deviceSupportAlexaVA()}] " +
                "ChromeCast[${device.deviceSupportChromeCast()}] " +
                "GoogleVA[${device.deviceSupportGoogleVA()}]"
        )


        // Region rules: a CN device that supports Spotify and AirPlay shows AirPlay and QPlay but
        // hides Spotify, Qobuz, Tidal and Alexa. AirPlay and Roon depend only on device support.
        _airPlayEntranceVisible.value = device.deviceSupportAirPlay()
        _roonEntranceVisible.value = device.deviceSupportRoonReady()
        _spotifyEntranceVisible.value = !device.isCN && device.deviceSupportSpotify()
        _qobuzEntranceVisible.value = !device.isCN && device.deviceSupportQobuz()
        _tidalEntranceVisible.value = !device.isCN && device.deviceSupportTidal()
        // Either plain Alexa or Alexa VA support is enough for the entrance.
        _alexaEntranceVisible.value = !device.isCN && (device.deviceSupportAlexa() || device.deviceSupportAlexaVA())
        _qPlayEntranceVisible.value = device.isCN

        // Setting lifecycleOwner lets the layout's LiveData expressions update while the activity
        // is active.
        val binding = ActivityWifiStreamingDetailBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@WiFiStreamingDetailActivity
            activity = this@WiFiStreamingDetailActivity

            // The QPlay text is looked up through SkinResourcesUtils by this key string, not from
            // Android resources.
            tvQplayConnectContent.text = SkinResourcesUtils.getString("从QQ音乐App向音箱投放音乐")
            btnEnable.debounceClick{
                Logger.d(TAG, "btnEnable debounceClick")
                onGoogleCastEnableClick()
            }
        }

        fitSystemBar()
        setContentView(binding.root)

        // Runs only when the view model was created, which always holds once onCreate gets past
        // the device check.
        viewModel?.let(::bindingData)

    }

    private fun bindingData(viewModel: WiFiStreamingViewModel) {
        // Google Cast entrance shows only while Cast is not yet enabled on a Cast/Google VA capable device
        _googleCastEntranceVisible.safeAddNonNullSources(
            displayVARelatedUi,
            viewModel.googleCastEnabled,
            _device,
        ) { displayVARelatedUi, googleCastEnable, device ->
            Logger.d(TAG, "googleCastEntranceVisible >>> googleCastEnabled[${googleCastEnable}]")
            // A non-CN ChromeCast device whose googleCastEnabled is null or false shows the
            // entrance. Once the view model reports true, it is hidden. Null counts as not
            // enabled.
            _googleCastEntranceVisible.value =
                ((device?.deviceSupportGoogleVA() == true || device?.deviceSupportChromeCast() == true) &&
                        displayVARelatedUi == true &&
                        (googleCastEnable != true))
        }

        // Observed with this activity's lifecycle, so updates stop after it is destroyed.
        viewModel.alexaEnabled.observe(this) {
            _alexaCastEnableVisible.value = !it
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so coming back from the Cast or Alexa setup flows updates the
        // visibility flags.
        viewModel?.asyncUpdateGoogleCastStatus()
        viewModel?.asyncUpdateAlexaStatus()
    }

    fun onBackBtnClick(){
        finish()
    }

    fun onGoogleCastEnableClick() {
        // Returns silently when no device has been set.
        val device = _device.value?: return
        // Runs in lifecycleScope, so the portal call is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            GooglePortalHelper.portalCastOrVA(
                device,
                this@WiFiStreamingDetailActivity,
                TAG,
                EnumCoulsonEntry.POST_OOBE_WIFI_STREAMING
            )
        }
    }

    fun onLearnMoreClick(){
        // Each portalUrl call pairs a URL from AppConfigurationUtils with a fixed default. The
        // Spotify and Qobuz handlers pass null in the first slot.
        portalUrl(AppConfigurationUtils.getGoogleCastIntroUrl(), "https://www.android.com/better-together/#cast")
    }

    fun onAlexaCastClick(){
        val device = _device.value?: return
        // Opens the Alexa multi-room page only when isAlexaEnable, given the device's Alexa VA
        // support, returns true. Otherwise the tap does nothing.
        if(device.isAlexaEnable(device.deviceSupportAlexaVA())) {
            portalUrl(AppConfigurationUtils.getAlexaMRMUrl(), ALEXA_MRM)
        }
    }

    fun onAlexaCastEnableClick() {
        val device = _device.value?: return
        // Alexa VA devices go through VAPortalHelper with the post-OOBE Wi-Fi streaming entry. All
        // other devices go to AmazonAlexaActivity.
        if (device.deviceSupportAlexaVA()) {
            VAPortalHelper.portalAlexa(
                this,
                device,
                EnumCoulsonEntry.POST_OOBE_WIFI_STREAMING
            )
        } else {
            AmazonAlexaActivity.portal(this, device)
        }
    }

    fun onSpotifyConnectClick(){
        portalUrl(null, DEFAULT_STREAM_WITH_SPOTIFY_URL)
    }

    fun onQobuzConnectClick(){
        portalUrl(null, DEFAULT_STREAM_WITH_QOBUZ_URL)
    }
    fun onTidalConnectClick(){
        portalUrl(AppConfigurationUtils.getTidalConnectUrl(), "https://tidal.com/connect")
    }
    fun onRoonConnectClick(){
        portalUrl(AppConfigurationUtils.getRoonHomeUrl(), "https://roon.app/en/")
    }
    fun onAirPlayClick(){
        portalUrl(AppConfigurationUtils.getLearnMoreAboutAirPlayUrl(), DEFAULT_AIRPLAY_URL)
    }

    /**
     * Lets the base activity see the controlled device. It is null before parsing and when
     * onCreate finished early.
     */
    override val baseControlDevice: BaseDevice<*, *, *, *, *, *>? get() {
        return _device.value
    }

    /**
     * TAG matches the tag property. The DEFAULT URLs are public, and the handlers above use them
     * as the portalUrl defaults.
     */
    companion object {
        private const val TAG = "WiFiStreamingDetailActivity"
        private const val ALEXA_MRM = "https://www.amazon.com/b?ie=UTF8&node=17910796011"
        const val DEFAULT_STREAM_WITH_SPOTIFY_URL = "https://connect.spotify.com/howto"
        const val DEFAULT_STREAM_WITH_QOBUZ_URL = "https://www.qobuz.com/connect"
        const val DEFAULT_AIRPLAY_URL = "https://support.apple.com/en-us/HT202809"
    }
}
