/*
 * A screen that lets the user browse, preview and customise soundscape moments for one device,
 * which is picked by the uuid passed in by portal. onCreate looks up the device, creates
 * MomentViewModel and the data binding, then asks the view model for the moment version in a
 * coroutine. The answer picks a V1 or V2 MomentBehavior and adapter, binds the ViewPager2 and
 * starts observing the view model, which fills the LiveData fields the layout reads. Click
 * handlers open dialogs; each kind is held in its own field, and any previous one of that kind is
 * dismissed before a new one opens. Page swipes go to the active behavior, and the V2 behavior
 * sends its pending analytics events from onDestroy.
 */
package com.quavorio.moment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.bar.app.databinding.ActivityMomentBinding
import com.quavorio.command.one.bean.EnumSoundscapeV2State
import com.quavorio.command.one.bean.SoundscapeV2Element
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.hexCid
import com.quavorio.hexPid
import com.quavorio.hkone.ScreenUtil
import com.quavorio.hkone.model.ProductImage
import com.quavorio.log.LogToastUtil
import com.quavorio.log.Logger
import com.quavorio.music.service.MomentServiceListDialog
import com.quavorio.partylight.util.fitSystemBar
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MomentActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "MomentActivity"
        private const val BUNDLE_UUID = "UUID"

        /**
         * Launch [MomentActivity]
         */
        fun portal(context: Context?, device: OneDevice?): Boolean {
            if (context == null) {
                Logger.w(TAG, "portal() >>> missing context")
                return false
            }

            if (device == null) {
                Logger.w(TAG, "portal() >>> missing device")
                return false
            }

            val featSupport = device.featSupportExt?.featSupport
            val soundscape = featSupport?.soundscape
            // A null featSupportExt or soundscape entry compares unequal to false, so such devices
            // are launched and the moment-version check in onCreate decides instead.
            if (soundscape?.isSupport == false) {
                Logger.w(TAG, "portal() >>> device didn't support soundscape")
                LogToastUtil.ToastLong(context, "Device didn't support soundscape currently.")
                return false
            }

            val intent = Intent(context, MomentActivity::class.java)
            // The uuid is the only extra; parseAndSearch reads it back under the same key.
            intent.putExtra(BUNDLE_UUID, device.uuid)
            context.startActivity(intent)
            return true
        }
    }

    /**
     * Null until onCreate inflates it, so callers must tolerate null, as bindViewPager and the
     * delayed scroll do.
     */
    var mBinding: ActivityMomentBinding? = null
    private var viewModel: MomentViewModel? = null

    /**
     * Set only in twoWayBinding, after the moment version has been resolved; until then the click
     * handlers that read device.value return early and the guide image URL has no value.
     */
    private val _device = MutableLiveData<OneDevice>()
    val device = _device as LiveData<OneDevice>

    private var momentBehavior: MomentBehavior? = null
    /**
     * Set the first time the preview button starts a preview and never cleared; the V2 onDestroy
     * uses it to decide whether a preview must be cancelled.
     */
    private var everPreviewBtnClicked: Boolean = false

    /**
     * Emits null when the device has no pid or cid, or when the configured trigger image path is
     * null or blank.
     */
    val deviceMomentGuideImgUrl = device.map { dev ->
        dev.toGuideImgUrlOrNull()
    }
    /**
     * The moment currently being previewed, or null for none; the preview methods toggle it and
     * the V2 state observer overwrites it.
     */
    private val _previewMoment = MutableLiveData<EnumMoment?>()
    val previewMoment = _previewMoment as LiveData<EnumMoment?>

    private val _soundScapeV2Playing = MutableLiveData<Boolean>()
    val soundScapeV2Playing = _soundScapeV2Playing as LiveData<Boolean>

    private val _adapter = MutableLiveData<BaseMomentAdapter>()
    val adapter = _adapter as LiveData<BaseMomentAdapter>

    /**
     * The three enable flags start true and are recomputed from the active soundscape in
     * twoWayBinding.
     */
    private val _enablePlayAndMix = MutableLiveData(true)
    val enablePlayAndMix = _enablePlayAndMix as LiveData<Boolean>

    private val _enableSetTimer = MutableLiveData(true)
    val enableSetTimer = _enableSetTimer as LiveData<Boolean>

    private val _enablePreviewSoundscape = MutableLiveData(true)
    val enablePreviewSoundscape = _enablePreviewSoundscape as LiveData<Boolean>

    private val _pageStyle = MutableLiveData<EnumMomentVersion>()
    val pageStyle = _pageStyle as LiveData<EnumMomentVersion>

    /**
     * Each dialog field holds the last dialog of its kind so it can be dismissed before a
     * replacement opens and again in onDestroy.
     */
    private var autoMomentOffDialog: AutoMomentOffDialog? = null
    private var momentPlayListTipsDialog: MomentPlayListTipsDialog? = null
    private var leaveDoubleConfirmDialog: LeaveDoubleConfirmDialog? = null
    private var serviceListDialog: MomentServiceListDialog? = null
    private var customizeMomentDialog: CustomizeMomentDialog? = null
    private var customElementsDialog: CustomMomentElementsDialog? = null

    /**
     * Order matters here: without a device the activity finishes before any view model or content
     * view exists, and mBinding is assigned before checkSoundscapeSupport so the coroutine it
     * starts can reach the view pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // parse and search device
        val device = parseAndSearch(intent) ?: run {
            Logger.e(TAG, "onCreate() >>> fail to parse and search device")
            finish()
            return
        }

        // create view model
        val model = ViewModelProvider(this, MomentViewModelFactory(device))
            .get(MomentViewModel::class.java).also {
                viewModel = it
            }
        // Registered as a lifecycle observer here and removed again in onDestroy.
        lifecycle.addObserver(model)

        // create binding
        mBinding = ActivityMomentBinding.inflate(layoutInflater).also {
            it.activity = this
            it.lifecycleOwner = this
            it.viewModel = model
        }

        // whether we can go, depending on soundscape support or not
        checkSoundscapeSupport(device, model)

        fitSystemBar()
        setContentView(mBinding!!.root)
    }

    /**
     * Sets V1 synchronously so the layout has a page style while the suspend call is pending; a
     * null version finishes the activity. The adapter must be set before bindViewPager, which
     * reads _adapter.value, and observers are wired only afterwards. When the supported id list
     * has no value yet, the adapter starts with MOMENT_PLAYLIST alone.
     */
    private fun checkSoundscapeSupport(device: OneDevice, viewModel: MomentViewModel) {
        // default to the V1 page style until the moment version is known
        _pageStyle.value = EnumMomentVersion.V1

        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val momentVersion = viewModel.getMomentVersion(device)
            if (momentVersion == null) {
                Logger.e(TAG, "checkSoundscapeSupport() >>> MOMENT_RELATE device[${device.uuid}] didn't support soundscape.")
                finish()
                return@launch
            }

            when (momentVersion) {
                EnumMomentVersion.V1 -> {
                    momentBehavior = MomentBehaviorV1()
                    _pageStyle.value = EnumMomentVersion.V1
                    _adapter.value = MomentV1Adapter(
                        this@MomentActivity,
                        viewModel,
                        viewModel.supportSoundscapeIdList.value ?: listOf(EnumMoment.MOMENT_PLAYLIST)
                    )
                }
                EnumMomentVersion.V2 -> {
                    momentBehavior = MomentBehaviorV2()
                    _pageStyle.value = EnumMomentVersion.V2
                    _adapter.value = MomentV2Adapter(
                        this@MomentActivity,
                        viewModel,
                        viewModel.supportSoundscapeIdList.value ?: listOf(EnumMoment.MOMENT_PLAYLIST)
                    )
                }
            }

            // binding view pager
            bindViewPager(mBinding?.viewPager)

            // double binding data sources
            twoWayBinding(device, viewModel)
        }
    }

    /**
     * Only selections that follow a user drag are passed to momentBehavior. For a swipe, DRAGGING
     * sets the flag, then onPageSelected clears it and forwards. A setCurrentItem call scrolls
     * without DRAGGING, so the flag stays false and nothing is forwarded.
     */
    val pagerChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        private var everDragged: Boolean = false

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger.d(TAG, "pagerChangeCallback() onPageSelected >>> MOMENT_RELATE position:$position")
            if (everDragged) {
                everDragged = false
                momentBehavior?.handlePageSelected(position)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Resetting on IDLE covers a drag that snaps back to the same page, where no
            // onPageSelected fires, so the flag cannot carry over to a later programmatic
            // selection.
            if (ViewPager2.SCROLL_STATE_DRAGGING == state) everDragged = true
            else if (ViewPager2.SCROLL_STATE_IDLE == state) everDragged = false
        }
    }

    /**
     * Must run after _adapter has a value. The first child of ViewPager2 is its inner
     * RecyclerView; 8 dp side padding with clipping off lets neighbouring pages show at the edges,
     * and the same 8 dp is used as the margin between pages.
     */
    internal fun bindViewPager(pager2: ViewPager2?) {
        val horizontalPadding = ScreenUtil.dip2px(this, 8f)
        pager2?.adapter = _adapter.value

        val childAt = pager2?.getChildAt(0)
        (childAt as? RecyclerView)?.apply {
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            clipToPadding = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // Keeps two pages on each side of the current one attached, so the neighbours shown
        // through the padding are already laid out.
        pager2?.offscreenPageLimit = 2
        pager2?.setClipChildren(false)
        pager2?.setClipToPadding(false)
        pager2?.setPageTransformer(
            CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer(horizontalPadding))
                addTransformer(ScaleInTransformer())
            }
        )

        pager2?.registerOnPageChangeCallback(pagerChangeCallback)
    }

    /**
     * Publishing the device here starts deviceMomentGuideImgUrl and unblocks the device-dependent
     * click handlers.
     */
    internal fun twoWayBinding(device: OneDevice, viewModel: MomentViewModel) {
        // update device
        _device.value = device

        // which [Moment] in the list is the one we should handle?
        Logger.d(TAG, "supportSoundscapeIdList >>> MOMENT_RELATE ${viewModel.supportSoundscapeIdList.value.toString()}")
        // Each new id list, with null treated as empty, is pushed into the adapter. After a 100 ms
        // delay the pager smooth-scrolls to activeSoundscapeIndex, or to 0 when that has no value.
        // This scroll involves no drag, so pagerChangeCallback does not forward it.
        viewModel.supportSoundscapeIdList.observe(this) {
            Logger.d(TAG, "supportSoundscapeIdList >>> MOMENT_RELATE observe update to $it")
            Logger.d(TAG, "supportSoundscapeIdList >>> MOMENT_RELATE activeSoundscapeIndex:${viewModel.activeSoundscapeIndex.value}")

            // update data
            _adapter.value?.updateMoments(it.orEmpty())

            // hook page after delay
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                delay(100)
                mBinding?.viewPager?.setCurrentItem(viewModel.activeSoundscapeIndex.value ?: 0, true)
            }
        }

        // Only PLAYING and STOPPED are handled; any other state leaves the playing flag and
        // previewMoment unchanged.
        viewModel.soundScapeV2State.observe(this) {
            Logger.d(TAG, "soundScapeV2State >>> MOMENT_RELATE observe state: $it")
            when {
                it == EnumSoundscapeV2State.PLAYING.value -> {
                    _soundScapeV2Playing.value = true
                    Logger.d(TAG, "soundScapeV2State >>> MOMENT_RELATE update previewMoment[${viewModel.activeSoundscape.value.toString()}]")
                    _previewMoment.value = viewModel.activeSoundscape.value
                }
                it == EnumSoundscapeV2State.STOPPED.value -> {
                    _soundScapeV2Playing.value = false
                    Logger.d(TAG, "soundScapeV2State >>> MOMENT_RELATE clear previewMoment")
                    _previewMoment.value = null
                }

            }
        }

        // The playlist moment disables play/mix and preview, and it allows the timer only while
        // the device is WiFi online. For example, playlist on an offline device sets all three
        // flags false, while any other moment sets all three true. Switching to the playlist also
        // stops and cancels any V2 soundscape.
        viewModel.activeSoundscape.observe(this) {
            Logger.d(TAG, "activeSoundscape >>> MOMENT_RELATE observe moment: $it")
            _enablePlayAndMix.value = EnumMoment.MOMENT_PLAYLIST != it
            _enablePreviewSoundscape.value = EnumMoment.MOMENT_PLAYLIST != it
            _enableSetTimer.value = (EnumMoment.MOMENT_PLAYLIST != it) || device.isWiFiOnline()

            if (EnumMoment.MOMENT_PLAYLIST == it) {
                viewModel.stopSoundScapeV2State()
                viewModel.cancelSoundScapeV2()
            }
        }
    }

    /**
     * The behavior's onDestroy runs first, while viewModel and _previewMoment are still set, so it
     * can cancel the preview and send the V2 reports.
     */
    override fun onDestroy() {
        super.onDestroy()
        momentBehavior?.onDestroy()

        viewModel?.let {
            lifecycle.removeObserver(it)
        }

        autoMomentOffDialog?.dismiss()
        momentPlayListTipsDialog?.dismiss()
        leaveDoubleConfirmDialog?.dismiss()
        serviceListDialog?.dismiss()
        customizeMomentDialog?.dismiss()
        customElementsDialog?.dismiss()
    }

    /**
     * The confirmation dialog's exit button is the only path to finish here; with no view model,
     * or an album present, back behaves normally.
     */
    override fun onBackPressed() {
        // The playlist moment still misses an album, so ask for confirmation before leaving.
        if (viewModel?.isPlayListMomentMissingAlbum() == true) {
            leaveDoubleConfirmDialog?.dismiss()
            LeaveDoubleConfirmDialog(this, object : ILeaveDoubleConfirmDialog {
                override fun onExitBtnClick() {
                    finish()
                }
            }).apply {
                leaveDoubleConfirmDialog = this
                show()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sends the layout's back button through the same album check as the system back key.
     */
    fun onBackBtnClick() {
        onBackPressed()
    }

    /**
     * Needs a published device and the timer flag set; the playlist moment on an offline device
     * keeps this closed.
     */
    fun onTimerBtnClick() {
        val device = device.value ?: return
        if (enableSetTimer.value != true) return
        autoMomentOffDialog?.dismiss()
        AutoMomentOffDialog(device, this).apply {
            autoMomentOffDialog = this
            show()
        }
    }

    fun onMusicListInfoIcClick() {
        momentPlayListTipsDialog?.dismiss()
        MomentPlayListTipsDialog(this).apply {
            momentPlayListTipsDialog = this
            show()
        }
    }

    /**
     * The service list opens only while the device is WiFi online.
     */
    fun onAddPlayListBtnClick() {
        val device = device.value ?: return
        if (!device.isWiFiOnline()) return
        serviceListDialog?.dismiss()
        MomentServiceListDialog(this, device).apply {
            serviceListDialog = this
            show()
        }
    }

    /**
     * Uses the V1 toggle: tapping the moment that is already previewing cancels it.
     */
    fun onPreviewSoundscapeClick(moment: EnumMoment?) {
        if (moment == null) {
            Logger.w(TAG, "onPreviewSoundscapeClick() >>> MOMENT_RELATE missing active soundscape")
            return
        }
        previewSoundScapeV1(moment)
    }

    /**
     * The analytics event is sent before the null checks, so every click is counted even when no
     * dialog opens. A preview is started first unless V2 is already playing, but
     * onPlayDemoTrackBtnClick can still refuse it when preview is disabled.
     */
    fun onCustomizeSoundscapeClick(moment: EnumMoment?) {
        // event_action: Soundscape click element editor
        FirebaseEventManager.report("event_action", device.value, mapOf(
            "di_action_type" to EventUtils.Dimension.EnumDiActionType.SOUNDSCAPE.value,
            "di_action_item" to EventUtils.Dimension.EnumSoundScape.CLICK_ELEMENT_EDITOR.value
        ))
        if (moment == null) return
        val mDevice = device.value ?: return
        if (soundScapeV2Playing.value != true) {
            Logger.d(TAG, "onCustomizeSoundscapeClick() >>> MOMENT_RELATE preview")
            onPlayDemoTrackBtnClick()
        }
        customElementsDialog?.dismiss()
        customElementsDialog = CustomMomentElementsDialog(
            mDevice, moment, this, object : IMomentReportListener {
                override fun onReport() {
                    // Only marks the change; the event is sent later from the V2 onDestroy.
                    needReportActionSoundScapeChanged = true
                }
            }).apply {
            show()
        }
    }

    /**
     * Previews the view model's active soundscape, not a moment passed by the caller, and does
     * nothing while preview is disabled.
     */
    fun onPlayDemoTrackBtnClick() {
        if (enablePreviewSoundscape.value != true) return
        val moment = viewModel?.activeSoundscape?.value
        if (moment != null) {
            everPreviewBtnClicked = true
            previewSoundScapeV2(moment)
        } else {
            Logger.w(TAG, "onPlayDemoTrackBtnClick() >>> MOMENT_RELATE missing active soundscape")
        }
    }

    /**
     * Toggles the preview. For example, while RAIN is previewing, passing RAIN cancels it, and
     * passing FOREST switches previewMoment to FOREST and asks the view model for it.
     */
    private fun previewSoundScapeV1(moment: EnumMoment) {
        if (_previewMoment.value == moment) {
            Logger.d(TAG, "previewSoundScapeV1() >>> MOMENT_RELATE cancel soundscape")
            cancelSoundScapeV1()
        } else {
            Logger.d(TAG, "previewSoundScapeV1() >>> MOMENT_RELATE preview soundscape[${moment.name}]")
            _previewMoment.value = moment
            viewModel?.previewSoundScapeV1(moment)
        }
    }

    /**
     * Same toggle as V1, but the cancel passes the moment to the view model.
     */
    private fun previewSoundScapeV2(moment: EnumMoment) {
        if (_previewMoment.value == moment) {
            Logger.d(TAG, "previewSoundScapeV2() >>> MOMENT_RELATE cancel soundscape")
            _previewMoment.value = null
            viewModel?.cancelSoundScapeV2(moment)
        } else {
            Logger.d(TAG, "previewSoundScapeV2() >>> MOMENT_RELATE preview soundscape[${moment.name}]")
            _previewMoment.value = moment
            viewModel?.previewSoundScapeV2(moment)
        }
    }

    /**
     * As with the element editor, the click is reported before the enable and device checks.
     */
    fun onCustomizeMomentBtnClick() {
        // event_action: Soundscape click mix icon
        FirebaseEventManager.report("event_action", device.value, mapOf(
            "di_action_type" to EventUtils.Dimension.EnumDiActionType.SOUNDSCAPE.value,
            "di_action_item" to EventUtils.Dimension.EnumSoundScape.CLICK_MIX_ICON.value
        ))

        // mixing is disabled while [MOMENT_PLAYLIST] is active
        if (enablePlayAndMix.value != true) return

        val mDevice = device.value ?: return

        customizeMomentDialog?.dismiss()
        customizeMomentDialog = CustomizeMomentDialog(
            mDevice, this, object : IMomentReportListener {
                override fun onReport() {
                    needReportActionSoundScapeMixSetup = true
                }
            }).apply {
            show()
        }
    }

    /**
     * Returns null for a missing intent, or a missing or blank uuid; otherwise the result is
     * whatever DeviceStore.findOne returns for that uuid, which may also be null.
     */
    private fun parseAndSearch(intent: Intent?): OneDevice? {
        intent ?: return null

        intent.getStringExtra(BUNDLE_UUID)?.takeIf { it.isNotBlank() }?.let {
            Logger.i(TAG, "parseAndSearch() >>> $it")
            return DeviceStore.findOne(uuid = it)
        } ?: run {
            Logger.e(TAG, "parseAndSearch() >>> no uuid get")
            return null
        }
    }

    /**
     * Any missing pid or cid, or a null or blank key, makes the result null so the layout gets no
     * URL.
     */
    private fun OneDevice.toGuideImgUrlOrNull(): String? {
        val pid = hexPid() ?: return null
        val cid = hexCid() ?: return null
        val key = getMomentTriggerImageKey(pid, cid)
        Logger.i(TAG, "toGuideImgUrlOrNull() >>> [uuid]$uuid [pid]$pid [cid]$cid [key]$key [groupInfo]${groupInfoExt?.groupInfo?.groupInfo}")
        return key?.takeIf { it.isNotBlank() }
    }

    /**
     * Formats pid as four and cid as two zero-padded lowercase hex digits, e.g. pid 26 and cid 3
     * give "001a" and "03". A negative cid is passed as a null colour id.
     */
    private fun getProductImage(pid: Int, cid: Int): ProductImage? {
        val formattedPID = String.format("%04x", pid)
        if (cid < 0) return getProductImage(formattedPID, null)

        val formattedCID = String.format("%02x", cid)
        return getProductImage(formattedPID, formattedCID)
    }

    private fun getMomentTriggerImageKey(pid: Int, cid: Int): String? {
        val productImage = getProductImage(pid, cid)
        return productImage?.momentTrigger
    }

    /**
     * Fills every path from AppConfigurationUtils, but the only caller here reads momentTrigger
     * alone.
     */
    private fun getProductImage(pid: String, cid: String?): ProductImage {
        return ProductImage().apply {
            colorID = cid
            authentication = AppConfigurationUtils.getOOBEAuthPath(pid, cid)
            deviceImage = AppConfigurationUtils.getModelRenderPath(pid, cid)
            momentTrigger = AppConfigurationUtils.getModelMomentTriggerImgPath(pid, cid)
        }
    }

    /**
     * Clears the local preview before telling the view model, so the UI stops showing the preview
     * at once.
     */
    private fun cancelSoundScapeV1() {
        Logger.d(TAG, "cancelSoundScapeV1() >>> MOMENT_RELATE")
        _previewMoment.value = null
        viewModel?.cancelSoundScapeV1()
    }

    /**
     * With V1, selecting a page stops any preview and makes the selected moment the smart button
     * config; an index outside the adapter's list is ignored.
     */
    inner class MomentBehaviorV1 : MomentBehavior() {

        override fun handlePageSelected(position: Int) {
            val moment = adapter.value?.moments?.getOrNull(position)
            Logger.i(TAG, "V1.handlePageSelected() >>> MOMENT_RELATE moment selected [$position][${moment?.name}]")
            moment ?: return

            // Stop the preview, then update the smart button config with the selected moment
            cancelSoundScapeV1()
            viewModel?.setSmartBtnConfig(moment)
        }

        /**
         * Leaving the page stops any V1 preview and clears the demo-playing state.
         */
        override fun onDestroy() {
            cancelSoundScapeV1()
            viewModel?.setDemoPlayingState(false)
        }
    }

    /**
     * Both flags are set by V2 page selection and by the dialog listeners, but they are read only
     * in the V2 onDestroy, so under V1 no event is sent.
     */
    private var needReportActionSoundScapeChanged = false
    private var needReportActionSoundScapeMixSetup = false

    inner class MomentBehaviorV2 : MomentBehavior() {

        /**
         * Unlike V1, the preview is not stopped; a playing V2 soundscape is switched to the newly
         * selected moment instead.
         */
        override fun handlePageSelected(position: Int) {
            val moment = adapter.value?.moments?.getOrNull(position)
            Logger.i(TAG, "V2.handlePageSelected() >>> MOMENT_RELATE moment selected [$position][${moment?.name}]")
            moment ?: return
            needReportActionSoundScapeChanged = true
            viewModel?.setSmartBtnConfig(moment)
            if (soundScapeV2Playing.value == true) viewModel?.switchSoundScapeV2(moment)
        }

        /**
         * A preview is cancelled only if the preview button was ever used and a moment is still
         * marked as previewing; the pending events are then sent once.
         */
        override fun onDestroy() {
            if (everPreviewBtnClicked) {
                _previewMoment.value?.let {
                    viewModel?.cancelSoundScapeV2(it)
                }
            }
            viewModel?.setDemoPlayingState(false)

            if (needReportActionSoundScapeChanged) reportActionSoundScapeChanged()
            if (needReportActionSoundScapeMixSetup) reportActionSoundScapeMixSetup()
        }
    }

    /**
     * Reports mix_enable only when a view model exists and mixWithMusic is true; everything else,
     * including a null value, reports mix_disable.
     */
    private fun reportActionSoundScapeMixSetup() {
        val mixEnable = viewModel?.mixWithMusic?.value == true

        // event_action: Soundscape mix setup, reported when the page is destroyed
        FirebaseEventManager.report("event_action", device.value, mapOf(
            "di_action_type" to EventUtils.Dimension.EnumDiActionType.SOUNDSCAPE_MIX_SETUP.value,
            "di_action_item" to if (viewModel != null && mixEnable) "mix_enable" else "mix_disable",
        ))
    }

    private fun reportActionSoundScapeChanged() {
        // event_action: Soundscape changed, reported when the page is destroyed
        FirebaseEventManager.report("event_action", device.value, mapOf(
            "di_action_type" to EventUtils.Dimension.EnumDiActionType.SOUNDSCAPE_CHANGED.value,
            "di_action_item" to "change_theme_element",
            "di_action_theme" to getReportActionTheme(),
            "di_action_element_level" to buildActionElementLevelJObj().toString(),
        ))
    }

    /**
     * Returns an empty object when there is no view model, no active soundscape or no custom item
     * for that soundscape id. Otherwise each element with a known key and a value adds one entry,
     * e.g. a forest element with id 1 and value 75 adds "creek": "0.75".
     */
    private fun buildActionElementLevelJObj(): JsonObject {
        val jObj = JsonObject()
        val replicaItem = viewModel ?: return jObj
        val activeSoundscape = replicaItem.activeSoundscape?.value ?: return jObj
        val replicaSoundScapeId = activeSoundscape.id
        // find its element cfg from @viewModel's list
        val element = replicaItem.momentCustomItems?.value?.find {
            it.soundscapeId == replicaSoundScapeId
        } ?: return jObj

        element.elementList?.forEach {
            val key = getReportElementKey(it) ?: return@forEach
            val lv = getReportElementLv(it) ?: return@forEach
            jObj.addProperty(key, lv.toString())
        }
        return jObj
    }

    /**
     * Only the four named moments map to a theme; any other id, such as the playlist, reports
     * null.
     */
    private fun getReportActionTheme(): String? {
        val id = viewModel?.activeSoundscape?.value?.id ?: return null
        return when (id) {
            EnumMoment.MOMENT_FOREST.id -> EventUtils.Dimension.EnumSoundScapeTheme.FOREST.value
            EnumMoment.MOMENT_RAIN.id -> EventUtils.Dimension.EnumSoundScapeTheme.RAIN.value
            EnumMoment.MOMENT_OCEAN.id -> EventUtils.Dimension.EnumSoundScapeTheme.OCEAN.value
            EnumMoment.MOMENT_CITY_WALK.id -> EventUtils.Dimension.EnumSoundScapeTheme.CITY.value
            else -> null
        }
    }

    /**
     * Converts a 0–100 level to a fraction, e.g. 40 becomes 0.4; a null value makes the element
     * skipped.
     */
    private fun getReportElementLv(element: SoundscapeV2Element): Float? {
        return element.value?.let {
            it.toFloat() / 100f
        }
    }

    /**
     * The key depends on both the active soundscape and the element id; ids 0 to 2 are named for
     * each of the four themes, and any other id or soundscape gives null, so the element is left
     * out.
     */
    private fun getReportElementKey(element: SoundscapeV2Element): String? {
        val id = element.id ?: return null
        val soundScapeId = viewModel?.activeSoundscape?.value?.id
        return when (soundScapeId) {
            // MOMENT_FOREST 3 elements
            EnumMoment.MOMENT_FOREST.id -> {
                when (id) {
                    0 -> "birds"
                    1 -> "creek"
                    2 -> "insects"
                    else -> null
                }
            }
            // MOMENT_RAIN 3 elements
            EnumMoment.MOMENT_RAIN.id -> {
                when (id) {
                    0 -> "raindrops"
                    1 -> "frogs"
                    2 -> "thunders"
                    else -> null
                }
            }
            // MOMENT_OCEAN 3 elements
            EnumMoment.MOMENT_OCEAN.id -> {
                when (id) {
                    0 -> "wave"
                    1 -> "currents"
                    2 -> "seabirds"
                    else -> null
                }
            }
            // MOMENT_CITY_WALK 3 elements
            EnumMoment.MOMENT_CITY_WALK.id -> {
                when (id) {
                    0 -> "ambience"
                    1 -> "traffic"
                    2 -> "explore"
                    else -> null
                }
            }
            else -> null
        }
    }
}
