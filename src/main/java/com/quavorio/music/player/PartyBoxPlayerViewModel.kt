/*
 * Mirrors a party-box speaker's playback state into LiveData for the player screen and forwards
 * user actions to the device. When bound, it registers a listener on the device and connects over
 * a transport picked by the device's BLE protocol number, then requests player info, feature info
 * if not yet known, and the auto-off timer if supported. Listener callbacks re-read device fields
 * and push them into the LiveData. The timer's remaining seconds are counted down locally by a
 * ticker job that restarts on every timer update.
 */
package com.quavorio.music.player

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavorio.getBLEProtocol
import com.quavorio.command.partybox.gatt.timer.AutoOffTimerRsp
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.supportAutoOff
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.music.EnumInputSource
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartyBoxPlayerViewModel(device: PartyBoxDevice) : PlayerViewModel<PartyBoxDevice>(device) {

    companion object {
        private const val TAG = "PartyBoxPlayerViewModel"
    }

    override val deviceName get() = device.deviceName

    /**
     * Binding happens only when the lifecycle owner is itself a Context; for any other owner no
     * listener is registered and no connection is made.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        (owner as? Context)?.let {
            bindDevice(device, it)
            return
        }
    }

    private fun connect(context: Context) {
        // The protocol read and timer-support flag run on DISPATCHER_FAST_MAIN, while the blocking
        // connect call runs on DISPATCHER_DEFAULT. A protocol other than 1 or 2 gives false, so no
        // requests are sent.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val bleProtocol = device.getBLEProtocol()
            _isTimerSupport.value = device.supportAutoOff()
            val connectResult = withContext(DISPATCHER_DEFAULT) {
                // protocol 1 connects over BR/EDR, protocol 2 over GATT
                when (bleProtocol) {
                    1 -> {
                        device.syncBrEdrConnectWithTimeout(context)
                    }
                    2 -> {
                        device.syncInsecureGattConnectWithTimeout(context)
                    }
                    else -> false
                }
            }
            if (connectResult) {
                device.reqPlayerInfo(bleProtocol)
                // Feature info is requested only when not already cached; its reply arrives
                // through onDeviceFeatureUpdate, which rechecks auto-off support.
                if (device.deviceFeature == null) {
                    device.reqDeviceFeatureInfo(bleProtocol)
                }
                if (device.supportAutoOff()) {
                    device.reqAutoOffTimer(bleProtocol)
                }
            }
        }
    }

    /**
     * Unregisters from whichever device is current, so after switchDevice this is the new device.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        device.unregisterDeviceListener(deviceListener)
    }

    /**
     * Initial values are snapshots of the device taken at construction; later changes arrive only
     * through deviceListener.
     */
    private val _isPlaying = MutableLiveData(device.isPlaying)
    override val isPlaying: LiveData<Boolean> get() = _isPlaying
    private val _songName = MutableLiveData<String>(device.songName)
    override val songName: LiveData<String> get() = _songName
    private val _artistName = MutableLiveData<String>(device.artistName)
    override val artistName: LiveData<String> get() = _artistName
    /**
     * This and the other directly initialised LiveData below keep their initial values, since
     * nothing in this class assigns them.
     */
    override val albumName: LiveData<String> = MutableLiveData<String>()
    private val _durationMills = MutableLiveData<Long>(device.durationMills)
    override val durationMills: LiveData<Long> get() = _durationMills
    private val _currentMills = MutableLiveData<Long>()
    override val currentMills: LiveData<Long> get() = _currentMills
    private val _playPercentage = MediatorLiveData<Int>()
    override val playPercentage: LiveData<Int> get() = _playPercentage
    private val _volume = MutableLiveData<Int>(device.getVolumeWithMute())
    override val volume: LiveData<Int> get() = _volume
    private val _inputSource = MutableLiveData<EnumInputSource?>(toEnumInputSource(device.audioSource, device.partyConnectStatus))
    override val inputSource: LiveData<EnumInputSource?> get() = _inputSource

    override val musicServiceSource: LiveData<EnumMusicServiceSource?> = MutableLiveData<EnumMusicServiceSource?>()
    override val musicQuality: LiveData<EnumMusicQuality?> = MutableLiveData<EnumMusicQuality?>()
    override val isSupportDolbyAtoms: LiveData<Boolean> = MutableLiveData(false)
    override val isSupportDolbyAudio: LiveData<Boolean> = MutableLiveData(false)
    override val isSupportHD: LiveData<Boolean> = MutableLiveData(false)
    override val isSupportUHD: LiveData<Boolean> = MutableLiveData(false)
    override val isSupportHiRes: LiveData<Boolean> = MutableLiveData(false)
    override val hiResSampleRate: LiveData<String> = MutableLiveData<String>(null)
    override val albumCoverUrl: LiveData<String?> = MutableLiveData<String?>(null)
    override val sleepTimerSecs: LiveData<Int> = MutableLiveData<Int>(null)
    private val _sleepTimerRemainSecs = MutableLiveData<Int>(null)
    override val sleepTimerRemainSecs: LiveData<Int> get() = _sleepTimerRemainSecs
    override val isCDQuality: LiveData<Boolean> = MutableLiveData(false)
    override val isMp3Quality: LiveData<Boolean> = MutableLiveData(false)
    override val isHighQuality: LiveData<Boolean> = MutableLiveData(false)
    override val isTransitioning: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Refreshed again in connect and in onDeviceFeatureUpdate, because feature info may arrive
     * after construction.
     */
    private val _isTimerSupport = MutableLiveData(device.supportAutoOff())
    override val isTimerSupport: LiveData<Boolean> get() = _isTimerSupport

    /**
     * Holds the single countdown job so that refreshSleepTimerTicker can cancel it before starting
     * another.
     */
    private var sleepTimerTicker: Job? = null

    /**
     * The playing flag is flipped at once, before the device answers, and onPlayerInfoUpdate later
     * overwrites it with device.isPlaying. A null value counts as not playing, so play is sent.
     */
    override fun playOrPause() {
        if (true == _isPlaying.value) {
            _isPlaying.value = false
            device.pauseMusic(device.getBLEProtocol())
        } else {
            _isPlaying.value = true
            device.playMusic(device.getBLEProtocol())
        }
    }

    override fun previous() {
        device.prevMusic(device.getBLEProtocol())
    }

    override fun next() {
        device.nextMusic(device.getBLEProtocol())
    }

    /**
     * _volume is not changed here; the shown value moves only when onVolume or onMute reports
     * back.
     */
    override fun setVolume(volume: Int) {
        device.setRemoteVolume(device.getBLEProtocol(), volume)
    }

    /**
     * The reply comes back through onAutoOffTimerUpdate, which resets the countdown.
     */
    override fun getSleepTimer() {
        device.reqAutoOffTimer(device.getBLEProtocol())
    }

    override fun seek(percentage: Int) {

    }

    /**
     * Order matters: the listener is removed from the old device before the property is
     * reassigned, and connect reads the property, so it must already hold the new device. LiveData
     * values are not reset and stay stale until the new device's first callbacks.
     */
    fun switchDevice(device: PartyBoxDevice, context: Context) {
        this.device.unregisterDeviceListener(deviceListener)
        this.device = device
        bindDevice(device, context)
    }

    private fun bindDevice(device: PartyBoxDevice, context: Context) {
        device.registerDeviceListener(deviceListener)
        connect(context)
    }

    /**
     * Callbacks re-read the device's own fields rather than trusting arguments, and each hops to
     * DISPATCHER_FAST_MAIN before assigning LiveData values. This property must be initialised
     * before bindDevice runs, which holds because binding starts from onCreate, after
     * construction.
     */
    private val deviceListener = object : IPartyBoxDeviceListener {
        override fun onPlayerInfoUpdate() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _inputSource.value = toEnumInputSource(device.audioSource, device.partyConnectStatus)
                _isPlaying.value = device.isPlaying
                _volume.value = device.getVolumeWithMute()
                Logger.d(TAG, "onPlayerInfoUpdate() >>> volumeTrace [${device.getVolumeWithMute()}] ")
                _songName.value = device.songName
                _artistName.value = device.artistName
            }
        }

        // The volume argument is only logged; getVolumeWithMute is used so that mute state is
        // folded into the shown volume.
        override fun onVolume(volume: Int) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                Logger.d(
                    TAG,
                    "onVolume() >>> volumeTrace volume[$volume] device.getVolumeWithMute()[${device.getVolumeWithMute()}] "
                )
                _volume.value = device.getVolumeWithMute()
            }
        }

        override fun onMute(isMute: Boolean) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                Logger.d(TAG, "onMute() >>> volumeTrace [${device.getVolumeWithMute()}] ")
                _volume.value = device.getVolumeWithMute()
            }
        }

        // A null response counts as 0, which shows 0 and stops any running countdown.
        override fun onAutoOffTimerUpdate(response: AutoOffTimerRsp?) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                Logger.d(TAG, "onAutoOffTimerUpdate() >>> remainSecs[${response?.remainingTime}]")
                val remainingTime = response?.remainingTime ?: 0
                _sleepTimerRemainSecs.value = remainingTime
                refreshSleepTimerTicker(remainingTime)
            }
        }

        // When auto-off becomes supported, the timer is fetched right away so the remaining time
        // can be shown.
        override fun onDeviceFeatureUpdate() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                if (device.supportAutoOff()) {
                    _isTimerSupport.value = true
                    device.reqAutoOffTimer(device.getBLEProtocol())
                } else {
                    _isTimerSupport.value = false
                }
            }
        }
    }

    /**
     * Cancelling first keeps two countdowns from decrementing the same value. A value of 0 or less
     * leaves no ticker running.
     */
    private fun refreshSleepTimerTicker(remainSecs: Int) {
        Logger.d(TAG, "refreshSleepTimerTicker() >>> cancel auto sleep timer [$remainSecs]")
        sleepTimerTicker?.cancel()

        if (remainSecs <= 0) {
            return
        }

        // The loop reads the live value, not remainSecs, so a newer value set on the main
        // dispatcher carries on the count. For example, 3 shows 3, then 2 after one second, 1
        // after two, and 0 after three, when the loop ends.
        sleepTimerTicker = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.d(TAG, "refreshSleepTimerTicker() >>> start [$remainSecs]")
            delay(1000)
            while ((_sleepTimerRemainSecs.value ?: 0) > 0) {
                // The loop condition just checked that the value is non-null and positive, and
                // both run on the same dispatcher.
                _sleepTimerRemainSecs.value = _sleepTimerRemainSecs.value!! - 1
                delay(1000)
            }
        }
    }
}
