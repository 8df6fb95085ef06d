/*
 * Plays a bundled demo video on a surface while the view model plays the matching demo sound, then
 * finishes the hosting activity once playback stops. Playback ending, an error, a failed setup or
 * the skip button all set the UI state to STOP, and an observer in onCreateView turns that into
 * finishPage. The media player is created with listeners, and a surface callback attaches the
 * display whenever the surface is created. Abnormal event counts from the view model are merged
 * with the UI state to decide whether the abnormal banner shows, and tapping it opens a detail
 * dialog.
 */
package com.quavorio.calibration

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.bar.app.databinding.FragmentCalibrationDemoBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Play calibration demo video
 */
class CalibrationDemoFragment(
    private val viewModel: CalibrationViewModel?,
    private val device: OneDevice,
    private val listener: ICalibrationDemoListener?
) :
    Fragment() {
    companion object {
        private const val TAG = "CalibrationDemoFragment"
    }

    enum class EnumUIState {
        PLAYING,
        STOP;
    }

    /**
     * Filled in onPrepared from the player's duration; it stays null until the video is prepared,
     * and skipDemoVideo uses it to seek to the end.
     */
    private var demoVideoDurationMills: Int? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var mSurfaceHolder: SurfaceHolder? = null
    private var abnormalDetailDialog: CalibrationResultDetailDialog? = null

    private val _uiState = MutableLiveData<EnumUIState>()

    /**
     * The brand logo and the skip button are shown only while the state is PLAYING.
     */
    val brandVisible: LiveData<Boolean> = _uiState.map { it == EnumUIState.PLAYING }
    private val isJBLOneFlavor = "hkone".equals("jblone", ignoreCase = true)
    val brandLogoRes = com.quavorio.bar.app.R.drawable.icon_dashboard_brand
    val isSkipVisible: LiveData<Boolean> = _uiState.map { it == EnumUIState.PLAYING }

    private val _lastFrameBitmap = MutableLiveData<Bitmap?>()
    val lastFrameBitmap: LiveData<Bitmap?> = _lastFrameBitmap
    /**
     * The last frame is shown only once a bitmap has been extracted; a null bitmap after a failed
     * extraction keeps it hidden.
     */
    val lastFrameVisible: LiveData<Boolean> = _lastFrameBitmap.map { it != null }

    private val _abnormalEventCount = MutableLiveData<Int>()
    val abnormalEventCount: LiveData<Int> = _abnormalEventCount
    /**
     * Mediator fed by both the event count and the UI state, so visibility is recomputed when
     * either of them changes.
     */
    private val _isAbnormalLayoutVisible = MediatorLiveData<Boolean>()
    val isAbnormalLayoutVisible: LiveData<Boolean> = _isAbnormalLayoutVisible

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCalibrationDemoBinding.inflate(layoutInflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // Set to PLAYING before the observers and sources are attached, so the first mapped values
        // already reflect playback.
        _uiState.value = EnumUIState.PLAYING
        _uiState.observe(viewLifecycleOwner) {
            if (EnumUIState.STOP == it) {
                finishPage()
            }
        }

        viewModel?.abnormalEvents?.observe(viewLifecycleOwner) {
            _abnormalEventCount.value = it.size
        }
        bindAbnormalLayoutVisibleSource()

        // Started last, after all observers exist, so a STOP set on a setup failure reaches the
        // finishing observer.
        prepareAndPlayDemoSound(binding)
        return binding.root
    }

    private fun bindAbnormalLayoutVisibleSource() {
        _isAbnormalLayoutVisible.addSource(_abnormalEventCount) {
            _isAbnormalLayoutVisible.value = mapAbnormalLayoutVisible(it, _uiState.value)
        }
        // Reads the count through the public LiveData, which is the same object as the private
        // one.
        _isAbnormalLayoutVisible.addSource(_uiState) {
            _isAbnormalLayoutVisible.value = mapAbnormalLayoutVisible(abnormalEventCount.value, it)
        }
    }

    /**
     * Example: count 2 with STOP gives true; count 0, a null count, or PLAYING gives false.
     */
    private fun mapAbnormalLayoutVisible(count: Int?, uiState: EnumUIState?): Boolean {
        return count != null && count > 0 && uiState != null && EnumUIState.STOP == uiState
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the dialog, the demo sound, the surface callback and the player; the fields are
        // nulled so later callbacks find nothing to act on.
        abnormalDetailDialog?.dismiss()
        viewModel?.cancelDemoSound()
        mSurfaceHolder?.removeCallback(holderCallback)
        mSurfaceHolder = null
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    private fun prepareAndPlayDemoSound(binding: FragmentCalibrationDemoBinding) {
        viewModel?.playDemoSound()
        // Both view model calls run before the context check, so the sound starts even if the
        // video cannot be set up.
        viewModel?.getCalibrationStateOnce()

        val context = context
        if (context == null) {
            Logger.e(TAG, "prepareAndPlayDemoSound() >>> ")
            return
        }

        mSurfaceHolder = binding.surfaceView.holder
        mSurfaceHolder?.addCallback(holderCallback)

        // Resets any earlier player before a new one replaces it.
        mMediaPlayer?.reset()
        mMediaPlayer = try {
            MediaPlayer().apply {
                val demoVideoUri = Uri.parse("android.resource://${context.packageName}/raw/demo_track")
                setDataSource(context, demoVideoUri)
                // Failure here is ignored because surfaceCreated attaches the display again once
                // the surface exists.
                runCatching { setDisplay(mSurfaceHolder) }
                prepareAsync()
                setOnPreparedListener(CustomMediaPlayerPreparedListener())
                setOnCompletionListener(CustomMediaPlayerCompleteListener(context, demoVideoUri))
                setOnErrorListener(CustomMediaPlayerErrorListener())
            }
        } catch (e: Exception) {
            Logger.e(TAG, "prepareAndPlayDemoSound() >>> exception while preparing MediaPlayer: $e")
            // Setting STOP on failure finishes the page through the observer instead of leaving an
            // empty screen.
            _uiState.value = EnumUIState.STOP
            null
        }
    }

    private inner class CustomMediaPlayerPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {
            if (mp == null) {
                Logger.e(TAG, "onPrepared() >>> missing MediaPlayer")
                return
            }
            // Duration is in milliseconds.
            demoVideoDurationMills = mp.duration
            if (!mp.isPlaying) {
                Logger.d(TAG, "onPrepared() >>> start play demo video")
                mp.start()
            }
        }
    }

    private inner class CustomMediaPlayerCompleteListener(
        private val ctx: Context,
        private val demoVideoUri: Uri
    ) : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            Logger.i(TAG, "prepareAndPlayDemoSound() >>> video play complete")
            mp?.apply {
                // With this flag the player just seeks to its end; otherwise the frame at the
                // current position is extracted and shown as a still image.
                if (isJBLOneFlavor) {
                    seekTo(duration)
                } else {
                    updateLastFrame(ctx, demoVideoUri, this@apply)
                }
            }
            // postValue accepts calls from any thread the player calls back on; the STOP it
            // delivers then finishes the page.
            _uiState.postValue(EnumUIState.STOP)
        }
    }

    private inner class CustomMediaPlayerErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            Logger.e(TAG, "onError() >>> what[$what] extra[$extra]")
            _uiState.postValue(EnumUIState.STOP)
            // Returning true tells MediaPlayer the error was handled, so the completion listener
            // is not called as well.
            return true
        }

    }

    private val holderCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            Logger.i(TAG, "surfaceCreated() >>> ")
            // Attaches the display once the surface actually exists, which covers the case where
            // setDisplay during setup came too early.
            mMediaPlayer?.setDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {

        }
    }

    private fun updateLastFrame(ctx: Context, demoVideoUri: Uri, mPlayer: MediaPlayer) {
        // Frame decoding runs on the default dispatcher, and the result is assigned back on the
        // main dispatcher because LiveData.value must be set on the main thread.
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            _lastFrameBitmap.value = try {
                withContext(DISPATCHER_DEFAULT) {
                    // Use MediaMetadataRetriever to get the frame at a specific time
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(ctx, demoVideoUri)

                        // Get the frame closest to the player's current position
                        retriever.getFrameAtTime(
                            mPlayer.currentPosition * 1000L,
                            MediaMetadataRetriever.OPTION_CLOSEST
                        )
                    } finally {
                        // Released in finally, so the retriever is freed even if decoding throws.
                        retriever.release()
                    }
                }
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "updateLastFrame() >>> exception happened while extracting last frame of demo video: $e"
                )
                // Any failure leaves the bitmap null, which keeps the last-frame view hidden.
                null
            }
        }
    }

    fun onDoneBtnClick() {
        listener?.onDoneBtnClick()
    }

    /**
     * Stops the device's demo audio directly, then ends the video, which sets STOP.
     */
    fun onSkipBtnClick() {
        // Stop playing demo audio track
        device.cancelDemoSound()

        // Stop playing demo video
        skipDemoVideo()
    }

    fun onAbnormalBannerClick() {
        // Only events that map to a displayable issue are kept; if none remain, no dialog is
        // shown.
        val filterIssues = viewModel?.abnormalEvents?.value
            ?.mapNotNull { EnumAbnormalIssue.toDisplayableIssue(it) }

        if (filterIssues.isNullOrEmpty()) {
            Logger.w(TAG, "onAbnormalBannerClick() >>> no available abnormal issue displayable.")
            return
        }

        // Dismisses any dialog already open before a new one is shown, and keeps the reference so
        // onDestroyView can dismiss it.
        abnormalDetailDialog?.dismiss()
        CalibrationResultDetailDialog(
            activity ?: return, device, filterIssues
        ).apply {
            show()
            abnormalDetailDialog = this
        }
    }

    private fun skipDemoVideo() {
        // Seeks to the end only if the duration is known, that is, after preparation; the state
        // becomes STOP either way.
        demoVideoDurationMills?.let { mMediaPlayer?.seekTo(it) }
        _uiState.value = EnumUIState.STOP
    }

    private fun finishPage() {
        Logger.i(TAG, "finishPage() >>> ")
        activity?.finish()
    }
}
