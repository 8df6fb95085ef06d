/*
 * Runs the Auracast screen: it turns the view model's broadcaster, receiver, nearby and selected
 * device streams into the fragments shown in a top and a bottom slot, and into button, banner and
 * overflow-list state. bindingViewModel wires these MediatorLiveData inputs during onCreate, and
 * the binding is given this activity so its layout can reach the public LiveData and click
 * handlers. Bluetooth state comes from a receiver that lives from onCreate to onDestroy, and is
 * also re-read on each resume. Scanning runs only between onResume and onPause. FAQ handlers build
 * a web page URL and open it in a separate activity.
 */
package com.quavorio.auracast

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.blankj.utilcode.util.SPUtils
import com.quavorio.auracast.fragment.AuraCastAddSpeakersFragment
import com.quavorio.auracast.fragment.AuraCastDeviceDetailFragment
import com.quavorio.auracast.fragment.AuraCastFragmentHelper
import com.quavorio.auracast.fragment.AuraCastGuideDialog
import com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog
import com.quavorio.auracast.fragment.HowToExitAuraCastDialog
import com.quavorio.bar.app.databinding.ActivityAuraCastBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.util.Tools
import com.quavorio.isHKOneApp
import com.quavorio.log.Logger
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.utils.Utils
import com.quavorio.webview.AuracastFaqWebActivity
import com.quavorio.webview.HybridTools
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.app.debug.DebugConfigKey
import com.galsaza.utils.AppPermissionUtils

class AuraCastActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "AuraCastActivity"

        /**
         * Stored preference that becomes true once the guide dialog has been shown; an absent
         * value reads as false.
         */
        private const val SP_KEY_SHOW_AURACAST_GUIDE = "isFirstShowAuracastGuide"

        /**
         * Page names appended to the debug dashboard base URL when that override is on; the normal
         * path takes full URLs from AppConfigurationUtils instead.
         */
        private const val CROSS_AURACAST_FAQ = "index.html"
        private const val CROSS_AURACAST_CREATE_PARTY = "how_to_create.html"
        private const val CROSS_AURACAST_QUIT_PARTY = "how_to_quit.html"
        private const val CROSS_AURACAST_CANT_FIND_MY_SPEAKER = "cant_find_my_speaker.html"


        /**
         * Minimum receiver count for the play music banner to show.
         */
        private const val SPEAKER_COUNT_WHEN_POPUP_BANNER = 2

        /**
         * A null context is ignored without starting anything.
         */
        fun portal(context: Context?) {
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, AuraCastActivity::class.java))
        }
    }

    private lateinit var viewBinding: ActivityAuraCastBinding
    private val viewModel: AuraCastViewModel by viewModels()

    /**
     * Top slot starts as emptyFragment and then follows the broadcaster. The public getter builds
     * a new distinctUntilChanged wrapper on every read, so an observer should keep the instance it
     * gets.
     */
    private val _topFragment = MediatorLiveData<Fragment>()
    val topFragment: LiveData<Fragment>
        get() = _topFragment.distinctUntilChanged()

    private val _bottomFragment = MediatorLiveData<Fragment>()
    val bottomFragment: LiveData<Fragment>
        get() = _bottomFragment.distinctUntilChanged()

    private val fragmentHelper = AuraCastFragmentHelper()

    /**
     * Starts false and becomes true only in onDismissPlayMusicBanner; it is not persisted, so the
     * banner can return on a new activity instance.
     */
    private val hadClickPlayMusicBanner = MediatorLiveData<Boolean>(false)

    /**
     * Built once at construction from one bottomFragment wrapper; the button hides while the
     * bottom slot shows the device detail or add-speakers fragment.
     */
    val moreNearbyDeviceBtnVisible = bottomFragment.map {
        it !is AuraCastDeviceDetailFragment && it !is AuraCastAddSpeakersFragment
    }.distinctUntilChanged()

    private val _nearbyDevicesCount = MediatorLiveData<Int>()
    val nearbyDevicesCount: LiveData<Int>
        get() = _nearbyDevicesCount.distinctUntilChanged()

    private val _moreAuraCastDeviceBtnVisible = MediatorLiveData<Boolean>()
    val moreAuraCastDeviceBtnVisible: LiveData<Boolean>
        get() = _moreAuraCastDeviceBtnVisible.distinctUntilChanged()

    private val _playMusicBannerVisible = MediatorLiveData<Boolean>()
    val playMusicBannerVisible: LiveData<Boolean>
        get() = _playMusicBannerVisible.distinctUntilChanged()

    private val _moreNearbyDevices = MediatorLiveData<List<BaseDevice<*, *, *, *, *, *>>?>()
    val moreNearbyDevices: LiveData<List<BaseDevice<*, *, *, *, *, *>>?>
        get() = _moreNearbyDevices.distinctUntilChanged()

    /**
     * Seeded at construction, then refreshed by the receiver below and by onResume.
     */
    private val _isBluetoothOn =
        MutableLiveData<Boolean>(AppPermissionUtils.isBluetoothEnabled())
    val isBluetoothOn: LiveData<Boolean>
        get() = _isBluetoothOn.distinctUntilChanged()

    private val spDelegate: SPUtils by lazy {
        SPUtils.getInstance()
    }

    private var showAuraCastGuideFlag: Boolean
        get() = spDelegate.getBoolean(SP_KEY_SHOW_AURACAST_GUIDE, false)
        set(value) {
            spDelegate.put(SP_KEY_SHOW_AURACAST_GUIDE, value)
        }

    //region system broadcast

    private val intentFilters: IntentFilter = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    }

    /**
     * Re-reads the adapter state through AppPermissionUtils rather than taking the state extra
     * from the intent, so every state change maps to a plain on/off value.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            action ?: return
            when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    _isBluetoothOn.postValue(AppPermissionUtils.isBluetoothEnabled())
                }
            }
        }
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Utils.decorateHarmanWindow(this)

        Logger.i(TAG, "onCreate() >>> ")

        // Setting lifecycleOwner lets binding expressions observe LiveData; the binding must exist
        // before setContentView uses its root.
        viewBinding = ActivityAuraCastBinding.inflate(layoutInflater).apply {
            activity = this@AuraCastActivity
            viewModel = this@AuraCastActivity.viewModel
            lifecycleOwner = this@AuraCastActivity
        }
        this.fitSystemBar()
        setContentView(viewBinding.root)

        // Mediators are wired before the view model is added as a lifecycle observer, so nothing
        // the view model emits on lifecycle events is missed by the derived streams.
        bindingViewModel()
        listenSysBroadcast()
        lifecycle.addObserver(viewModel)
        tryToShowGuideDialog()//引导弹窗
    }

    private var auraCastGuideDialog: AuraCastGuideDialog? = null

    /**
     * The flag is stored before the dialog appears, so the guide shows at most once even if the
     * user leaves without pressing its positive button.
     */
    private fun tryToShowGuideDialog() {
        val show = showAuraCastGuideFlag
        if (!show) {
            showAuraCastGuideFlag = true
            auraCastGuideDialog = AuraCastGuideDialog(this, onPositive = {
                auraCastGuideDialog?.dismiss()
            })
            auraCastGuideDialog?.show()
        }
    }


    private fun listenSysBroadcast() {
        // From API 33 the overload with an export flag is used; ACTION_STATE_CHANGED is a system
        // broadcast, so a not-exported receiver still gets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                mReceiver,
                intentFilters,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(mReceiver, intentFilters)
        }
    }


    override fun onResume() {
        super.onResume()
        // Read again on every resume so the value is current after the user returns, for example
        // from the enable request made by turnOnBluetooth.
        _isBluetoothOn.value = AppPermissionUtils.isBluetoothEnabled()
        // Scanning is tied to the foreground: started here, stopped in onPause.
        viewModel.startScan(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopScan(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mReceiver)
        auraCastGuideDialog?.dismiss()
        // Checks the Lazy first, so closing the screen does not build the dialog just to dismiss
        // it.
        if (moreSpeakersDialogLazy.isInitialized()) {
            moreSpeakersDialog.dismiss()
        }
        lifecycle.removeObserver(viewModel)
    }

    /**
     * Every derived mediator gets its inputs here; MediatorLiveData only reacts to sources while
     * it has active observers.
     */
    private fun bindingViewModel() {
        _topFragment.apply {
            topFragmentAddSources(this)
        }
        _bottomFragment.apply {
            bottomFragmentAddSources(this)
        }
        _moreAuraCastDeviceBtnVisible.apply {
            moreAuraCastDeviceBtnVisibleAddSources(this)
        }
        _playMusicBannerVisible.apply {
            playMusicBannerVisibleAddSources(this)
        }
        _moreNearbyDevices.apply {
            moreNearbyDevicesAddSources(this)
        }

        _nearbyDevicesCount.run {
            addSource(viewModel.nearbyDevices) {
                // A null nearby list counts as 0.
                _nearbyDevicesCount.value = it?.size ?: 0
            }
        }
    }

    /**
     * The emptyFragment default is set before the source is added; afterwards a non-null
     * broadcaster selects playingFragment and null selects noPlayingFragment.
     */
    private fun topFragmentAddSources(target: MediatorLiveData<Fragment>) {
        _topFragment.value = fragmentHelper.emptyFragment //默认值

        target.run {
            addSource(viewModel.broadcasterDevice) {
                _topFragment.value =
                    if (it != null) fragmentHelper.playingFragment else fragmentHelper.noPlayingFragment
            }
        }
    }

    /**
     * The lambda recomputes the bottom slot from the current values of all four streams, read
     * through mapBottomFragment's default arguments.
     */
    private fun bottomFragmentAddSources(target: MediatorLiveData<Fragment>) {
        target.run {
            Tools.addSources(
                target,
                sources = arrayOf(
                    viewModel.selectedDevice,
                    viewModel.broadcasterDevice,
                    viewModel.receiverDevices,
                    viewModel.nearbyDevices,
                )
            ) {
                mapBottomFragment()
            }
        }
    }


    /**
     * Set by the three user-driven slot handlers and never reset here, so once true it lasts for
     * the life of the activity and lets mapBottomFragment keep whatever the slot holds.
     */
    private var isUserClicked = false

    /**
     * Checks in fixed priority: a selected device always wins; leaving the detail view clears the
     * slot; a user-chosen fragment is kept; otherwise nearby devices decide between tips and
     * add-speakers. Example: no selection, slot showing detail, isUserClicked true: the slot is
     * cleared, so the kept-fragment branch is skipped and three nearby devices lead to a tips
     * fragment.
     */
    private fun mapBottomFragment(
        selectedDevice: BaseDevice<*, *, *, *, *, *>? = viewModel.selectedDevice.value,
        broadcaster: BaseDevice<*, *, *, *, *, *>? = viewModel.broadcasterDevice.value,
        receivers: List<BaseDevice<*, *, *, *, *, *>>? = viewModel.receiverDevices.value,
        nearbyDevices: List<BaseDevice<*, *, *, *, *, *>>? = viewModel.nearbyDevices.value
    ): Fragment {
        if (selectedDevice != null) {
            return fragmentHelper.deviceDetailFragment
        }

        if (bottomFragment.value == fragmentHelper.deviceDetailFragment) {
            // Clearing to null stops the kept-fragment branch below from holding on to the detail
            // view once the selection is gone.
            _bottomFragment.value = null
        }

        if (isUserClicked && bottomFragment.value != null) {
            return bottomFragment.value!!
        }

        return if (!nearbyDevices.isNullOrEmpty()) {
            mapBottomTipsFragment(broadcaster)
        } else {
            fragmentHelper.addSpeakersFragment
        }
    }

    /**
     * The return inside let leaves the function, so addSpeakersFragment is reached only when there
     * is no broadcaster; a controllable broadcaster gives the sharing tips, any other the
     * listening tips.
     */
    private fun mapBottomTipsFragment(broadcaster: BaseDevice<*, *, *, *, *, *>? = viewModel.broadcasterDevice.value): Fragment {
        broadcaster?.let {
            return if (with(Tools) { broadcaster.isControllable }) {
                fragmentHelper.tipsSharingFragment
            } else {
                fragmentHelper.tipsListeningFragment
            }
        }
        return fragmentHelper.addSpeakersFragment
    }

    private fun moreAuraCastDeviceBtnVisibleAddSources(target: MediatorLiveData<Boolean>) {
        target.run {
            Tools.addSources(
                target,
                sources = arrayOf(
                    viewModel.broadcasterDevice,
                    viewModel.receiverDevices,
                )
            ) {
                mapMoreAuraCastDeviceBtnVisible()
            }
        }
    }

    /**
     * More button is visible when receivers exceed 4 with a broadcaster, or 5 without one.
     */
    private fun mapMoreAuraCastDeviceBtnVisible(
        broadcaster: BaseDevice<*, *, *, *, *, *>? = viewModel.broadcasterDevice.value,
        receivers: List<BaseDevice<*, *, *, *, *, *>>? = viewModel.receiverDevices.value,
    ): Boolean {
        // Example: a broadcaster with 5 receivers shows the button (5 > 4); with no broadcaster, 5
        // receivers do not (5 is not > 5), but 6 do.
        return if (broadcaster != null) {
            (receivers?.size ?: 0) > 4
        } else {
            (receivers?.size ?: 0) > 5
        }
    }

    private fun playMusicBannerVisibleAddSources(target: MediatorLiveData<Boolean>) {
        target.run {
            Tools.addSources(
                target,
                sources = arrayOf(
                    viewModel.receiverDevices,
                    hadClickPlayMusicBanner
                )
            ) {
                mapPlayMusicBannerVisible()
            }
        }
    }

    private fun mapPlayMusicBannerVisible(
        receivers: List<BaseDevice<*, *, *, *, *, *>>? = viewModel.receiverDevices.value,
        hadClickedPlayMusicBanner: Boolean = hadClickPlayMusicBanner.value ?: false
    ): Boolean {
        // The null-or-empty check lets the compiler allow receivers.size. Example: 2 receivers and
        // no dismissal gives true; 1 receiver, or any count after dismissal, gives false.
        return if (
            !hadClickedPlayMusicBanner
            && !receivers.isNullOrEmpty()
            && receivers.size >= SPEAKER_COUNT_WHEN_POPUP_BANNER
        ) {
            true
        } else {
            false
        }
    }

    private fun moreNearbyDevicesAddSources(target: MediatorLiveData<List<BaseDevice<*, *, *, *, *, *>>?>) {
        target.run {
            Tools.addSources(
                target,
                sources = arrayOf(
                    viewModel.broadcasterDevice,
                    viewModel.receiverDevices,
                )
            ) {
                mapMoreNearbyDevices()
            }
        }
    }

    private fun mapMoreNearbyDevices(
        broadcaster: BaseDevice<*, *, *, *, *, *>? = viewModel.broadcasterDevice.value,
        receivers: List<BaseDevice<*, *, *, *, *, *>>? = viewModel.receiverDevices.value,
    ): List<BaseDevice<*, *, *, *, *, *>>? {
        // Returns the tail of the receiver list past the inline ones, or null when the thresholds
        // from mapMoreAuraCastDeviceBtnVisible are not met. Example: broadcaster and 6 receivers
        // gives indices 3 to 5; no broadcaster and 6 receivers gives indices 4 and 5. subList
        // returns a view backed by the receiver list, not a copy.
        return if (broadcaster != null) {
            if ((receivers?.size ?: 0) > 4) {
                receivers?.subList(3, receivers.size)
            } else {
                null
            }
        } else {
            if ((receivers?.size ?: 0) > 5) {
                receivers?.subList(4, receivers.size)
            } else {
                null
            }
        }
    }

    //region external

    fun onAuraCastFQAClick() {
        // With the debug override, the remote dashboard base is formatted by HybridTools and the
        // page name appended; otherwise the configured FAQ URL is used. The three handlers below
        // follow the same pattern with their own page.
        val url = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.let { with(HybridTools) { it.formatAsUrl() } } + CROSS_AURACAST_FAQ
        } else {
            AppConfigurationUtils.getAuraCastFaqUrl()
        }
        openAuracastFaq(url)
    }

    fun onAuraCastCantFindMySpeakerClick() {
        val url = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.let { with(HybridTools) { it.formatAsUrl() } } + CROSS_AURACAST_CANT_FIND_MY_SPEAKER
        } else {
            AppConfigurationUtils.getCantFindMySpeakerFaqUrl()
        }
        openAuracastFaq(url)
    }

    fun onCreatePartyFAQClick() {
        val url = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.let { with(HybridTools) { it.formatAsUrl() } } + CROSS_AURACAST_CREATE_PARTY
        } else {
            AppConfigurationUtils.getCreatePartyFaqUrl()
        }
        openAuracastFaq(url)
    }

    fun onQuitPartyFAQClick() {
        val url = if (DebugConfigKey.useRemoteDashboardUrl) {
            DebugConfigKey.remoteDashboardUrl?.let { with(HybridTools) { it.formatAsUrl() } } + CROSS_AURACAST_QUIT_PARTY
        } else {
            AppConfigurationUtils.getHowToQuitPartyFaqUrl()
        }
        openAuracastFaq(url)
    }


    private fun openAuracastFaq(url: String) {
        // Brand and theme come from the same isHKOneApp check, so they always change as a pair;
        // the status bar height is sent as 0 and the language comes from the locale utility.
        val uri = Uri.parse(url).buildUpon()
            .appendQueryParameter("brand", if (isHKOneApp()) "hk" else "jbl")
            .appendQueryParameter("theme", if (isHKOneApp()) "light" else "dark")
            .appendQueryParameter("statusBarHeight", "0")
            .appendQueryParameter("lang", LocaleLanConfigUtil.getLocaleLanForWeb())

        Logger.d(TAG, "openAuracastFaq() >>> url: " + uri)
        AuracastFaqWebActivity.portal(this, uri.toString())
    }

    private fun openFaqWeb(url: String, title: String) {
        AuracastFaqWebActivity.portal(this, url)
    }

    fun onBackBtnClick() {
        finishAfterTransition()
    }

    private var howToExitAuraCastDialog: HowToExitAuraCastDialog? = null

    /**
     * Opens the quit-party FAQ page rather than showing a dialog.
     */
    fun showHowToExitAuraCastDialog() {
        onQuitPartyFAQClick()
    }

    /**
     * Marks the choice as user-made, clears the selection, then sets add-speakers directly, so
     * that assignment is what the slot holds after any recomputation caused by clearing the
     * selection.
     */
    fun onMoreNearbyDeviceClick() {
        isUserClicked = true
        viewModel.onSelectedDevice(null)
        _bottomFragment.value = fragmentHelper.addSpeakersFragment
    }

    /**
     * Unlike the handler above, this does not set isUserClicked, so later source changes can still
     * replace add-speakers.
     */
    fun onDeviceDetailPutAway() {
        viewModel.onSelectedDevice(null)
        _bottomFragment.value = fragmentHelper.addSpeakersFragment
    }

    /**
     * Kept as a separate Lazy so onDestroy can call isInitialized; the dialog shares this
     * activity's view model.
     */
    private val moreSpeakersDialogLazy = lazy {
        AuraCastMoreSpeakersDialog(this, viewModel)
    }

    private val moreSpeakersDialog: AuraCastMoreSpeakersDialog by moreSpeakersDialogLazy

    /**
     * Showing is skipped if the dialog is already open, so repeated taps do not stack calls.
     */
    fun onMoreAuraCastDeviceBtnClick() {
        isUserClicked = true
        if (!moreSpeakersDialog.isShowing) {
            moreSpeakersDialog.show()
        }
    }

    /**
     * Picks the tips fragment for the current broadcaster and, with isUserClicked set, keeps it
     * through later recomputations.
     */
    fun onExpandMoreBtnClick() {
        isUserClicked = true
        _bottomFragment.value = mapBottomTipsFragment()
    }

    fun onAuraCastOnDeviceClick(liveDevice: LiveData<BaseDevice<*, *, *, *, *, *>>) {
        // A LiveData with no value yet is ignored; a selection otherwise drives the bottom slot to
        // the detail fragment through mapBottomFragment.
        val value = liveDevice.value ?: return
        viewModel.onSelectedDevice(value)
    }

    fun onDismissPlayMusicBanner() {
        hadClickPlayMusicBanner.value = true
    }

    fun turnOnBluetooth() {
        // The request is made only when Bluetooth is off; the new state reaches isBluetoothOn
        // through the receiver or the next onResume.
        if (!AppPermissionUtils.isBluetoothEnabled()) {
            AppPermissionUtils.enableBluetooth(this)
        }
    }

    //endregion
}
