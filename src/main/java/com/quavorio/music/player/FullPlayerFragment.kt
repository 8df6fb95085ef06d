/*
 * Shows a full-screen player for the device held by the host FullPlayerActivity: it turns the
 * player view model's LiveData, and the moment view model's LiveData for OneDevice, into display
 * LiveData that the data-bound layout reads. It also turns the layout's taps and the seek and
 * volume drags into view-model calls. onCreate finds the device and creates the view models, then
 * onCreateView inflates the binding and calls dataBinding, which wires every derived value to its
 * sources; so playerViewModel must be set before the view is built. The methods share an
 * album-cover LRU cache, drag flags that hold back incoming device updates, and open dialogs that
 * onDestroy dismisses.
 */
package com.quavorio.music.player

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.CustomLoadingDialog
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentOnePlayerBinding
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.moment.MomentViewModel
import com.quavorio.moment.MomentViewModelFactory
import com.quavorio.music.AutoPlayerOffDialog
import com.quavorio.music.EnumInputSource
import com.quavorio.music.IAlbumLoadingListener
import com.quavorio.music.Tools
import com.quavorio.music.more.IMoreEventListener
import com.quavorio.music.more.MoreDialog
import com.quavorio.music.more.MoreHelper
import com.quavorio.music.more.QueueDialog
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.safeAddSource
import com.quavorio.safeAddSources
import com.quavorio.portalUrl
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample
import com.quavorio.music.EnumInputSource.Companion.toLargeIconImgRes

class FullPlayerFragment : AbsFullFragment() {

    /**
     * Returns null when the fragment is detached or hosted by another activity, and every caller
     * then bails out or does nothing.
     */
    private fun getRootActivity(): FullPlayerActivity? {
        return activity as? FullPlayerActivity
    }

    /**
     * Reads the target device from the host activity each time, so the result follows the
     * activity's current field.
     */
    private fun getDevice(): BaseDevice<*, *, *, *, *, *>? {
        return getRootActivity()?.targetDevice
    }

    /**
     * Set once in onCreate; it stays null if no view model could be mapped, and dataBinding then
     * leaves every display LiveData empty.
     */
    var playerViewModel: PlayerViewModel<*>? = null
    private var momentViewModel: MomentViewModel? = null

    /**
     * Both view models are registered on the activity's lifecycle rather than the fragment's, so
     * they get the activity's lifecycle events. onDestroy removes them again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = getRootActivity() ?: return
        val device = getDevice() ?: return
        val viewModel = mapPlayerViewModel(device, activity) ?: run {
            Logger.e(TAG, "onCreate() >>> can't create player view model for device[${device.uuid}] pid[${device.pid}]")
            return
        }
        this.playerViewModel = viewModel
        activity.lifecycle.addObserver(viewModel)
        if (device is OneDevice) {
            // Created through ViewModelProvider on the activity, so other code using the same
            // activity and factory gets the same MomentViewModel instance.
            val momentViewModel = ViewModelProvider(activity, MomentViewModelFactory(device)).get(MomentViewModel::class.java)
            activity.lifecycle.addObserver(momentViewModel)
            this.momentViewModel = momentViewModel
        }
    }

    /**
     * The fragment itself is handed to the binding, so the layout reads the public LiveData below
     * and calls the public click handlers directly.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOnePlayerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        // A TextView has to be selected for marquee scrolling to run, if its layout turns on
        // marquee.
        binding.tvTitle.isSelected = true
        dataBinding(binding)
        return binding.root
    }

    /**
     * Dismisses every dialog this fragment may have opened and drops the cached covers, so none of
     * them outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        autoPlayerOffDialog?.dismiss()
        customizeMomentDialog?.dismiss()
        moreDialog?.dismiss()
        customLoadingDialog?.dismiss()
        queueDialog?.dismiss()
        playerViewModel?.let { getRootActivity()?.lifecycle?.removeObserver(it) }
        momentViewModel?.let { getRootActivity()?.lifecycle?.removeObserver(it) }
        albumImgLru.evictAll()
    }

    /**
     * The private mutable and public read-only pairs below are the values the layout binds to.
     * Mediator fields are recomputed from several sources in dataBinding; plain mutable fields are
     * set directly by an observer or a listener.
     */
    private val _isTimerVisible = MutableLiveData<Boolean>()
    val isTimerVisible: LiveData<Boolean> = _isTimerVisible

    private val _isTickerVisible = MutableLiveData<Boolean>()
    val isTickerVisible: LiveData<Boolean> = _isTickerVisible

    private val _tickerTimeTxt = MutableLiveData<String>()
    val tickerTimeTxt: LiveData<String> = _tickerTimeTxt

    private val _musicServiceBrandImgRes = MutableLiveData<Int>()
    val musicServiceBrandImgRes:LiveData<Int> = _musicServiceBrandImgRes

    private val _inputSourceImgRes = MediatorLiveData<Int>()
    val inputSourceImgRes: LiveData<Int> = _inputSourceImgRes

    private val _qualityImgResource = MediatorLiveData<Int?>()
    val qualityImgResource: LiveData<Int?> = _qualityImgResource

    private val _title = MediatorLiveData<String>()
    val title: LiveData<String> = _title

    private val _subTitle = MediatorLiveData<String>()
    val subTitle: LiveData<String> = _subTitle

    private val _progress = MediatorLiveData<Int>()
    val progress: LiveData<Int> = _progress

    private val _currentTime = MutableLiveData<String>()
    val currentTime: LiveData<String> = _currentTime

    private val _lastTime = MediatorLiveData<String>()
    val lastTime: LiveData<String> = _lastTime

    private val _playPauseImgRes = MediatorLiveData<Int?>()
    val playPauseImgRes: LiveData<Int?> = _playPauseImgRes

    private val _deviceName = MutableLiveData<String>()
    val deviceName: LiveData<String> = _deviceName

    /**
     * Holds the URL of the current track; loadAlbumCover compares it against loaded URLs to drop
     * covers that arrive late.
     */
    internal val _albumCoverUrl = MutableLiveData<String>()
    internal val _albumCoverBitmap = MediatorLiveData<Bitmap?>()
    val albumCoverBitmap: LiveData<Bitmap?> = _albumCoverBitmap

    private val _isAlbumCoverLayoutVisible = MediatorLiveData<Boolean>()
    val isAlbumCoverLayoutVisible: LiveData<Boolean> = _isAlbumCoverLayoutVisible

    /**
     * Always the inverse of the album-cover visibility, so exactly one of the cover and
     * input-source layouts shows once a value exists. It has no value until the cover visibility
     * has one.
     */
    val isInputSourceLayoutVisible: LiveData<Boolean> = isAlbumCoverLayoutVisible.map { !it }

    private val _ablePrevNext = MediatorLiveData<Boolean>()
    val ablePrevNext: LiveData<Boolean> = _ablePrevNext

    private val _visiblePrevNext = MediatorLiveData<Boolean>()
    val visiblePrevNext: LiveData<Boolean> = _visiblePrevNext

    private val _visiblePlayPause = MediatorLiveData<Boolean>()
    val visiblePlayPause: LiveData<Boolean> = _visiblePlayPause

    private val _ablePlayPause = MutableLiveData<Boolean>()
    val ablePlayPause: LiveData<Boolean> = _ablePlayPause

    /**
     * Starts from the device's state when the device is a OneDevice, otherwise false. dataBinding
     * later recomputes it from the moment view model's state.
     */
    private val _isMomentMixWithMusicActive = MediatorLiveData<Boolean>(
        (getDevice() as? OneDevice)?.let { Tools.isMomentMixWithMusicActive(it) } ?: false
    )
    val isMomentMixWithMusicActive: LiveData<Boolean> = _isMomentMixWithMusicActive

    private val _isMusicSourceVisible = MediatorLiveData<Boolean>()
    val isMusicSourceVisible: LiveData<Boolean> = _isMusicSourceVisible

    private val _bannerMomentBgRes = MutableLiveData<Int>()
    val bannerMomentBgRes: LiveData<Int> = _bannerMomentBgRes

    private val _bannerMomentBlcIcRes = MutableLiveData<Int>()
    val bannerMomentBlcIcRes: LiveData<Int> = _bannerMomentBlcIcRes

    private val _bannerMomentTxtRes = MutableLiveData<Int>()
    val bannerMomentTxtRes: LiveData<Int> = _bannerMomentTxtRes

    private val _isPlayTimeVisible = MediatorLiveData<Boolean>()
    val isPlayTimeVisible: LiveData<Boolean> = _isPlayTimeVisible

    private val _enableSeek = MediatorLiveData<Boolean>()
    val enableSeek: LiveData<Boolean> = _enableSeek

    private val _isTransitioning = MutableLiveData<Boolean>()
    /**
     * Reading this property returns a LiveData that passes on only changed values, so a repeated
     * true or false does not trigger the binding again.
     */
    val isTransitioning: LiveData<Boolean>
        get() = _isTransitioning.distinctUntilChanged()

    private val _isMoreEntranceVisible = MediatorLiveData<Boolean>()
    val isMoreEntranceVisible: LiveData<Boolean> = _isMoreEntranceVisible

    private var autoPlayerOffDialog: AutoPlayerOffDialog? = null

    private var customizeMomentDialog: MusicPlayerMomentDialog? = null

    /**
     * True while the user holds the progress bar, so the current-time observer does not overwrite
     * the time preview being dragged.
     */
    @Volatile
    private var isSeekBarTouching = false

    private var customLoadingDialog: CustomLoadingDialog? = null

    private var moreDialog: MoreDialog? = null

    private val _isQueueVisible = MediatorLiveData<Boolean>()
    val isQueueVisible: LiveData<Boolean> = _isQueueVisible

    private var queueDialog: QueueDialog? = null

    /**
     * Set by a user drag on the volume bar and cleared on release. While it is set, volume values
     * coming from the device may be held back.
     */
    private var isDraggingVolume = false

    /**
     * Time of the last user volume change, checked against a 3000 ms threshold by the volume
     * observer.
     */
    private var lastVolumeBarTouchTime = 0L

    /**
     * Time of the last accepted play/pause tap; rejected taps do not move it.
     */
    private var lastPlayPauseClickTime = 0L

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails and only the newest volume waits,
     * so fast drags never block the UI thread.
     */
    private val volumeSetterStream = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * With the default size of one per entry, this holds at most five covers before the least
     * recently used one is evicted.
     */
    internal val albumImgLru = LruCache<String, Bitmap>(5)

    companion object {
        private const val TAG = "FullPlayerFragment"
    }

    /**
     * Ties the cached cover to the track duration as well as the URL. For example, "cover.jpg"
     * with a 180000 ms duration gives "cover.jpg?durationMills=180000", and with no duration yet
     * it gives "cover.jpg?durationMills=null".
     */
    internal fun getAlbumCacheKey(url: String): String {
        return "$url?durationMills=${playerViewModel?.durationMills?.value}"
    }

    /**
     * A cache hit is used right away. A miss clears the shown bitmap first, which hides the cover
     * layout, and then asks for a 320 by 320 image. Results come back through the listener on
     * DISPATCHER_FAST_MAIN.
     */
    private fun loadAlbumCover(albumUrl: String?, musicService: EnumMusicServiceSource?) {
        albumUrl ?: return
        val cached = albumImgLru.get(getAlbumCacheKey(albumUrl))
        if (null != cached) {
            _albumCoverBitmap.value = cached
            return
        }
        Logger.d(TAG, "albumChangeTrack loadAlbumCover() >>> albumUrl $albumUrl ,musicService = $musicService")
        _albumCoverBitmap.value = null
        val listener = object : IAlbumLoadingListener {
            override fun onSuccess(bitmap: Bitmap?, url: String?) {
                lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                    if (null == bitmap || null == url) return@launch
                    // A loaded cover is cached even when its track is no longer current, so
                    // switching back to that track hits the cache.
                    albumImgLru.put(getAlbumCacheKey(url), bitmap)
                    // ignore covers of tracks that are no longer current
                    if (url == _albumCoverUrl.value) {
                        _albumCoverBitmap.value = bitmap
                    }
                }
            }

            override fun onError(url: String?) {
                lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                    // A failed load clears the cover only when it belongs to the current URL; a
                    // late failure for an older track leaves the current cover in place.
                    if (url == _albumCoverUrl.value) {
                        _albumCoverBitmap.value = null
                    }
                }
            }
        }
        val deviceItem = getDevice()?.wifiDevice?.deviceItem
        Tools.loadAlbumCover(context, listener, albumUrl, musicService, deviceItem, 320, 320)
    }

    /**
     * when(true) picks the first parameter that is exactly true; false and null are skipped. The
     * order sets priority, so with hd and cd both true the HD icon wins. Parameters not passed
     * take the view model's current values.
     */
    private fun mapMediaQuality(
        vm: PlayerViewModel<*>,
        dolbyAtoms: Boolean? = vm.isSupportDolbyAtoms.value,
        dolbyAudio: Boolean? = vm.isSupportDolbyAudio.value,
        hd: Boolean? = vm.isSupportHD.value,
        uhd: Boolean? = vm.isSupportUHD.value,
        hiRes: Boolean? = vm.isSupportHiRes.value,
        cd: Boolean? = vm.isCDQuality.value,
        mp3: Boolean? = vm.isMp3Quality.value,
        high: Boolean? = vm.isHighQuality.value,
    ) = when (true) {
        dolbyAtoms -> R.drawable.ic_dolby_atoms
        dolbyAudio -> R.drawable.ic_dolby_audio
        hd -> R.drawable.ic_hd
        uhd -> R.drawable.ic_uhd
        hiRes -> R.drawable.ic_high_res
        cd -> R.drawable.ic_cd
        mp3 -> R.drawable.ic_mp3
        high -> R.drawable.ic_high
        else -> null
    }

    private fun mediaQualityDataBinding(vm: PlayerViewModel<*>) {
        // The device-supplied icon name is looked up as a drawable in this app's package.
        // getIdentifier gives 0 when no such drawable exists, and a missing name or quality sets
        // null.
        _qualityImgResource.safeAddSource(vm.musicQuality) { musicQuality ->
            musicQuality?.iconName?.let { iconName ->
                val resId = resources.getIdentifier(iconName, "drawable", context?.packageName)
                _qualityImgResource.value = resId
            } ?: run { _qualityImgResource.value = null }
        }
        _qualityImgResource.safeAddSource(vm.isSupportDolbyAtoms) { mapMediaQuality(vm, dolbyAtoms = it) }
        _qualityImgResource.safeAddSource(vm.isSupportDolbyAudio) { mapMediaQuality(vm, dolbyAudio = it) }
        _qualityImgResource.safeAddSource(vm.isSupportHD) { mapMediaQuality(vm, hd = it) }
        _qualityImgResource.safeAddSource(vm.isSupportUHD) { mapMediaQuality(vm, uhd = it) }
        _qualityImgResource.safeAddSource(vm.isSupportHiRes) { mapMediaQuality(vm, hiRes = it) }
        _qualityImgResource.safeAddSource(vm.isCDQuality) { mapMediaQuality(vm, cd = it) }
        _qualityImgResource.safeAddSource(vm.isMp3Quality) { mapMediaQuality(vm, mp3 = it) }
        _qualityImgResource.safeAddSource(vm.isHighQuality) { mapMediaQuality(vm, high = it) }
    }

    /**
     * A PartyBoxDevice supplies its own title first. For other devices, or when that title is
     * null, the title comes from the song name and input source.
     */
    private fun getDisplayMusicTitle(songName: String?, inputSource: EnumInputSource?): String? {
        var musicTitle = getDevice().let { it as? PartyBoxDevice }?.let { dev ->
            dev.getPlayerTitle()
        }
        if (musicTitle == null) {
            musicTitle = Tools.mapPlayerTitle(songName, inputSource)
        }
        return musicTitle
    }

    /**
     * Turns a bar position into a time on a 0 to 100 scale. For example, a 200000 ms track at
     * position 25 gives 200000 * 25 / 100 = 50000 ms, which is then formatted. With no duration it
     * shows "0:00".
     */
    private fun transCurrentTime(progress: Int) = playerViewModel?.durationMills?.value?.let {
        Tools.formatTimeAsMills(it * progress / 100)
    } ?: "0:00"

    /**
     * Seek is allowed only for an online OneDevice whose input source and music service both
     * support seeking. Any other device type disables it.
     */
    private fun mapEnableSeek(
        inputSource: EnumInputSource?,
        musicServiceSource: EnumMusicServiceSource?
    ): Boolean {
        val device = getDevice()
        Logger.d(TAG,
            "mapEnableSeek() >>> dev[${device?.uuid}] isWiFiOnline[${device?.isWiFiOnline()}] inputSource[$inputSource] musicService[$musicServiceSource]"
        )
        return device is OneDevice && device.isWiFiOnline() && inputSource.supportSeek() && musicServiceSource.supportSeek()
    }

    /**
     * true != treats a null mix state as inactive. For example, WIFI with the mix inactive or
     * unknown shows the source, while BT never does.
     */
    private fun mapMusicSourceVisible(
        isMomentMixWithMusicActive: Boolean?,
        inputSource: EnumInputSource?
    ) = true != isMomentMixWithMusicActive && (EnumInputSource.WIFI == inputSource || EnumInputSource.SPOTIFY == inputSource)

    /**
     * The cover shows only for WIFI or SPOTIFY input and only once a bitmap is present. Clearing
     * the bitmap during a load therefore hides it too.
     */
    private fun mapAlbumCoverLayoutVisible(inputSource: EnumInputSource?, bitmap: Bitmap?): Boolean {
        return (EnumInputSource.WIFI == inputSource || EnumInputSource.SPOTIFY == inputSource) && null != bitmap
    }

    /**
     * Wires each display LiveData to its view-model sources using the view lifecycle. It must run
     * after onCreate has set playerViewModel; otherwise it logs a warning and binds nothing.
     */
    private fun dataBinding(binding: FragmentOnePlayerBinding) {
        val vm = this.playerViewModel

        if (vm == null) {
            Logger.w(TAG, "dataBinding() >>> missing playerViewModel instance")
            return
        }

        vm.inputSource.observe(viewLifecycleOwner) {
            Logger.d(TAG, "inputSource changed: source[$it]")
            _inputSourceImgRes.value = it.toLargeIconImgRes()

            // Q_SYMPHONY, TV and HDMI inputs request the streaming status each time the input
            // source changes to one of them.
            when (it) {
                EnumInputSource.Q_SYMPHONY -> {
                    vm.getStreamingStatus()
                }
                EnumInputSource.TV, EnumInputSource.HDMI -> {
                    vm.getStreamingStatus()
                }
                else -> {}
            }
            // Play/pause is enabled only for these five sources; every other source, null
            // included, disables it.
            _ablePlayPause.value = when(it) {
                EnumInputSource.WIFI -> true
                EnumInputSource.BT -> true
                EnumInputSource.SPOTIFY -> true
                EnumInputSource.USB -> true
                EnumInputSource.MOOD -> true
                else -> false
            }
        }

        // Only OnePlayerViewModel exposes a medium source. The More entry needs the service to
        // allow it and a medium equal to "SONGLIST-NETWORK", ignoring case; a null medium compares
        // false.
        if (vm is OnePlayerViewModel) {
            _isMoreEntranceVisible.safeAddSources(
                vm.musicServiceSource,
                vm.mediumSource
            ) { musicServiceSource, mediumSource ->
                _isMoreEntranceVisible.value = Tools.showMore(musicServiceSource)
                        && mediumSource.equals("SONGLIST-NETWORK", true)
            }
        } else {
            _isMoreEntranceVisible.value = false
        }


        vm.musicServiceSource.observe(viewLifecycleOwner) {
            _musicServiceBrandImgRes.value = it.toImgRes()
        }

        // The bar position is derived from both the input source and the play percentage, so a
        // source change alone can move the bar.
        _progress.safeAddSources(vm.inputSource, vm.playPercentage) { inputSource, playPercentage ->
            _progress.value = Tools.mapPlayerProgress(inputSource, playPercentage)
        }

        // Updates from the device are skipped while the user drags the progress bar, so the
        // dragged preview time stays on screen.
        vm.currentMills.observe(viewLifecycleOwner) { currentMills ->
            if (isSeekBarTouching) return@observe
            _currentTime.value = Tools.formatTimeAsMills(currentMills)
        }

        // Shows the remaining time with a leading minus. For example, duration 240000 and current
        // 60000 give "-" plus the formatted 180000 ms. If either value is null it shows "-0:00".
        _lastTime.safeAddSources(vm.currentMills, vm.durationMills) { currentMills, durationMills ->
            _lastTime.value = String.format("-%s", if (null == currentMills || null == durationMills) "0:00" else Tools.formatTimeAsMills(durationMills - currentMills))
        }

        // When play/pause is disabled, the pause icon shows whatever the playing state is.
        _playPauseImgRes.safeAddSources(vm.isPlaying, ablePlayPause) { isPlaying, enablePlayPause ->
            _playPauseImgRes.value = if (true == enablePlayPause) isPlaying.toPlayPauseImgRes() else R.drawable.ic_round_pause
        }

        // Seeds the bar and icon from the device's cached volume, with mute taken into account,
        // before the first view-model value arrives; it uses 0 when there is no device.
        val volumeWithMute = getDevice()?.getVolumeWithMute() ?: 0
        binding.sbVolume.progress = volumeWithMute
        binding.icVolume.setImageResource(volumeWithMute.toVolumeImgResFixedWhite())

        // Only user drags write volume. Changes made by code (fromUser false) are ignored, so
        // setting the bar from the observer below sends nothing back.
        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger.d(TAG, "onProgressChanged() >>> volumeTrace progress[$progress] fromUser[$fromUser]")
                if (!fromUser) {
                    return
                }
                isDraggingVolume = true
                binding.icVolume.setImageResource(progress.toVolumeImgResFixedWhite())
                // Emits into the throttled stream instead of calling setVolume, so a fast drag
                // does not send one request per pixel.
                volumeSetterStream.tryEmit(com.quavorio.discover.util.Tools.roundPercentage(progress))
                lastVolumeBarTouchTime = System.currentTimeMillis()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isDraggingVolume = false
            }
        })

        // The device's volume is applied to the bar when no drag is in progress, or when the last
        // touch is older than the 3000 ms threshold.
        vm.volume.observe(viewLifecycleOwner) { volume ->
            // skip device echoes while the user is still dragging, unless the drag went stale
            if (!isDraggingVolume || com.quavorio.discover.util.Tools.overThreshold(lastVolumeBarTouchTime, 3000L)) {
                Logger.d(TAG, "playerViewModel.volume.observe() >>> volumeTrace volume[$volume] ")
                binding.sbVolume.progress = volume
                binding.icVolume.setImageResource(volume.toVolumeImgResFixedWhite())
            }
        }

        _deviceName.value = vm.deviceName

        // Copies the URL into the fragment's own field, so loadAlbumCover can check which URL is
        // current.
        vm.albumCoverUrl.observe(viewLifecycleOwner) {
            _albumCoverUrl.value = it
        }


        _isAlbumCoverLayoutVisible.safeAddSources(
            vm.inputSource,
            albumCoverBitmap
        ) { inputSource, bitmap ->
            _isAlbumCoverLayoutVisible.value = mapAlbumCoverLayoutVisible(inputSource, bitmap)
        }

        // A new cover URL or music service starts a load. The loader then writes into this same
        // mediator, either straight from the cache or later from the listener.
        _albumCoverBitmap.safeAddSources(
            _albumCoverUrl,
            vm.musicServiceSource
        ) { albumCoverUrl, musicServiceSource ->
            loadAlbumCover(albumCoverUrl, musicServiceSource)
        }

        _title.safeAddSources(vm.songName, vm.inputSource) { songName, inputSource ->
            val displayTitle = getDisplayMusicTitle(songName, inputSource)
            Logger.d(TAG, "mapPlayerTitle() >>> songName[$songName] inputSource[$inputSource] displayTitle[$displayTitle]")
            _title.value = displayTitle
        }

        // The subtitle depends on the input source as well as the artist and album names, so a
        // source switch alone can change it.
        _subTitle.safeAddSources(vm.artistName, vm.albumName, vm.inputSource) { artistName, albumName, inputSource ->
            _subTitle.value = Tools.mapPlayerSubTitle(artistName, albumName, inputSource)
        }


        vm.isTimerSupport.observe(viewLifecycleOwner) {
            _isTimerVisible.value = it
        }

        vm.sleepTimerRemainSecs.observe(viewLifecycleOwner) {
            _tickerTimeTxt.value = Tools.formatTimeAsSecs(it)
        }

        // The ticker shows only for a remaining time above zero; zero and null both hide it.
        vm.sleepTimerRemainSecs.observe(viewLifecycleOwner) { sleepTimerRemainSecs ->
            _isTickerVisible.value = sleepTimerRemainSecs?.let { it > 0 } ?: false
        }

        // Bound only when onCreate created a moment view model, which means a OneDevice. The input
        // source is read at the moment of recomputing but is not one of the sources, so a source
        // change alone does not recompute the mix state.
        momentViewModel?.let { momentVm ->
            _isMomentMixWithMusicActive.safeAddSources(
                momentVm.momentVersion,
                momentVm.soundScapeV2State,
                momentVm.activeSoundscape,
                vm.isPlaying
            ) { version, status, moment, isPlaying ->
                _isMomentMixWithMusicActive.value = Tools.isMomentMixWithMusicActive(
                    version = version,
                    momentPlayState = status,
                    soundScapeId = moment?.id,
                    isMusicPlaying = isPlaying ?: false,
                    inputSource = vm.inputSource.value
                )
            }

            // A null soundscape clears all three banner resources together.
            momentVm.activeSoundscape.observe(viewLifecycleOwner) {
                _bannerMomentBgRes.value = it?.playerBannerBgDrawableRes
                _bannerMomentBlcIcRes.value = it?.playerBannerBlcImgRes
                _bannerMomentTxtRes.value = it?.playerBannerTxtRes
            }
        }


        // Listens to the fragment's own mix state, so it also reacts to the moment recomputation
        // above.
        _isMusicSourceVisible.safeAddSources(
            _isMomentMixWithMusicActive,
            vm.inputSource
        ) { isMomentMixWithMusicActive, inputSource ->
            _isMusicSourceVisible.value = mapMusicSourceVisible(isMomentMixWithMusicActive, inputSource)
        }

        // Play-time visibility also gets the device, read fresh on each recomputation.
        _isPlayTimeVisible.safeAddSources(vm.inputSource, vm.musicServiceSource, vm.durationMills) { inputSource,
                                                                                                     musicServiceSource,
                                                                                                     durationMills ->
            _isPlayTimeVisible.value =
                Tools.mapPlayTimeVisible(
                    getDevice(),
                    inputSource,
                    musicServiceSource,
                    durationMills
                )
        }

        _enableSeek.safeAddSources(vm.inputSource, vm.musicServiceSource) { inputSource, musicServiceSource ->
            _enableSeek.value = mapEnableSeek(inputSource, musicServiceSource)
        }


        // While the user drags, the bar and time preview are updated locally and the device is not
        // touched. A single seek is sent when the finger lifts.
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var last = 0
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                // Kept for the case where the release callback gets no SeekBar.
                this.last = progress
                _progress.value = progress
                _currentTime.value = transCurrentTime(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeekBarTouching = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeekBarTouching = false
                // Sends the position on the same 0 to 100 scale that transCurrentTime assumes.
                // Clearing the flag first lets device updates show again.
                vm.seek(seekBar?.progress ?: this.last)
            }
        })

        mediaQualityDataBinding(vm)

        vm.isTransitioning.observe(viewLifecycleOwner) {
            _isTransitioning.value = it
        }

        // Whether previous/next can be pressed and whether they are shown are worked out
        // separately from the same two sources.
        _ablePrevNext.safeAddSources(vm.inputSource, vm.musicServiceSource) { inputSource, musicServiceSource ->
            _ablePrevNext.value = Tools.mapAblePrevNext(inputSource, musicServiceSource)
        }

        _visiblePrevNext.safeAddSources(vm.inputSource, vm.musicServiceSource) { inputSource, musicServiceSource ->
            _visiblePrevNext.value = Tools.mapVisiblePrevNext(inputSource, musicServiceSource)
        }

        // Uses the same gate as the More entry, with the queue check from Tools in place of the
        // More check.
        if (vm is OnePlayerViewModel) {
            _isQueueVisible.safeAddSources(
                vm.musicServiceSource,
                vm.mediumSource
            ) { musicServiceSource, mediumSource ->
                _isQueueVisible.value = Tools.showQueue(musicServiceSource)
                        && mediumSource.equals("SONGLIST-NETWORK", true)
            }
        } else {
            _isQueueVisible.value = false
        }

        // throttle volume writes coming from the volume bar
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            // flowWithLifecycle collects only while the fragment's lifecycle is at least STARTED,
            // and sample(200L) passes on at most the latest volume of each 200 ms window. For
            // example, drag values 30, 35 and 40 within one window give a single setVolume(40).
            volumeSetterStream
                .flowWithLifecycle(lifecycle)
                .sample(200L)
                .collect { volume -> vm.setVolume(volume) }
        }
    }

    fun onBackBtnClick() {
        getRootActivity()?.finish()
    }

    /**
     * Only OneDevice and PartyBoxDevice get a timer dialog; any other device type does nothing.
     * Any open timer dialog is replaced.
     */
    fun onTimerClick() {
        val device = playerViewModel?.device?.let {
            when (it) {
                is OneDevice -> {
                    AutoPlayerOffDialog.AutoOffDevice.OneAutoOffDevice(it)
                }
                is PartyBoxDevice -> {
                    AutoPlayerOffDialog.AutoOffDevice.PartyBoxAutoOffDevice(it)
                }
                else -> null
            }
        } ?: return
        val activity = getRootActivity() ?: return
        autoPlayerOffDialog?.dismiss()
        autoPlayerOffDialog = AutoPlayerOffDialog(device, activity) {
            lifecycleScope.launch(DISPATCHER_API) {
                delaySleepTimerCheck()
            }
        }.apply {
            show()
        }
    }

    /**
     * For example, with the last accepted tap at 10000, a tap at 10800 is dropped and a tap at
     * 11001 toggles playback.
     */
    fun onPlayPauseClick() {
        val now = System.currentTimeMillis()
        // ignore repeated taps within one second
        if (now > lastPlayPauseClickTime + 1000) {
            playerViewModel?.playOrPause()
            lastPlayPauseClickTime = now
        }
    }

    fun onPreviousClick() {
        playerViewModel?.previous()
    }

    fun onNextClick() {
        playerViewModel?.next()
    }

    /**
     * Any service not listed, and a null service, fall back to the DLNA icon.
     */
    private fun EnumMusicServiceSource?.toImgRes(): Int? {
        return when (this) {
            EnumMusicServiceSource.GOOGLE_CAST -> R.drawable.ic_fg_primary_google_cast_fixed_white
            EnumMusicServiceSource.THIRD_DLNA -> R.drawable.ic_fg_primary_dlna_fixed_white
            EnumMusicServiceSource.SPOTIFY -> R.drawable.ic_fg_primary_spotify_fixed_white
            EnumMusicServiceSource.QOBUZ -> com.galsaza.R.drawable.sourcemanage_sourcehome_022_selected
            EnumMusicServiceSource.QOBUZ_CONNECT -> com.galsaza.R.drawable.sourcemanage_sourcehome_022_selected
            EnumMusicServiceSource.TIDAL -> R.drawable.ic_fg_primary_tidal_fixed_white
            EnumMusicServiceSource.TIDAL_CONNECT -> R.drawable.ic_fg_primary_tidal_fixed_white
            EnumMusicServiceSource.IHEART -> com.galsaza.R.drawable.sourcemanage_sourcehome_008_selected
            EnumMusicServiceSource.AMAZON_MUSIC, EnumMusicServiceSource.AMAZON_PRIME -> R.drawable.ic_fg_primary_alexa_fixed_white
            EnumMusicServiceSource.TUNEIN_NEW -> R.drawable.tunein_logo
            EnumMusicServiceSource.SOUNDMACHINE -> com.galsaza.R.drawable.sourcemanage_sourcehome_049
            EnumMusicServiceSource.CALM_RADIO -> com.galsaza.R.drawable.sourcemanage_sourcehome_050_default
            EnumMusicServiceSource.NAPSTER -> com.galsaza.R.drawable.sourcemanage_sourcehome_016_selected
            EnumMusicServiceSource.QPLAY -> R.drawable.ic_fg_primary_qplay_fixed_white
            EnumMusicServiceSource.ROON_READY -> R.drawable.ic_brand_roon_new_white
            EnumMusicServiceSource.AIR_PLAY -> R.drawable.ic_fg_primary_air_play_fixed_white
            else -> R.drawable.ic_fg_primary_dlna_fixed_white
        }
    }

    /**
     * Only an explicit true shows the pause icon; false and null show play.
     */
    private fun Boolean?.toPlayPauseImgRes(): Int {
        return if (true == this) R.drawable.ic_round_pause else R.drawable.ic_round_play
    }


    /**
     * Needs a OneDevice, a context and the host activity; a moment dialog already open is
     * dismissed before the new one is shown.
     */
    fun onMixWithMusicClick() {
        val dev = getDevice() as? OneDevice ?: return
        val ctx = context ?: return
        val activity = getRootActivity() ?: return
        customizeMomentDialog?.dismiss()
        customizeMomentDialog =
            MusicPlayerMomentDialog(dev, activity, ctx).apply {
                show()
            }
    }

    /**
     * Acts only while Spotify is the music service. It opens the installed app, and when the app
     * is not installed it opens the configured store address, with a fixed store address passed as
     * the second argument.
     */
    fun onAlbumCoverClick() {
        val spotifyPkgName = "com.spotify.music"
        if (EnumMusicServiceSource.SPOTIFY != playerViewModel?.musicServiceSource?.value) {
            return
        }
        val packageManager = activity?.packageManager
        val intent = packageManager?.getLaunchIntentForPackage(spotifyPkgName)
        Logger.d(TAG, "onAlbumCoverClick() >>> try to portal Spotify App. installed[${intent != null}]")
        if (null != intent) {
            startActivity(intent)
        } else {
            activity?.portalUrl(
                AppConfigurationUtils.getGPSpotifyUrl(),
                "https://play.google.com/store/apps/details?id=com.spotify.music"
            )
        }
    }

    /**
     * Any open More dialog is replaced; its callbacks go to moreEventListener.
     */
    fun onMoreBtnClick() {
        val ctx = activity ?: return
        val dev = getDevice() as? OneDevice ?: return
        moreDialog?.dismiss()
        moreDialog = MoreDialog(ctx, dev, moreEventListener).apply { show() }
    }

    /**
     * Guards against stacking loading dialogs when several More actions overlap.
     */
    private fun showLoadingDialog() {
        if (customLoadingDialog?.isShowing == true) {
            return
        }
        val ctx = context ?: return
        customLoadingDialog = CustomLoadingDialog(ctx, false).apply { show() }
    }

    /**
     * Sends each More dialog action to the handler of the same name below.
     */
    private val moreEventListener: IMoreEventListener = object : IMoreEventListener {

        override fun onFavouriteBtnClick(trackSource: String?, isAlexaOrPandora: Boolean, isFavourite: Boolean) {
            handleMoreFavourite(trackSource, isAlexaOrPandora, isFavourite)
        }

        override fun onAddToPlaylistBtnClick(trackSource: String?, isAlexaOrPandora: Boolean) {
            handleAddToPlaylist(trackSource, isAlexaOrPandora)
        }

        override fun onAddToMyMusicBtnClick(trackSource: String?, isAlexaOrPandora: Boolean, isAddedMyMusic: Boolean) {
            handleAddMyMusic(trackSource, isAlexaOrPandora, isAddedMyMusic)
        }

        override fun onViewArtistBtnClick(trackSource: String?, isAlexaOrPandora: Boolean) {
            handleViewArtist(trackSource, isAlexaOrPandora)
        }

        override fun onViewAlbumBtnClick(trackSource: String?, isAlexaOrPandora: Boolean) {
            handleViewAlbum(trackSource, isAlexaOrPandora)
        }

        override fun onPlayTrackRadio(trackSource: String?, isAlexaOrPandora: Boolean) {
            handlePlayTrackRadio(trackSource, isAlexaOrPandora)
        }
    }

    /**
     * isFavourite describes the current state, so true removes and false adds. The request runs on
     * DISPATCHER_API while a loading dialog shows, then a toast reports the result.
     */
    private fun handleMoreFavourite(trackSource: String?, isAlexaOrPandora: Boolean, isFavourite: Boolean) {
        Logger.d(TAG, "handleMoreFavourite() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] isFavourite[$isFavourite]")
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            showLoadingDialog()
            val rst = withContext(DISPATCHER_API) {
                if (isFavourite) {
                    MoreHelper.removeFromFavourite(TAG, trackSource, isAlexaOrPandora)
                } else {
                    MoreHelper.addToFavourite(TAG, trackSource, isAlexaOrPandora)
                }
            }
            Logger.d(
                TAG,
                "handleMoreFavourite() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] isFavourite[$isFavourite] favourite.rst[$rst]"
            )
            // Dismissed before the toast whether the request succeeded or failed.
            customLoadingDialog?.dismiss()
            if (rst) {
                CustomToast.showSuccess(
                    textRes = if (isFavourite) R.string.raltator_newtuneIn_Removed_Favorite_Successfully else R.string.raltator_content_Added_successfully
                )
            } else {
                CustomToast.showError(
                    textRes = if (isFavourite) R.string.raltator_newtuneIn_Removed_Favorite_Fail else R.string.raltator_content_Added_failed
                )
            }
        }
    }

    /**
     * Runs straight away on the caller's thread, with no loading dialog and no coroutine.
     */
    private fun handleAddToPlaylist(trackSource: String?, isAlexaOrPandora: Boolean) {
        Logger.d(TAG, "handleAddToPlaylist() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
        val activity = activity ?: return
        MoreHelper.addToPlaylist(
            logTag = TAG,
            activity = activity,
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora
        )
    }

    /**
     * Works the same way as the favourite toggle: true removes from My Music, false adds. Each
     * result has its own success and failure text.
     */
    private fun handleAddMyMusic(trackSource: String?, isAlexaOrPandora: Boolean, isAddedMyMusic: Boolean) {
        Logger.d(TAG, "handleAddMyMusic() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] isAddedMyMusic[$isAddedMyMusic]")
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            showLoadingDialog()
            val rst = withContext(DISPATCHER_API) {
                if (isAddedMyMusic) {
                    MoreHelper.removeFromMyMusic(TAG, trackSource, isAlexaOrPandora)
                } else {
                    MoreHelper.addToMyMusic(TAG, trackSource, isAlexaOrPandora)
                }
            }
            Logger.d(
                TAG,
                "handleAddMyMusic() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora] isAddedMyMusic[$isAddedMyMusic] myMusic.rst[$rst]"
            )
            customLoadingDialog?.dismiss()
            if (rst) {
                CustomToast.showSuccess(
                    textRes = if (isAddedMyMusic) R.string.removed_successfully else R.string.raltator_content_Added_successfully
                )
            } else {
                CustomToast.showError(textRes = if (isAddedMyMusic) R.string.failed_to_remove else R.string.failed_to_add)
            }
        }
    }

    /**
     * Passes straight on to MoreHelper with the host activity; it does nothing once the fragment
     * is detached.
     */
    private fun handleViewArtist(trackSource: String?, isAlexaOrPandora: Boolean) {
        Logger.d(TAG, "handleViewArtist() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
        val activity = activity ?: return
        MoreHelper.viewArtist(
            logTag = TAG,
            activity = activity,
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora
        )
    }

    private fun handleViewAlbum(trackSource: String?, isAlexaOrPandora: Boolean) {
        Logger.d(TAG, "handleViewArtist() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
        val activity = activity ?: return
        MoreHelper.viewAlbum(
            logTag = TAG,
            activity = activity,
            trackSource = trackSource,
            isAlexaOrPandora = isAlexaOrPandora
        )
    }

    /**
     * Runs on DISPATCHER_API without a loading dialog or toast, so the user gets no feedback here
     * on success or failure.
     */
    private fun handlePlayTrackRadio(trackSource: String?, isAlexaOrPandora: Boolean) {
        Logger.d(TAG, "handlePlayTrackRadio() >>> track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]")
        lifecycleScope.launch(DISPATCHER_API) {
            MoreHelper.playTrackRadio(TAG, trackSource, isAlexaOrPandora)
        }
    }


    /**
     * The previous queue dialog is dismissed before the context check, so a detached fragment
     * closes it without opening a new one.
     */
    fun onQueueClick() {
        val dev = getDevice() as? OneDevice ?: return
        queueDialog?.dismiss()
        val ctx = context ?: return
        queueDialog = QueueDialog(dev, ctx).apply { show() }
    }
}
