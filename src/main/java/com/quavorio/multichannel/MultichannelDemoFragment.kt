/*
 * Shows a full-screen demo video from the app's raw resources while the connected device plays its
 * own demo sound, then hands off to the activity's system control screen. The `_uiState` LiveData
 * switches from PLAYING to STOP when the user skips, the video completes, the player errors or
 * setup fails, and the brand logo and skip button follow it through data binding. The
 * `MediaPlayer` is built in `onCreateView`, renders to the layout's SurfaceView and is released in
 * `onDestroyView`. On completion, a frame near the final position can be extracted off the main
 * thread and exposed as `lastFrameBitmap`.
 */
package com.quavorio.multichannel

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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map

import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMultichannelDemoBinding
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultichannelDemoFragment(private val device: OneDevice? = null, private val activity: MultichannelActivity? = null) : Fragment() {

    companion object {
        private const val TAG = "MultichannelDemoFragment"
    }

    /**
     * Shared with the host activity, so `findGO()` reads the activity-scoped state when navigating
     * onward.
     */
    private val viewModel: MultichannelViewModel by activityViewModels()

    /**
     * Set only in `onPrepared`, so a skip before preparation finishes changes the UI state without
     * seeking.
     */
    private var demoVideoDurationMills: Int? = null
    /**
     * Both `brandVisible` and `isSkipVisible` are true only while this holds PLAYING.
     */
    private val _uiState = MutableLiveData<EnumUIState>()
    val brandVisible = _uiState.map { it == EnumUIState.PLAYING }
    private val isJBLOneFlavor = if ("hkone".equals("jblone", true)) true else false
    val brandLogoRes = R.drawable.icon_dashboard_brand
    val isSkipVisible = _uiState.map { it == EnumUIState.PLAYING }
    /**
     * Stays null until completion extraction succeeds, which keeps `lastFrameVisible` false
     * meanwhile.
     */
    private val _lastFrameBitmap = MutableLiveData<Bitmap?>()
    val lastFrameBitmap: LiveData<Bitmap?> get() = _lastFrameBitmap
    val lastFrameVisible = lastFrameBitmap.map { it != null }

    private var mSurfaceHolder: SurfaceHolder? = null
    private var mMediaPlayer: MediaPlayer? = null
    /**
     * Only `surfaceCreated` acts: it attaches the player to a surface that became ready after
     * setup, covering the case where the early `setDisplay` call failed.
     */
    private val holderCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            Logger.i(TAG, "surfaceCreated() >>> ")
            mMediaPlayer?.setDisplay(holder)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fragment the system re-created has no device or activity of its own, so it removes itself.
        if (device == null || activity == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return null
        }
        val binding = FragmentMultichannelDemoBinding.inflate(layoutInflater, container, false)
        // Needed for the layout's LiveData expressions to observe and update with the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        _uiState.value = EnumUIState.PLAYING
        prepareAndPlayDemoSound(binding)
        return binding.root
    }

    /**
     * Stops the device sound, detaches the surface callback, then releases the player so no player
     * callbacks outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelDemoSound()
        mSurfaceHolder?.removeCallback(holderCallback)
        mSurfaceHolder = null
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    private fun prepareAndPlayDemoSound(binding: FragmentMultichannelDemoBinding) {
        // The device sound is requested before any video setup, so it plays even if the steps
        // below stop early.
        device?.playDemoSound()

        val ctx = context
        if (ctx == null) {
            Logger.e(TAG, "prepareAndPlayDemoSound() >>> ")
            return
        }

        val holder = binding.surfaceView.holder
        holder?.addCallback(holderCallback)
        mSurfaceHolder = holder

        // Resets any earlier player before a new one replaces it.
        mMediaPlayer?.reset()
        mMediaPlayer = try {
            val demoVideoUri = Uri.parse("android.resource://${ctx.packageName}/raw/demo_track")
            MediaPlayer().apply {
                setDataSource(ctx, demoVideoUri)
                // A failure here is tolerated because `surfaceCreated` attaches the display once
                // the surface exists.
                kotlin.runCatching { setDisplay(holder) }
                // Returns at once; playback begins from the prepared listener.
                prepareAsync()
                setOnPreparedListener(CustomMediaPlayerPreparedListener())
                setOnCompletionListener(CustomMediaPlayerCompleteListener(ctx, demoVideoUri))
                setOnErrorListener(CustomMediaPlayerErrorListener())
            }
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "prepareAndPlayDemoSound() >>> exception while preparing MediaPlayer: $e")
            // Any failure in setting up the player leaves no player and ends the PLAYING state,
            // hiding the skip button.
            _uiState.value = EnumUIState.STOP
            null
        }
    }

    /**
     * Extraction runs on the default dispatcher and the result is assigned on the main dispatcher.
     * Any exception yields a null bitmap, so the last frame stays hidden.
     */
    private fun updateLastFrame(ctx: Context, demoVideoUri: Uri, mPlayer: MediaPlayer) {
        lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
            val updatedBitmap = try {
                withContext(DISPATCHER_DEFAULT) {
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(ctx, demoVideoUri)
                        // OPTION_CLOSEST asks for the frame nearest the given time rather than the
                        // nearest sync frame. The retriever is released once the frame is
                        // returned or the extraction fails.
                        mmr.getFrameAtTime(mPlayer.currentPosition * 1000L, MediaMetadataRetriever.OPTION_CLOSEST)
                    } finally {
                        mmr.release()
                    }
                }
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "updateLastFrame() >>> exception happened while extracting last frame of demo video: $e"
                )
                null
            }
            _lastFrameBitmap.value = updatedBitmap
        }
    }

    /**
     * Stops the device sound, jumps the video to its end, then waits one second in the fragment's
     * scope before navigating.
     */
    fun onSkipBtnClick() {
        cancelDemoSound()
        skipDemoVideo()

        lifecycleScope.launch {
            delay(1000)
            activity?.gotoSystemControl(viewModel.findGO())
        }
    }

    fun cancelDemoSound() {
        device?.skipDemoSound()
    }

    private fun skipDemoVideo() {
        // Seeking to the full duration moves playback to its end.
        demoVideoDurationMills?.let {
            mMediaPlayer?.seekTo(it)
        }
        _uiState.value = EnumUIState.STOP
    }

    enum class EnumUIState {
        PLAYING,
        STOP
    }

    private inner class CustomMediaPlayerPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer?) {
            if (mp == null) {
                Logger.e(TAG, "onPrepared() >>> missing MediaPlayer")
                return
            }

            // Stored so a later skip can seek to the end.
            demoVideoDurationMills = mp.duration
            if (mp.isPlaying.not()) {
                Logger.d(TAG, "onPrepared() >>> start play demo video")
                mp.start()
            }
        }
    }

    private inner class CustomMediaPlayerCompleteListener(private val ctx: Context, private val demoVideoUri: Uri) :
        MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            Logger.i(TAG, "prepareAndPlayDemoSound() >>> video play complete")
            mp?.let {
                // Depending on the flavor flag, the player is either held at its last position or
                // its closest frame is extracted for display.
                if (isJBLOneFlavor) mp.seekTo(mp.duration) else updateLastFrame(ctx, demoVideoUri, mp)
            }

            // Navigation starts right away, while any frame extraction continues in the
            // background.
            activity?.gotoSystemControl(viewModel.findGO())
            _uiState.postValue(EnumUIState.STOP)
        }
    }

    private inner class CustomMediaPlayerErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            Logger.e(TAG, "onError() >>> what[$what] extra[$extra]")
            _uiState.postValue(EnumUIState.STOP)
            // Returning true marks the error as handled, so `MediaPlayer` does not go on to call
            // the completion listener and navigation does not happen from this path.
            return true
        }
    }
}
