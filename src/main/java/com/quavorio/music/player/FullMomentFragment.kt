/*
 * Shows a device's active moment in full screen with a live sleep-timer ticker and a volume bar.
 * onCreate takes MomentViewModel and OnePlayerViewModel from the hosting FullPlayerActivity's
 * scope and adds both as observers of that activity's lifecycle. onCreateView inflates the
 * data-binding layout and passes this fragment to it. bindingData then copies the view models'
 * LiveData into the fragment's own LiveData fields, which the layout reads. The view models must
 * exist before the view is created: if either is missing, bindingData logs a warning and binds
 * nothing.
 */
package com.quavorio.music.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentOneMomentBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.moment.AutoMomentOffDialog
import com.quavorio.moment.EnumMoment
import com.quavorio.moment.MomentViewModel
import com.quavorio.moment.MomentViewModelFactory
import com.quavorio.music.Tools
import com.quavorio.safeAddSources
import com.quavorio.thread.DISPATCHER_API
import com.galsaza.app.WAApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullMomentFragment : AbsFullFragment() {

    companion object {
        private const val TAG = "FullMomentFragment"
    }

    /**
     * Null when the fragment is detached or hosted by a different activity type.
     */
    private val rootActivity: FullPlayerActivity?
        get() = activity as? FullPlayerActivity

    /**
     * Null unless the activity's target device is a OneDevice; onCreate then returns early, and
     * every view model call below becomes a no-op.
     */
    private val device: OneDevice?
        get() = rootActivity?.targetDevice as? OneDevice

    /**
     * Scoped to the activity, so it survives this fragment and is shared with anything else in the
     * activity that asks for the same class.
     */
    private var momentViewModel: MomentViewModel? = null

    private var playerViewModel: OnePlayerViewModel? = null

    private val _tickerTimeTxt = MutableLiveData<String>()
    val tickerTimeTxt: LiveData<String>
        get() = _tickerTimeTxt

    /**
     * A MediatorLiveData fed by three sources in bindingData; it recomputes whenever any of them
     * emits.
     */
    private val _isTickerVisible = MediatorLiveData<Boolean>()
    val isTickerVisible: LiveData<Boolean>
        get() = _isTickerVisible

    private val _title = MediatorLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _subTitle = MediatorLiveData<String>()
    val subTitle: LiveData<String>
        get() = _subTitle

    private val _isControllable = MutableLiveData<Boolean>()
    val isControllable: LiveData<Boolean>
        get() = _isControllable

    private val _deviceName = MutableLiveData<String>()
    val deviceName: LiveData<String>
        get() = _deviceName

    private val _albumCoverUrl = MutableLiveData<String>()
    val albumCoverUrl: LiveData<String>
        get() = _albumCoverUrl

    private val _isAlbumCoverVisible = MutableLiveData<Boolean>()
    val isAlbumCoverVisible: LiveData<Boolean>
        get() = _isAlbumCoverVisible

    private val _momentIconImgRes = MutableLiveData<Int>()
    val momentIconImgRes: LiveData<Int>
        get() = _momentIconImgRes

    private val _isMomentIconVisible = MutableLiveData<Boolean>()
    val isMomentIconVisible: LiveData<Boolean>
        get() = _isMomentIconVisible

    private var autoMomentOffDialog: AutoMomentOffDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = rootActivity ?: return
        val device = device ?: return

        momentViewModel = ViewModelProvider(
            activity, MomentViewModelFactory(device)
        )[MomentViewModel::class.java]
            .apply {
                // Registered on the activity's lifecycle rather than the fragment's; onDestroy
                // removes it again.
                activity.lifecycle.addObserver(this)
            }

        playerViewModel = ViewModelProvider(activity, OnePlayerViewModelFactory(device))
            .get(OnePlayerViewModel::class.java)
            .apply {
                activity.lifecycle.addObserver(this)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentOneMomentBinding.inflate(inflater, container, false)
            .apply {
                // The view lifecycle stops binding updates once the view is destroyed, even while
                // the fragment is still alive.
                lifecycleOwner = viewLifecycleOwner
                fragment = this@FullMomentFragment
                bindingData(this)
            }
            .root
    }

    override fun onDestroy() {
        super.onDestroy()
        momentViewModel?.let { rootActivity?.lifecycle?.removeObserver(it) }
        playerViewModel?.let { rootActivity?.lifecycle?.removeObserver(it) }
        autoMomentOffDialog?.dismiss()
        autoMomentOffDialog = null
    }

    private fun bindingData(binding: FragmentOneMomentBinding) {
        val playerViewModel = playerViewModel
        if (playerViewModel == null) {
            Logger.w(TAG, "bindingData() >>> missing playerViewModel instance")
            return
        }

        val momentViewModel = momentViewModel
        if (momentViewModel == null) {
            Logger.w(TAG, "bindingData() >>> missing momentViewModel instance")
            return
        }

        // Read once when the view is bound, not observed, so a later rename shows only after the
        // view is recreated.
        _deviceName.value = playerViewModel.deviceName

        playerViewModel.sleepTimerRemainSecs.observe(viewLifecycleOwner) {
            _tickerTimeTxt.value = com.quavorio.music.Tools.formatTimeAsSecs(it)
        }

        // The ticker shows only when the timer is enabled and both the countdown and the remaining
        // seconds are positive; for example, enabled, 300 and 0 gives hidden.
        _isTickerVisible.safeAddSources(
            momentViewModel.timerEnable,
            momentViewModel.timerCountdownSec,
            playerViewModel.sleepTimerRemainSecs
        ) { b, countdownSec, remainSecs ->
            _isTickerVisible.value = mapTickerVisible(b, countdownSec, remainSecs)
        }

        momentViewModel.activeSoundscape.observe(viewLifecycleOwner) {
            // A null soundscape clears the title and hides the album cover, but shows the moment
            // icon with a null resource.
            _title.value = if (it != null) getString(it.displayNameStringRes) else null
            // Only the playlist moment gives the user playback control and an album cover; every
            // other moment shows its large icon instead.
            _isControllable.value = EnumMoment.MOMENT_PLAYLIST == it
            _isAlbumCoverVisible.value = EnumMoment.MOMENT_PLAYLIST == it
            _isMomentIconVisible.value = EnumMoment.MOMENT_PLAYLIST != it
            _momentIconImgRes.value = it?.iconLargeImgRes
        }

        // Recomputed whenever the soundscape or the music id changes. The ambient_audio text is
        // null if the application instance is unavailable.
        _subTitle.safeAddSources(
            momentViewModel.activeSoundscape,
            momentViewModel.musicId
        ) { moment, musicId ->
            _subTitle.value = Tools.mapMomentSubTitle(
                moment,
                musicId,
                WAApplication.me?.getString(R.string.ambient_audio)
            )
        }

        momentViewModel.albumCoverUrl.observe(viewLifecycleOwner) {
            _albumCoverUrl.value = it
        }

        // VOLUME
        val deviceVolume = device?.getVolumeWithMute() ?: 0
        // Seeds the bar and icon from the device's mute-aware volume, or from 0 when there is no
        // device.
        binding.apply {
            sbVolume.progress = deviceVolume
            icVolume.setImageResource(deviceVolume.toVolumeImgResFixedWhite())
        }

        binding.sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Holds the last progress the user dragged to; it is used only if onStopTrackingTouch
            // gets a null SeekBar.
            private var last = 0

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic changes, such as those made by the volume observer below, are not
                // treated as user input.
                if (!fromUser) return

                last = progress
                binding.icVolume.setImageResource(progress.toVolumeImgResFixedWhite())
            }

            override fun onStartTrackingTouch(p0: SeekBar?) = Unit

            // The volume is sent once, when the drag ends, and not on every step, rounded by
            // roundPercentage.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playerViewModel.setVolume(com.quavorio.discover.util.Tools.roundPercentage(seekBar?.progress ?: last))
            }

        })

        // Keeps the bar in sync with volume changes reported by the player. A null emission would
        // throw at the !! below.
        playerViewModel.volume.observe(viewLifecycleOwner) { localVolume ->
            binding.sbVolume.progress = localVolume!!
            binding.icVolume.setImageResource(localVolume.toVolumeImgResFixedWhite())
        }
    }

    private fun mapTickerVisible(enable: Boolean?, countdownSec: Int?, sleepTimerRemainSecs: Int?): Boolean {
        // A null value counts as not enabled or not positive.
        return enable != null && enable && countdownSec != null && countdownSec > 0 && sleepTimerRemainSecs != null && sleepTimerRemainSecs > 0
    }

    // click

    fun onBackBtnClick() {
        activity?.finish()
    }

    fun onTimerClick() {
        val device = device ?: return
        val activity = rootActivity ?: return

        // The old dialog is dismissed first, so only one timer dialog is on screen.
        if (autoMomentOffDialog != null) {
            autoMomentOffDialog?.dismiss()
        }

        autoMomentOffDialog = AutoMomentOffDialog(device, activity) {
            // Runs on the fragment's lifecycleScope, so it is cancelled with the fragment. It
            // waits 500 ms, then re-queries the sleep timer, which refreshes the ticker through
            // sleepTimerRemainSecs.
            lifecycleScope.launch(DISPATCHER_API) {
                // query sleep timer
                delay(500L)
                playerViewModel?.getSleepTimer()
            }
        }.apply { show() }
    }

    fun onStopClick() {
        // Does nothing if the view models were never created in onCreate.
        momentViewModel?.cancelSoundScapeV2()
    }

    fun onPreviousClick() {
        playerViewModel?.previous()
    }

    fun onNextClick() {
        playerViewModel?.next()
    }

}
