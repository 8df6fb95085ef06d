/*
 * Drives the screen flow that pairs a source PartyBox speaker with a nearby one as a TWS stereo
 * pair. The activity pushes the source device and TWS mode in, and each view change reaches
 * onChange, which starts or stops scanning and ends the pairing countdown. Scan results are
 * filtered by the chosen PartyBoxTwsMode into nearbyDevices, and the user's pick becomes
 * selectedDevice. startPair, the channel switches, the lights and the rename all read the same
 * source/selected LiveData pair. They return false or do nothing when those values are unset.
 */
package com.quavorio.partybox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.BLEProtocol
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.connect.syncFlashLightWithTimeout
import com.quavorio.connect.syncSetPrimaryChannelWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is held through a WeakReference, so the ViewModel does not keep it alive; startPair
 * gives up when it has been collected.
 */
class PartyBoxTwsConnectViewModel(private val weakActivity: WeakReference<PartyBoxTwsConnectActivity>) :
    ViewModel(), DefaultLifecycleObserver, IViewStyleListener {

    companion object {
        private const val TAG = "PartyBoxTwsViewModel"

        /**
         * Extension on ViewStyle declared in the companion; onChange uses it to decide whether
         * scanning runs, so adding a listing view here is enough to enable scanning for it.
         */
        fun ViewStyle.needBleScan(): Boolean = when (this) {
            ViewStyle.CHECKING_COMPATIBLE_SPEAKER,
            ViewStyle.CANT_FIND_SPEAKER_TO_PAIR,
            ViewStyle.READY_TO_PAIR,
            -> true
            else -> false
        }
    }

    /**
     * The speaker the flow started from; every device command in this class is sent through it,
     * and most methods return early while it is null.
     */
    private val _sourceDevice: MutableLiveData<PartyBoxDevice> = MutableLiveData()
    val sourceDevice: LiveData<PartyBoxDevice>
        get() = _sourceDevice

    private val _twsMode: MutableLiveData<EnumTwsMode> = MutableLiveData()
    /**
     * Strategy object derived from _twsMode in updateTwsMode; it decides which scanned devices can
     * pair and how pairing and the follow-up view work.
     */
    internal val businessMode: MutableLiveData<PartyBoxTwsMode> = MutableLiveData()

    /**
     * Null while not scanning, otherwise the filtered scan result; exposed internally so other
     * screen code can write it.
     */
    internal val _nearbyDevices: MutableLiveData<List<PartyBoxDevice>> = MutableLiveData()
    val nearbyDevices: LiveData<List<PartyBoxDevice>>
        get() = _nearbyDevices

    /**
     * The user's chosen partner device; cleared to null when it drops out of the scan results.
     */
    internal val _selectedDevice: MutableLiveData<PartyBoxDevice> = MutableLiveData()
    val selectedDevice: LiveData<PartyBoxDevice>
        get() = _selectedDevice

    /**
     * Holds the elapsed seconds 0 to 29 written by the countdown job; the last value stays after
     * the job ends or is cancelled.
     */
    private val _pairingCountDownSecs: MutableLiveData<Int> = MutableLiveData()
    val pairingCountDownSecs: LiveData<Int>
        get() = _pairingCountDownSecs

    /**
     * Two-way bound text for the stereo group name, read only by syncSetGroupName.
     */
    val groupName = MutableLiveData<String?>()

    internal fun updatePartyBoxDevice(device: PartyBoxDevice) {
        Logger.i(TAG, "updatePartyBoxDevice() >>> \n$device")
        _sourceDevice.value = device
    }

    internal fun updateTwsMode(mode: EnumTwsMode) {
        Logger.i(TAG, "updateTwsMode() >>> $mode")
        _twsMode.value = mode
        // Exhaustive when, so adding an EnumTwsMode value forces a matching strategy here; updates
        // that arrive before this runs are dropped by the scan observer.
        businessMode.value = when (mode) {
            EnumTwsMode.GEN2 -> Gen2
            EnumTwsMode.GEN2_GEN3_MIX -> Gen23Mix
            EnumTwsMode.GEN3 -> Gen3
        }
    }

    internal fun onDeviceSelected(device: PartyBoxDevice?) {
        Logger.d(TAG, "updateTwsMode() >>> $device")
        _selectedDevice.value = device
    }

    /**
     * Receives every scanner update; the work is posted to the fast main dispatcher because
     * LiveData.value may only be set on the main thread.
     */
    private val scanObserver = object : IHmDeviceObserver {
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // Without a mode there is no pairing rule, so the update is ignored and the
                // previous list is kept.
                val twsMode = businessMode.value ?: return@launch
                val residualDevices = devices.filterIsInstance<PartyBoxDevice>()
                    .filter { twsMode.canPair(_sourceDevice.value, it) }.toMutableList()
                _nearbyDevices.value = residualDevices
                // Example: if the selected speaker is absent from the new filtered list, selection
                // becomes null, so startPair will then fail with a missing secondary device.
                _selectedDevice.value?.let {
                    if (!residualDevices.contains(it)) {
                        Logger.d(TAG,
                            "onDevicesUpdate() >>> clear current selected device cause it didn't available noew")
                        _selectedDevice.value = null
                    }
                }
            }
        }
    }

    /**
     * Start to scan nearby devices
     */
    internal fun startScan() {
        Logger.i(TAG, "startScan() >>> ")
        // Results arrive only through scanObserver.onDevicesUpdate after registration.
        DeviceScanner.registerObserver(scanObserver)
    }

    internal fun stopScan() {
        Logger.i(TAG, "stopScan() >>> ")
        // Cleared before unregistering so the view shows no stale devices once scanning stops.
        _nearbyDevices.value = null
        DeviceScanner.unregisterObserver(scanObserver)
    }

    /**
     * Checks the activity, source and selected device in that order, returning false on the first
     * missing one. Otherwise it starts the 30 second countdown and returns the mode's pair result.
     * Call from a coroutine on the main thread, since the countdown job writes LiveData.
     */
    internal suspend fun startPair(): Boolean {
        val context = weakActivity.get()
        if (context == null) {
            Logger.e(TAG, "startPair() >>> missing context")
            return false
        }
        val mainDevice = sourceDevice.value
        if (mainDevice == null) {
            Logger.e(TAG, "startPair() >>> missing main device")
            return false
        }
        val secondaryDevice = selectedDevice.value
        if (secondaryDevice == null) {
            Logger.e(TAG, "startPair() >>> missing secondary device")
            return false
        }
        startPairingCountDownJob()
        // The countdown is already running if the mode is missing, so the caller still sees false
        // while the timer ticks until the view changes.
        val twsMode = businessMode.value ?: return false
        return twsMode.pair(TAG, context, mainDevice, secondaryDevice)
    }

    /**
     * Returns null when either device or the mode is missing; otherwise the mode picks the screen
     * to show after a successful pair.
     */
    internal fun viewAfterPairSuccess(): ViewStyle? {
        val mainDevice = sourceDevice.value
        if (mainDevice == null) {
            Logger.e(TAG, "viewAfterPair() >>> missing main device")
            return null
        }
        val secondaryDevice = selectedDevice.value
        if (secondaryDevice == null) {
            Logger.e(TAG, "viewAfterPair() >>> missing secondary device")
            return null
        }
        return businessMode.value?.viewAfterPair(mainDevice, secondaryDevice)
    }

    private var pairingCountDownJob: Job? = null

    internal fun startPairingCountDownJob() {
        Logger.i(TAG, "startPairingCountDownJob() >>> ")
        // Cancelling the previous job first means repeated calls restart the count from 0 instead
        // of running two timers that interleave values.
        pairingCountDownJob?.cancel()
        pairingCountDownJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // publishes the elapsed seconds, one per second, for 30 seconds
            for (i in 0 until 30) {
                _pairingCountDownSecs.value = i
                delay(1000)
            }
        }
    }

    internal fun stopPairingCountDownJob() {
        Logger.d(TAG, "stopPairingCountDownJob() >>> ")
        // Cancel on a null job is skipped by the safe call; nulling the field lets the next start
        // begin fresh.
        try {
            pairingCountDownJob?.cancel()
            pairingCountDownJob = null
        } catch (e: Throwable) {
            //ignored
        }
    }

    /**
     * Blinks the source speaker with the REPEAT/OFF pair, used to point it out;
     * lightMainDeviceNormally sends NORMAL/NORMAL to return it to normal.
     */
    internal fun lightMainDeviceRepeatedly() {
        val mainDevice = _sourceDevice.value ?: return
        mainDevice.identifyDevice(mainDevice.BLEProtocol,
                                  EnumIdentifyDevice.REPEAT,
                                  EnumIdentifyDevice.OFF)
    }

    internal fun lightMainDeviceNormally() {
        val mainDevice = _sourceDevice.value ?: return
        mainDevice.identifyDevice(mainDevice.BLEProtocol,
                                  EnumIdentifyDevice.NORMAL,
                                  EnumIdentifyDevice.NORMAL)
    }

    internal suspend fun switchStereoChannel(): Boolean {
        val mainDevice = _sourceDevice.value ?: return false
        val role = selectedDevice.value
        // Always asks for the source to become the right stereo channel, passing the selected
        // device, which may be null, as the other party.
        return mainDevice.syncSetPrimaryChannelWithTimeout(AudioChannel.STEREO_RIGHT,
                                                           role,
                                                           mainDevice.BLEProtocol)
    }

    /**
     * Returns false for no source or a null/blank name. It returns true when the name equals the
     * default, and true once the rename is issued; the rename's own outcome is not checked.
     */
    internal fun syncSetGroupName(default: String): Boolean {
        val mainDevice = _sourceDevice.value ?: return false
        val newGroupName = groupName.value
        if (newGroupName.isNullOrBlank()) return false
        // nothing to rename when the name is still the default one
        if (newGroupName == default) return true
        mainDevice.gen3RenameStereo(mainDevice.BLEProtocol, newGroupName)
        return true
    }

    internal fun flashLight(primary: Boolean) {
        val mainDevice = _sourceDevice.value ?: return
        // The two flags are swapped by the source's channel. Example: primary=true with the source
        // on STEREO_LEFT or no channel sends (true, false); on any other channel it sends (false,
        // true). The call runs on the default dispatcher without waiting.
        if ((AudioChannel.STEREO_LEFT == mainDevice.audioChannel) || (AudioChannel.NONE_CHANNEL == mainDevice.audioChannel)) {
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                mainDevice.syncFlashLightWithTimeout(TAG,
                                                     primary,
                                                     !primary,
                                                     mainDevice.BLEProtocol)
            }
        } else {
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                mainDevice.syncFlashLightWithTimeout(TAG,
                                                     !primary,
                                                     primary,
                                                     mainDevice.BLEProtocol)
            }
        }
    }

    /**
     * Set only when switching to PARTY mode and read when switching back to STEREO; it starts as
     * null.
     */
    private var leftChannelDevice: PartyBoxDevice? = null

    internal suspend fun switchChannelMode(mode: EnumChannelMode): Boolean {
        val mainDevice = _sourceDevice.value ?: return false
        val secondaryDevice = selectedDevice.value

        val mainDeviceUuid = mainDevice.UUID
        val mainDeviceCurrentChannel = mainDevice.audioChannel?.channelName
        val secondaryDeviceUuid = secondaryDevice?.UUID
        val secondaryDeviceCurrentChannel = secondaryDevice?.audioChannel?.channelName
        Logger.d(TAG,
                 "switchChannelMode() >>> primary[$mainDeviceUuid $mainDeviceCurrentChannel] secondary[$secondaryDeviceUuid $secondaryDeviceCurrentChannel]")

        return when (mode) {
            EnumChannelMode.PARTY -> {
                // remember which device played the left channel to restore it when going back to stereo
                leftChannelDevice = if (AudioChannel.STEREO_LEFT == secondaryDevice?.audioChannel) secondaryDevice else mainDevice
                mainDevice.syncSetPrimaryChannelWithTimeout(AudioChannel.NONE_CHANNEL,
                                                            secondaryDevice,
                                                            mainDevice.BLEProtocol)
            }
            EnumChannelMode.STEREO -> {
                // If the secondary was the left device, the source takes RIGHT, otherwise LEFT.
                // Example: with no earlier PARTY switch and no selected device, both are null and
                // equal, so the source is set to STEREO_RIGHT.
                mainDevice.syncSetPrimaryChannelWithTimeout(
                    if (secondaryDevice == leftChannelDevice) AudioChannel.STEREO_RIGHT else AudioChannel.STEREO_LEFT,
                    secondaryDevice,
                    mainDevice.BLEProtocol)
            }
        }
    }

    internal suspend fun switchChannel(): Boolean {
        val mainDevice = _sourceDevice.value ?: return false
        val secondaryDevice = selectedDevice.value

        val mainDeviceUuid = mainDevice.UUID
        val mainDeviceCurrentChannel = mainDevice.audioChannel?.channelName
        val secondaryDeviceUuid = secondaryDevice?.UUID
        val secondaryDeviceCurrentChannel = secondaryDevice?.audioChannel?.channelName
        Logger.d(TAG,
                 "switchChannel() >>> primary[$mainDeviceUuid $mainDeviceCurrentChannel] secondary[$secondaryDeviceUuid $secondaryDeviceCurrentChannel]")

        // Flips the source's current channel; a source with no known channel is sent to
        // STEREO_RIGHT.
        val nextChannel = mainDevice.audioChannel?.opposite() ?: AudioChannel.STEREO_RIGHT
        return mainDevice.syncSetPrimaryChannelWithTimeout(nextChannel,
                                                           secondaryDevice,
                                                           mainDevice.BLEProtocol)
    }

    fun getNearDevices(): MutableList<PartyBoxDevice> {
        val nearDevices: MutableList<PartyBoxDevice> = mutableListOf()
        nearDevices.add(PartyBoxDevice())
        _nearbyDevices.value = nearDevices
        return nearDevices
    }

    /**
     * Called on every view change; it also stops the countdown unless the new view is PAIRING, so
     * leaving pairing by any route ends the timer.
     */
    override fun onChange(viewStyle: ViewStyle) {
        Logger.d(TAG, "ViewStyle.onChange() >>> [$viewStyle]")
        // scan only while a view lists nearby speakers
        if (viewStyle.needBleScan()) {
            startScan()
        } else {
            stopScan()
        }
        handlePairingCountDownJob(viewStyle)
    }

    private fun handlePairingCountDownJob(viewStyle: ViewStyle) {
        when (viewStyle) {
            // the count down keeps running while pairing
            ViewStyle.PAIRING -> {
            }
            else -> stopPairingCountDownJob()
        }
    }
}
