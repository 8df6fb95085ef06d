/*
 * Shows a device's Wi-Fi streaming settings page: a collapsing header with an enable button and a
 * learn-more link, a list of streaming services and a bottom mask over the page. onCreateView
 * inflates the layout, then initView wires clicks and the header's status-bar colouring, and
 * initRecyclerView builds the service list from the model config for the device's modelName plus a
 * tidalConnect feature flag. Each onResume asks ComposeStatusViewModel for the device state, which
 * fades the mask and flips the Alexa row's isSelected flag. The enable controls open either a
 * dialog or a next fragment, chosen by the StreamService values the model config lists.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.animation.ArgbEvaluator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.bean.CommonEvent
import com.quavorio.bean.Data
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.widget.CollapsingToolBar
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.StreamService
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.SpaceItemDecoration
import com.galsaza.app.ApplicationViewModel
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.ScreenUtil
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.dlg.ChromecastDialogProvider
import com.galsaza.view.oobe.SetupGVANormalDialogFragment
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.home.ComposeStatus
import com.galsaza.view.pagesmsccontent.home.ComposeStatusListener
import com.galsaza.view.pagesmsccontent.home.ComposeStatusViewModel
import com.galsaza.view.pagesmsccontent.menu_settings.EnterFromType
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AlexaStatusItem
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AlexaVoiceAssistantFragment
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.AmazonAlexaLoginStatusUtil
import com.galsaza.view.pagesmsccontent.menu_settings.jblone.FragAmazonAlexaStatus

import config.GlobalUIConfig

import org.greenrobot.eventbus.EventBus

class WifiStreamingFragment : FragDevSettingBaseUI(), View.OnClickListener {

    companion object {
        val TAG: String = WifiStreamingFragment::class.java.simpleName
    }

    /**
     * Device context supplied by the caller before the view is built; almost every lookup here
     * (model name, CRC, wifiDevice, frameId) is read through it.
     */
    var data: Data? = null
    /**
     * Set when the Google setup dialog is shown, and cleared when a compose status reports
     * isChromecastEnable or when the AlexaVoiceAssistantFragment path is taken.
     */
    var setupGVA: Boolean = false
    /**
     * Source rows for the adapter. The adapter gets a copied list holding the same
     * StreamServiceInfo objects, so changing isSelected on an element here is visible to the
     * adapter, but adding or removing rows later is not.
     */
    private val mStreamServiceDataList: MutableList<StreamServiceInfo> = mutableListOf()

    private var containerLayout: MotionLayout? = null
    private var collapsingToolBar: CollapsingToolBar? = null
    private var learnMoreLayout: ConstraintLayout? = null
    private var tvEnable: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var ivBack: ImageView? = null
    private var bottomMaskLayout: ConstraintLayout? = null

    private var wifiStreamingAdapter: WifiStreamingAdapter? = null
    private var setupGoogleAssistantAndChromecastDialogFragment: SetupGVANormalDialogFragment? = null
    private var chromecastDialogProvider: ChromecastDialogProvider? = null
    private var composeStatusViewModel: ComposeStatusViewModel? = null

    /**
     * Main-thread handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view must exist before the three setup calls below, since each one reads views from
        // cview.
        cview = inflater.inflate(R.layout.fragment_wifi_streaming_1, null)

        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")

        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // The transition listener is removed before leaving so a transition still running during
        // the pop cannot overwrite the status-bar colour set next.
        containerLayout?.setTransitionListener(null)
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        // Restores the app's navigation-bar colour, which this page replaced with the header
        // colour in initUtils.
        StatusBarUtils.setCustomStatusBarColor(
            activity,
            true,
            GlobalUIConfig.color_navigationbar_bg
        )
        FragTabUtils.popBack(activity)
    }

    override fun initView() {
        super.initView()
        tvEnable = cview.findViewById(R.id.tv_enable)
        containerLayout = cview.findViewById(R.id.rl_container)
        learnMoreLayout = cview.findViewById(R.id.learn_more_layout)
        bottomMaskLayout = cview.findViewById(R.id.layout_bottom_mask)
        ivBack = cview.findViewById(R.id.iv_back)

        ScreenUtil.dip2px(requireContext(), 100f)

        // The list is built before the click listeners and the header listener are attached.
        initRecyclerView()

        tvEnable?.setOnClickListener(this)
        learnMoreLayout?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)

        // Status bar color follows the collapse progress of the header
        with(requireActivity().window) {
            containerLayout?.let { layout ->
                layout.setTransitionListener(object : MotionLayout.TransitionListener {
                    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                    }

                    // Blends the status bar linearly from color_00B4B2 at progress 0 to bg_surface
                    // at progress 1, so at progress 0.5 each ARGB channel is halfway between the
                    // two colours.
                    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                        this@with.statusBarColor = (ArgbEvaluator().evaluate(progress,
                            ActivityCompat.getColor(requireActivity(), R.color.color_00B4B2),
                            ActivityCompat.getColor(requireActivity(), R.color.bg_surface))) as Int

                    }

                    // Snaps to the exact start or end colour once the transition settles, so any
                    // rounding left by the last progress callback is cleared. A state that is
                    // neither start nor end leaves the colour unchanged.
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        if (motionLayout != null) {
                            val currentState = layout.currentState
                            if (currentState == motionLayout.startState) {
                                this@with.statusBarColor =
                                    ActivityCompat.getColor(requireActivity(), R.color.color_00B4B2)
                            } else if (currentState == motionLayout.endState) {
                                this@with.statusBarColor =
                                    ActivityCompat.getColor(requireActivity(), R.color.bg_surface)
                            }
                        }
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {

                    }

                })
            }
        }
    }


    /**
     * Rows are added in config order, with the Tidal row last. For example, a config of
     * [AmazonAlexa, SpotifyConnect] with tidalConnect support "true" gives Alexa at 0, Spotify at
     * 1 and Tidal at 2. A config with neither service and no flag gives an empty list.
     */
    private fun initRecyclerView() {
        recyclerView = cview.findViewById(R.id.recyclerView)

        getStreamServiceList()?.forEach {
            when (it) {
                // A config that lists both AmazonAlexa and AmazonAlexaVA adds two Alexa rows. The
                // Alexa row starts with isSelected true, and the compose status result later
                // overwrites it.
                StreamService.AmazonAlexa, StreamService.AmazonAlexaVA -> {
                    mStreamServiceDataList.add(
                        StreamServiceInfo(
                            R.drawable.icon_stream_service_alexa,
                            getString(R.string.raltator_jbl_Amazon_Alexa),
                            streamServiceNameSub = null,
                            isSelected = true,
                            linkUrl = "https://www.amazon.com/b?ie=UTF8&node=17910796011"
                        )
                    )
                }

                StreamService.SpotifyConnect -> {
                    mStreamServiceDataList.add(
                        StreamServiceInfo(
                            streamServiceIconRes = R.drawable.icon_stream_service_spotify,
                            streamServiceName = getString(R.string.jbl_Spotify_Connect),
                            streamServiceNameSub = getString(R.string.newStructure_Ready_to_use_on_Spotify_App_2),
                            isSelected = false,
                            linkUrl = "https://connect.spotify.com/howto"
                        )
                    )
                }

                else -> {
                    // do nothing
                }
            }
        }

        val viewModel = ApplicationViewModel.getInstance()
        val featureSupport = viewModel.getFeatureSupport(data?.authDevice?.deviceCrc)

        // TextUtils.equals treats a null support value as not equal, so a missing feature entry
        // hides the Tidal row just as "false" does.
        if (TextUtils.equals(
                "true",
                featureSupport?.featureSupport?.tidalConnect?.support
            )
        ) {
            mStreamServiceDataList.add(
                StreamServiceInfo(
                    streamServiceIconRes = R.drawable.icon_stream_service_tidal,
                    streamServiceName = getString(R.string.tidal_connect),
                    streamServiceNameSub = getString(R.string.use_on_tidal),
                    isSelected = false,
                    linkUrl = "https://tidal.com/connect"
                )
            )
        }

        wifiStreamingAdapter = WifiStreamingAdapter(requireContext(), mStreamServiceDataList.toMutableList())
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = wifiStreamingAdapter

        // Guards against stacking a second spacing decoration if this runs again on the same
        // RecyclerView.
        if (recyclerView?.itemDecorationCount == 0) {
            recyclerView?.addItemDecoration(
                SpaceItemDecoration(
                    ScreenUtil.dip2px(requireContext(), 8f)
                )
            )
        }

        wifiStreamingAdapter?.setOnItemClickListener(object : WifiStreamingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, itemData: StreamServiceInfo) {
                when (view.id) {
                    R.id.item_root_layout -> {
                        // A row click on a selected row does nothing, while the right-hand icon
                        // below opens the link whatever the flag is.
                        if (itemData.isSelected) {
                            return
                        }
                        goWebLink(itemData.linkUrl)
                    }

                    R.id.tv_item_right -> {
                        onEnableClick(position)
                    }
                    R.id.iv_item_right -> {
                        goWebLink(itemData.linkUrl)
                    }
                }
            }
        })
    }

    /**
     * Builds an implicit VIEW intent from the row's link and starts it directly, with no check
     * that an app can handle it.
     */
    private fun goWebLink(linkUrl: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(linkUrl)
        startActivity(intent)
    }

    /**
     * Position 0 always passes this gate. Any other row goes on only if its isSelected is true, so
     * a Spotify row at position 1, which stays false, returns here.
     */
    private fun onEnableClick(position: Int) {
        if (position != 0) {
            if (!mStreamServiceDataList[position].isSelected) {
                return
            }
        }
        // The config is read again at click time, not taken from the built rows, and it alone
        // picks the next screen.
        val streamServiceList = getStreamServiceList()
        LogsUtil.d(
            "Device-Setting",
            "$TAG onEnableClick streamServiceList= $streamServiceList"
        )
        val info = DataFragInfo()
        info.deviceItem = data?.authDevice?.wifiDevice
        info.frameId = data?.frameId!!
        // Type 2 is passed to the next fragment unexplained.
        info.type = 2
        streamServiceList?.let {
            // An empty config falls back to the plain Alexa status screen, as a null config does
            // below. Every branch calls clearAll on the login status store before opening its
            // fragment.
            if (it.isEmpty()) {
                AmazonAlexaLoginStatusUtil.clearAll()
                FragAmazonAlexaStatus().apply {
                    dataInfo = info
                    authDevice = this@WifiStreamingFragment.data?.authDevice
                }.also { fragment ->
                    data?.let { d -> FragTabUtils.addFrag(activity, d.frameId, fragment, true) }
                }
            } else {
                var hasAlexaVA = it.any { streamService ->
                    streamService == StreamService.AmazonAlexaVA
                }

                // Only a config containing AmazonAlexaVA opens the voice-assistant flow (entered
                // as TYPE_SETTING). It also clears setupGVA, so a pending Google setup no longer
                // counts.
                if (hasAlexaVA) {
                    AmazonAlexaLoginStatusUtil.clearAll()
                    AlexaVoiceAssistantFragment().apply {
                        enterFrom = EnterFromType.TYPE_SETTING
                        dataInfo = info
                        authDevice = this@WifiStreamingFragment.data?.authDevice
                    }.also { fragment ->
                        data?.let { d -> FragTabUtils.addFrag(activity, d.frameId, fragment, true) }
                    }
                    setupGVA = false
                } else {
                    AmazonAlexaLoginStatusUtil.clearAll()
                    FragAmazonAlexaStatus().apply {
                        dataInfo = info
                        authDevice = this@WifiStreamingFragment.data?.authDevice
                    }.also { fragment ->
                        data?.let { d -> FragTabUtils.addFrag(activity, d.frameId, fragment, true) }
                    }
                }
            }
        } ?: kotlin.run {
            AmazonAlexaLoginStatusUtil.clearAll()
            FragAmazonAlexaStatus().apply {
                dataInfo = info
                authDevice = this@WifiStreamingFragment.data?.authDevice
            }.also { fragment ->
                data?.let { d -> FragTabUtils.addFrag(activity, d.frameId, fragment, true) }
            }
        }
    }


    override fun bindSlots() {
        super.bindSlots()
    }

    /**
     * Sets the status bar to the same colour as the header's expanded start state, so the page
     * opens without a jump before any transition runs.
     */
    override fun initUtils() {
        super.initUtils()
        StatusBarUtils.setCustomStatusBarColor(
            activity, true,
            ActivityCompat.getColor(requireActivity(), R.color.color_00B4B2)
        )
    }

    override fun onResume() {
        LogsUtil.i("Device-Setting", "$TAG onResume")
        super.onResume()
        // Runs on every resume, so returning from a dialog or a pushed fragment refreshes the mask
        // and the Alexa row.
        getComposeStatus()
    }

    private fun getComposeStatus() {
        // Created once and then reused across resumes.
        if (composeStatusViewModel == null) {
            composeStatusViewModel = ComposeStatusViewModel()
        }
        composeStatusViewModel?.getComposeStatus(data?.authDevice?.wifiDevice, object : ComposeStatusListener {
            override fun onChanged(composeStatus: ComposeStatus?) {
                LogsUtil.i("Device-Setting", "$TAG getComposeStatus: $composeStatus")

                // A null isChromecastEnable leaves both the stored Chromecast status and the mask
                // untouched.
                composeStatus?.isChromecastEnable?.let {
                    ApplicationViewModel.getInstance().setChromecastStatus(data?.authDevice?.deviceCrc, it)
                    // Any Chromecast report, whether true or false, ends the pending Google setup
                    // state.
                    if (setupGVA) {
                        setupGVA = false
                    }
                    // An enabled status hides the mask and a disabled one shows it again.
                    hideBottomMaskView(it)
                }

                // The item is rebuilt on each report and sent to the login or no-login store
                // according to the flag.
                composeStatus?.isAlexaEnable?.let { it ->
                    val item = AlexaStatusItem().apply {
                        title = data?.authDevice?.wifiDevice?.Name ?: ""
                        strBGName = "2"
                        uuid = data?.authDevice?.wifiDevice?.uuid
                        icon_name = DeviceImageUtil.getDeviceImgNameByDeviceItem(data?.authDevice?.wifiDevice)
                    }
                    LogsUtil.i("Device-Setting", "$TAG isAlexaEnable: $it")
                    // The row flag is set to the opposite of the enabled state: enabled Alexa sets
                    // isSelected false and disabled sets it true. While the flag is true, the row
                    // body ignores clicks and the enable text can open the next screen.
                    if (it) {
                        item.item_type = SETTING_ITEM_TYPE.OPTION_1

                        AmazonAlexaLoginStatusUtil.addLoginItem(item)
                        updateAlexaListItem(false)
                    } else {
                        item.sub_desc = SkinResourcesUtils.getString("jbl_Enable")
                        item.item_type = SETTING_ITEM_TYPE.OPTION_2

                        AmazonAlexaLoginStatusUtil.addNoLoginItem(item)
                        updateAlexaListItem(true)
                    }
                }
            }
        })
    }

    /**
     * Returns null when data, authDevice or modelName is null, or when no model config matches.
     * The inner return leaves the function with the config's list, which is the same value the let
     * would give.
     */
    private fun getStreamServiceList(): List<StreamService>? {
        return data?.authDevice?.modelName?.let {
            return AppConfigurationUtils.getModelConfigByModelName(it)?.streamService
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_enable -> {
                    onChromecastBuiltInClick()
                }

                R.id.learn_more_layout -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // Opens a fixed external page through an implicit VIEW intent.
                    intent.data = Uri.parse("https://www.google.com/chromecast/built-in/learn/audio/")
                    startActivity(intent)
                }

                R.id.iv_back -> {
                    onBackKeyDown()
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Only a non-empty config containing GoogleVA opens the Google setup dialog. A null, empty or
     * GoogleVA-free config goes to the Chromecast enable dialog.
     */
    private fun onChromecastBuiltInClick() {
        val streamServiceList = getStreamServiceList()
        streamServiceList?.let {
            if (it.isNotEmpty()) {
                val hasGoogleVA = it.any { streamService ->
                    streamService == StreamService.GoogleVA
                }

                if (hasGoogleVA) {
                    showGoogleAssistantsDialog()
                } else {
                    showChromecastBuiltInDialog()
                }
            } else {
                showChromecastBuiltInDialog()
            }
        } ?: kotlin.run {
            showChromecastBuiltInDialog()
        }
    }

    private fun showGoogleAssistantsDialog() {
        // A single dialog instance is kept for the fragment's lifetime, and its close listener
        // does nothing.
        if (setupGoogleAssistantAndChromecastDialogFragment == null) {
            setupGoogleAssistantAndChromecastDialogFragment = SetupGVANormalDialogFragment()
            setupGoogleAssistantAndChromecastDialogFragment!!.onCloseListener = object : SetupGVANormalDialogFragment.OnCloseListener {
                override fun onClose() {

                }
            }

        }
        // The isAdded check stops a fast double tap from showing the same dialog twice. setupGVA
        // is raised only when a show actually happens.
        if (setupGoogleAssistantAndChromecastDialogFragment != null && !setupGoogleAssistantAndChromecastDialogFragment!!.isAdded) {
            setupGoogleAssistantAndChromecastDialogFragment?.show(
                requireActivity().supportFragmentManager, "SetupGVANormalDialogFragment"
            )
            setupGVA = true
        }
    }

    private fun showChromecastBuiltInDialog() {
        // The provider is created once, and only when the fragment is attached to an activity.
        // Before that, the calls below are skipped through the null-safe calls.
        if (chromecastDialogProvider == null) {
            chromecastDialogProvider = activity?.let {
                ChromecastDialogProvider(it)
            }
        }

        // authDevice is set again on every show so the dialog always uses the current device.
        chromecastDialogProvider?.authDevice = data?.authDevice
        chromecastDialogProvider?.showEnableServiceDialog(object : ChromecastDialogProvider.Callback {
            override fun onConfirm() {
                // The mask is hidden before any status reply arrives. The next compose status on
                // resume can show it again if Chromecast turns out disabled.
                hideBottomMaskView(true)
                EventBus.getDefault().post(CommonEvent("enable_chromecast"))
            }

            override fun onCancel() {
            }
        })
    }




    /**
     * Rows are matched by their display name against the same string resource used when building
     * them, so a row whose name comes from another string is never touched.
     */
    private fun updateAlexaListItem(show: Boolean) {
        mStreamServiceDataList.forEach {
            if (it.streamServiceName != null) {
                if (it.streamServiceName == getString(R.string.raltator_jbl_Amazon_Alexa)) {
                    it.isSelected = show
                }
            }
        }
        LogsUtil.i("Device-Setting", "$TAG mStreamServiceDataList: $mStreamServiceDataList")
        // Both notifications target position 0 with a view id as payload, which is where the Alexa
        // row sits when the config lists it first.
        wifiStreamingAdapter?.notifyItemChanged(0, R.id.tv_item_right)
        wifiStreamingAdapter?.notifyItemChanged(0, R.id.iv_item_right)
    }

    /**
     * hide true fades the mask out and false fades it in. Both directions are skipped while the
     * mask view is null.
     */
    private fun hideBottomMaskView(hide: Boolean) {
        bottomMaskLayout?.let {
            LogsUtil.i(
                "Device-Setting",
                "$TAG hideBottomMaskView id = ${resources.getResourceEntryName(it.id)}, hide: $hide"
            )
        }

        if (hide) {
            bottomMaskLayout?.let {
                fadeOut(it)
            }
        } else {
            bottomMaskLayout?.let {
                fadeIn(it)
            }
        }
    }




    /**
     * Returns early when the view is already visible, so repeated status reports do not restart
     * the animation. Visibility is set right after the animation starts, so the fade plays over a
     * shown view.
     */
    private fun fadeIn(view: View, fromAlpha: Float, toAlpha: Float, duration: Long) {
        if (view.visibility == View.VISIBLE) {
            return
        }

        val animation: Animation = AlphaAnimation(fromAlpha, toAlpha)
        animation.duration = duration
        view.startAnimation(animation)
        view.visibility = View.VISIBLE
    }

    private fun fadeIn(view: View) {
        fadeIn(view, 0f, 1f, 400)
        // Enabled is set even when the early return skipped the animation.
        view.isEnabled = true
    }

    /**
     * Only a visible view is faded. It is disabled first so it stops taking clicks during the 400
     * ms fade, and INVISIBLE keeps its layout space.
     */
    private fun fadeOut(view: View) {
        if (view.visibility != View.VISIBLE) {
            return
        }

        view.isEnabled = false

        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 400
        view.startAnimation(animation)
        view.visibility = View.INVISIBLE
    }

}
