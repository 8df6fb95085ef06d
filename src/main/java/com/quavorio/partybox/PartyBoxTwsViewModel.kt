/*
 * Runs the pairing of two party speakers as a stereo set, from one source speaker and one nearby
 * speaker the user selects. The activity supplies the source device and the TWS mode. The mode
 * picks a PartyBoxTwsMode strategy that filters scan results, pairs the speakers and picks the
 * view to show after pairing. View-style changes start and stop the scan observer, and the results
 * flow into LiveData for the UI. updateTwsMode must run before scanning or pairing, because until
 * then scan updates are dropped and startPair returns false.
 */
package com.quavorio.partybox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.getBLEProtocol
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncFlashLightWithTimeout
import com.quavorio.connect.syncSetPrimaryChannelWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The activity is held only through a WeakReference, so startPair returns false once the activity
 * has been collected.
 */
class PartyBoxTwsViewModel constructor(private val weakActivity: WeakReference<PartyBoxTwsActivity>) :
    ViewModel(), DefaultLifecycleObserver, IViewStyleListener {
    companion object {
        private const val TAG = "PartyBoxTwsViewModel"
        /**
         * Only these three styles keep the scan observer registered; onChange calls stopScan for
         * every other style.
         */
        fun ViewStyle.needBleScan(): Boolean {
            return when (this) {
                ViewStyle.CHECKING_COMPATIBLE_SPEAKER,
                ViewStyle.CANT_FIND_SPEAKER_TO_PAIR,
                ViewStyle.READY_TO_PAIR,
                -> true

                else -> false
            }
        }
    }

    private val _sourceDevice = MutableLiveData<PartyBoxDevice>()
    val sourceDevice: LiveData<PartyBoxDevice>
        get() = _sourceDevice

    private val _twsMode = MutableLiveData<EnumTwsMode>()
    val twsMode: LiveData<EnumTwsMode>
        get() = _twsMode

    /**
     * Stays null until updateTwsMode runs. While it is null, scan updates are ignored, startPair
     * returns false and viewAfterPairSuccess returns null.
     */
    private val businessMode = MutableLiveData<PartyBoxTwsMode?>()

    /**
     * Public and writable so the UI can edit the name directly; syncSetGroupName reads it when
     * applying the name.
     */
    val groupName = MutableLiveData<String>()

    private val _nearbyDevices = MutableLiveData<List<PartyBoxDevice>>()
    val nearbyDevices: LiveData<List<PartyBoxDevice>>
        get() = _nearbyDevices

    private val _selectedDevice = MutableLiveData<PartyBoxDevice?>()
    val selectedDevice: LiveData<PartyBoxDevice?>
        get() = _selectedDevice

    private val _sourcePartyConnectStatus = MutableLiveData<PartyConnectStatus>()
    val sourcePartyConnectStatus: LiveData<PartyConnectStatus>
        get() = _sourcePartyConnectStatus

    /**
     * Records which speaker was on the left when switching to party mode, so switching back to
     * stereo can put each speaker on its former side.
     */
    private var leftChannelDevice: PartyBoxDevice? = null

    /**
     * Registers the listener on each call; onDestroy unregisters only from the device current at
     * that time.
     */
    internal fun updatePartyBoxDevice(device: PartyBoxDevice) {
        Logger.i(TAG, "updatePartyBoxDevice() >>> \n$device")
        _sourceDevice.value = device
        device.registerDeviceListener(deviceListener)
    }

    internal fun updateTwsMode(mode: EnumTwsMode) {
        Logger.i(TAG, "updateTwsMode() >>> $mode")
        _twsMode.value = mode
        // The when covers every EnumTwsMode value, so adding a mode requires a matching strategy
        // branch here.
        val businessMode: PartyBoxTwsMode = when (mode) {
            EnumTwsMode.GEN2 -> Gen2
            EnumTwsMode.GEN2_GEN3_MIX -> Gen23Mix
            EnumTwsMode.GEN3 -> Gen3
        }
        this@PartyBoxTwsViewModel.businessMode.value = businessMode
    }

    /**
     * A null argument is ignored, so only scanObserver can clear the selection, when the device
     * drops out of range.
     */
    internal fun onDeviceSelected(device: PartyBoxDevice?) {
        Logger.d(TAG, "updateTwsMode() >>> $device")
        if (null == device) {
            return
        }
        _selectedDevice.value = device
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        sourceDevice.value?.unregisterDeviceListener(deviceListener)
        DeviceScanner.unregisterObserver(scanObserver)
    }

    internal fun startScan() {
        Logger.i(TAG, "startScan() >>> ")
        DeviceScanner.registerObserver(scanObserver)
    }

    internal fun stopScan() {
        Logger.i(TAG, "stopScan() >>> ")
        // Observers of nearbyDevices get null here, not an empty list, and must handle it.
        _nearbyDevices.value = null
        DeviceScanner.unregisterObserver(scanObserver)
    }

    internal suspend fun startPair(): Boolean {
        val activity = weakActivity.get() ?: let {
            Logger.e(TAG, "startPair() >>> missing context")
            return false
        }
        val mainDevice = sourceDevice.value ?: let {
            Logger.e(TAG, "startPair() >>> missing main device")
            return false
        }
        val secondaryDevice = selectedDevice.value ?: let {
            Logger.e(TAG, "startPair() >>> missing secondary device")
            return false
        }
        // Succeeds only when the activity, both devices and a mode are all present; the chosen
        // strategy does the actual pairing.
        return businessMode.value?.pair(TAG, activity, mainDevice, secondaryDevice) ?: false
    }

    internal fun viewAfterPairSuccess(): ViewStyle? {
        val mainDevice = sourceDevice.value ?: let {
            Logger.e(TAG, "viewAfterPair() >>> missing main device")
            return null
        }
        val secondaryDevice = selectedDevice.value ?: let {
            Logger.e(TAG, "viewAfterPair() >>> missing secondary device")
            return null
        }
        return businessMode.value?.viewAfterPair(mainDevice, secondaryDevice)
    }

    internal fun lightMainDeviceRepeatedly() {
        val launchController = sourceDevice.value ?: return
        launchController.identifyDevice(
            launchController.getBLEProtocol(),
            EnumIdentifyDevice.REPEAT,
            EnumIdentifyDevice.OFF,
        )
    }

    internal fun lightMainDeviceNormally() {
        val launchController = sourceDevice.value ?: return
        launchController.identifyDevice(
            launchController.getBLEProtocol(),
            EnumIdentifyDevice.NORMAL,
            EnumIdentifyDevice.NORMAL,
        )
    }

    /**
     * Puts the main speaker on the right channel. The selected device is passed even when it is
     * null.
     */
    internal suspend fun switchStereoChannel(): Boolean {
        val mainDevice = sourceDevice.value ?: return false
        return mainDevice.syncSetPrimaryChannelWithTimeout(
            AudioChannel.STEREO_RIGHT,
            selectedDevice.value,
            mainDevice.getBLEProtocol(),
        )
    }

    /**
     * Returns false when there is no device or the name is blank. It returns true without sending
     * anything when the name equals the default, for example "Party" with default "Party".
     * Otherwise it sends the rename and returns true without waiting for the device to answer.
     */
    internal fun syncSetGroupName(default: String): Boolean {
        val mainDevice = sourceDevice.value ?: return false
        val deviceName = groupName.value
        if (deviceName.isNullOrBlank()) {
            return false
        }
        if (deviceName == default) {
            return true
        }
        mainDevice.gen3RenameStereo(
            mainDevice.getBLEProtocol(),
            deviceName,
        )
        return true
    }

    /**
     * The flash runs in its own coroutine without blocking the caller. The two flags are passed in
     * swapped order depending on the main speaker's side: with primary=true, a left or unassigned
     * speaker gets (true, false) and a right speaker gets (false, true).
     */
    internal fun flashLight(primary: Boolean) {
        val primaryDevice = sourceDevice.value ?: return
        when (primaryDevice.audioChannel) {
            AudioChannel.STEREO_LEFT, AudioChannel.NONE_CHANNEL -> viewModelScope.launch(DISPATCHER_DEFAULT) {
                primaryDevice.syncFlashLightWithTimeout(
                    TAG,
                    primary,
                    !primary,
                    primaryDevice.getBLEProtocol(),
                )
            }

            else -> viewModelScope.launch(DISPATCHER_DEFAULT) {
                primaryDevice.syncFlashLightWithTimeout(
                    TAG,
                    !primary,
                    primary,
                    primaryDevice.getBLEProtocol(),
                )
            }
        }
    }

    internal suspend fun switchChannelMode(mode: EnumChannelMode): Boolean {
        val primaryDevice = sourceDevice.value ?: return false
        val secondDevice = selectedDevice.value
        // Both names are built only for the log line; the secondary may be null and then logs as
        // "null".
        val primaryName = "[${primaryDevice.uuid} ${primaryDevice.audioChannel?.channelName}]"
        val secondaryName = "[${secondDevice?.uuid} ${secondDevice?.audioChannel?.channelName}]"
        Logger.d(
            TAG,
            "switchChannelMode() >>> primary$primaryName secondary$secondaryName",
        )
        return when (mode) {
            EnumChannelMode.PARTY -> {
                // If the secondary reports STEREO_LEFT, it is remembered as the left speaker;
                // otherwise the primary is.
                leftChannelDevice = if (AudioChannel.STEREO_LEFT == secondDevice?.audioChannel) {
                    secondDevice
                } else {
                    primaryDevice
                }
                primaryDevice.syncSetPrimaryChannelWithTimeout(
                    AudioChannel.NONE_CHANNEL,
                    secondDevice,
                    primaryDevice.getBLEProtocol(),
                )
            }

            EnumChannelMode.STEREO -> {
                primaryDevice.syncSetPrimaryChannelWithTimeout(
                    if (secondDevice == this.leftChannelDevice) {
                        AudioChannel.STEREO_RIGHT
                    } else {
                        AudioChannel.STEREO_LEFT
                    },
                    secondDevice,
                    primaryDevice.getBLEProtocol(),
                )
            }
        }
    }

    internal suspend fun switchChannel(): Boolean {
        val mainDevice = sourceDevice.value ?: return false
        val secondDevice = selectedDevice.value
        val mainDeviceName = "[${mainDevice.uuid} ${mainDevice.audioChannel?.channelName}]"
        val secondaryDeviceName = "[${secondDevice?.uuid} ${secondDevice?.audioChannel?.channelName}]"
        Logger.d(TAG, "switchChannel() >>> primary$mainDeviceName secondary$secondaryDeviceName")
        return mainDevice.syncSetPrimaryChannelWithTimeout(
            mainDevice.audioChannel?.opposite() ?: AudioChannel.STEREO_RIGHT,
            secondDevice,
            mainDevice.getBLEProtocol(),
        )
    }

    private val scanObserver: IHmDeviceObserver = object : IHmDeviceObserver {
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            // The callback's thread is not fixed, so the work moves to the main dispatcher before
            // setting LiveData values, which must happen on the main thread.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val twsBusinessMode = businessMode.value ?: return@launch
                _nearbyDevices.value = devices.mapNotNull { device ->
                    if (device !is PartyBoxDevice) {
                        // keep only partybox device
                        return@mapNotNull null
                    }
                    // canPair receives the current source device, which may still be null, and
                    // decides whether each scanned speaker can join it.
                    if (!twsBusinessMode.canPair(sourceDevice.value, device)) {
                        // keep only can pair
                        return@mapNotNull null
                    }
                    device
                }.also {
                    // After the list is rebuilt, a selection that is no longer in it is cleared,
                    // so startPair cannot use a speaker that has gone. The check relies on the
                    // devices' equals.
                    val currentSelectedDevice = _selectedDevice.value ?: return@also
                    if (it.contains(currentSelectedDevice)) {
                        return@also
                    }
                    Logger.d(
                        TAG,
                        "onDevicesUpdate() >>> clear current selected device cause it didn't available noew",
                    )
                    _selectedDevice.value = null
                }
            }
        }
    }

    private val deviceListener = object : IPartyBoxDeviceListener {
        override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
            // Status changes from the source device are moved to the main dispatcher before being
            // published.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _sourcePartyConnectStatus.value = status
            }
        }
    }

    override fun onChange(viewStyle: ViewStyle) {
        Logger.d(TAG, "ViewStyle.onChange() >>> [$viewStyle]")
        // Changing the screen starts or stops scanning; registering an observer that is already
        // registered relies on DeviceScanner's own handling.
        if (viewStyle.needBleScan()) {
            startScan()
        } else {
            stopScan()
        }
    }
}
