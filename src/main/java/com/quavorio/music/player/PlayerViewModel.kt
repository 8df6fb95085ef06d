/*
 * Defines what a player screen binds to for one device: read-only LiveData for playback state,
 * quality and support flags, sleep timer, volume, source and track metadata, plus control
 * commands. As both a ViewModel and a DefaultLifecycleObserver, an implementation keeps its state
 * across configuration changes and, once registered as an observer, can react to lifecycle events.
 */
package com.quavorio.music.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.music.EnumInputSource
import com.quavorio.music.service.EnumMusicServiceSource

abstract class PlayerViewModel<DeviceType: BaseDevice<*, *, *, *, *, *>>(device: DeviceType) : ViewModel(), DefaultLifecycleObserver {

    /**
     * A var, so the model can be pointed at another device after construction; the constructor
     * argument is only the starting value.
     */
    var device = device
    abstract val isPlaying: LiveData<Boolean>
    abstract val isMp3Quality: LiveData<Boolean>
    abstract val isCDQuality: LiveData<Boolean>
    abstract val isHighQuality: LiveData<Boolean>
    abstract val isTransitioning: LiveData<Boolean>
    abstract val musicQuality: LiveData<EnumMusicQuality?>

    abstract val isTimerSupport: LiveData<Boolean>
    abstract val sleepTimerSecs: LiveData<Int>
    abstract val sleepTimerRemainSecs: LiveData<Int>

    abstract val isSupportHD: LiveData<Boolean>
    abstract val isSupportHiRes: LiveData<Boolean>
    abstract val isSupportDolbyAudio: LiveData<Boolean>
    abstract val isSupportDolbyAtoms: LiveData<Boolean>
    abstract val isSupportUHD: LiveData<Boolean>

    abstract val volume: LiveData<Int>
    abstract val musicServiceSource: LiveData<EnumMusicServiceSource?>
    abstract val hiResSampleRate: LiveData<String>
    abstract val inputSource: LiveData<EnumInputSource?>

    abstract val deviceName: String?
    abstract val albumCoverUrl: LiveData<String?>
    abstract val artistName: LiveData<String>
    abstract val albumName: LiveData<String>
    abstract val songName: LiveData<String>
    abstract val playPercentage: LiveData<Int>
    abstract val currentMills: LiveData<Long>
    abstract val durationMills: LiveData<Long>

    abstract fun previous()
    abstract fun playOrPause()
    abstract fun next()
    abstract fun setVolume(volume: Int)
    abstract fun seek(percentage: Int)
    abstract fun getSleepTimer()
    /**
     * Does nothing unless a subclass overrides it, so callers may invoke it on any player.
     */
    open fun getStreamingStatus(){
    }
}
