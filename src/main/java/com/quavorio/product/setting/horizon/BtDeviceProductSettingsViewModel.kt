/*
 * Backs a settings screen for one party-box Bluetooth device, which is looked up by the UUID in
 * the saved state. Ten boolean state flows are merged into one screenData stream, and the device
 * listener writes fresh device values into them. At creation the class reads cached values,
 * registers the listener, and then queries the device in the background. UI actions come in as
 * Event values through handEvent, while auto-standby data travels through its own LiveData instead
 * of screenData. The listener must be registered before the queries run and is removed in
 * onCleared.
 */
package com.quavorio.product.setting.horizon

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.partybox.bean.AutoStandbyInfo
import com.quavorio.command.partybox.gatt.SetAutoStandbyTimerCommand
import com.quavorio.connect.isSupportInstantPair
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncFactoryResetWithTimeout
import com.quavorio.connect.syncGetAutoStandbyInfoWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.getBLEProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BtDeviceProductSettingsViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        const val TAG = "BtDeviceProductSettingsViewModel"
    }

    /**
     * Actions the screen sends to handEvent, one subtype per toggle or action.
     */
    sealed interface Event {

        data class SwitchFeedbackTone(val isOn: Boolean) : Event
        data object RestoreEvent : Event
        data object AddSqCardEvent : Event
        data class SwitchLockTopPanel(val status: LockTopPanelStatus) : Event
        data class SwitchLeAudio(val status: LeAudioStatus) : Event
        data class SwitchInstantPair(val status: InstantPairStatus) : Event
    }

    sealed interface ScreenData {
        data object Loading : ScreenData

        /**
         * The parameter order must match the order of the flows passed to combine below, because
         * the values are mapped by position; reordering one without the other would silently swap
         * settings.
         */
        data class Success(
            val enable: Boolean = true,
            val feedbackTone: Boolean = false,
            val addSqCard: Boolean = false,
            val supportFeedbackTone: Boolean = false,
            val lockTopPanel: Boolean = false,
            val supportLockTopPanel: Boolean = false,
            val leAudio: Boolean = false,
            val supportLeAudio: Boolean = false,
            val supportInstantPair: Boolean = false,
            val instantPair: Boolean = false
        ) : ScreenData
    }

    /**
     * A missing UUID key throws here. A device that is not a PartyBoxDevice yields null, which
     * turns every later device call into a no-op through the safe calls.
     */
    private val device = DeviceStore.find(savedStateHandle["UUID"]!!) as? PartyBoxDevice

    private val _enable = MutableStateFlow(true)
    private val _feedbackTone = MutableStateFlow(false)
    private val _supportFeedbackTone = MutableStateFlow(false)
    private val _addSqCard = MutableStateFlow(false)
    /**
     * Kept out of screenData and exposed as its own flow.
     */
    private val _supportAuracastSq = MutableStateFlow(false)
    val supportAuracastSq = _supportAuracastSq.asStateFlow()

    /**
     * Starts from the device's cached value, so the first Success shows the last known lock state
     * before onDeviceInfoUpdate arrives.
     */
    private val _lockTopPanel = MutableStateFlow(device?.isLockTopPanelOn ?: false)
    val lockTopPanel = _lockTopPanel.asStateFlow()
    private val _supportLockTopPanel = MutableStateFlow(false)
    val supportLockTopPanel = _supportLockTopPanel.asStateFlow()

    private val _supportInstantPair = MutableStateFlow(false)
    val supportInstantPair = _supportInstantPair.asStateFlow()

    /**
     * Seeded from the cache for the same reason as the top-panel lock.
     */
    private val _instantPair = MutableStateFlow(device?.isInstantPair ?: false)
    val instantPair = _instantPair.asStateFlow()
    private val _leAudio = MutableStateFlow(false)
    val leAudio = _leAudio.asStateFlow()
    private val _supportLeAudio = MutableStateFlow(false)
    val supportLeAudio = _supportLeAudio.asStateFlow()
    private val _fullscreenLoading = MutableLiveData<Boolean>()

    val fullscreenLoading: LiveData<Boolean> = _fullscreenLoading
    private val _autoStandbyInfoLiveData = MutableLiveData<AutoStandbyInfo>()
    val autoStandbyInfoLiveData: LiveData<AutoStandbyInfo> = _autoStandbyInfoLiveData


    /**
     * With more than five flows, combine hands the lambda an Array<Boolean>. WhileSubscribed(5000)
     * keeps the combination running for five seconds after the last collector leaves. Loading is
     * emitted only until the first combined value.
     */
    val screenData =
        combine(
            _enable,
            _feedbackTone,
            _addSqCard,
            _supportFeedbackTone,
            _lockTopPanel,
            _supportLockTopPanel,
            _leAudio,
            _supportLeAudio,
            _supportInstantPair,
            _instantPair
        ) {
            // For example, it[2] is _addSqCard and fills the third parameter, addSqCard.
            ScreenData.Success(
                it[0],
                it[1],
                it[2],
                it[3],
                it[4],
                it[5],
                it[6],
                it[7],
                it[8],
                it[9]
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            ScreenData.Loading
        )

    /**
     * Most callbacks ignore any payload and re-read the device's cached properties; only
     * onLeAudioUpdate uses its argument directly.
     */
    private val listener: IPartyBoxDeviceListener =
            object : IPartyBoxDeviceListener {
                override fun onFeedbackTone() {
                    Logger.d(TAG, "onFeedbackTone=${device?.isFeedbackToneOn}")
                    _feedbackTone.value = device?.isFeedbackToneOn ?: false
                    // Recomputes the support flags as well, since the feedback-tone reply can come
                    // with updated feature data.
                    updateSupportFeature()
                }

                override fun onDeviceInfoUpdate() {
                    super.onDeviceInfoUpdate()
                    Logger.d(TAG, "onDeviceInfoUpdate isLockTopPanelOn=${device?.isLockTopPanelOn}")
                    Logger.d(TAG, "onDeviceInfoUpdate isInstantPair=${device?.isInstantPair}")
                    _lockTopPanel.value = device?.isLockTopPanelOn ?: false
                    _instantPair.value = device?.isInstantPair?: false
                }

                override fun onDeviceFeatureUpdate() {
                    Logger.d(TAG, "onDeviceFeatureUpdate=${device?.deviceFeature}")
                    updateSupportFeature()
                    // Feature info can arrive after init, when the LE Audio query there was
                    // skipped for lack of features, so the query is repeated once support is
                    // known.
                    reqLeAudioConnection()
                }

                override fun onLeAudioUpdate(isLeAudioOn: Boolean) {
                    super.onLeAudioUpdate(isLeAudioOn)
                    Logger.d(TAG, "onLeAudioUpdate isLeAudioOn=$isLeAudioOn")
                    _leAudio.value = isLeAudioOn
                }
            }

        /**
         * Cached values are pushed first so the screen is filled at once. The listener is
         * registered before the background queries, so their replies are not missed.
         */
        init {
            Logger.d(
                TAG,
                "init start device=${device?.UUID} isFeedbackToneOn=${device?.isFeedbackToneOn}"
            )
            _feedbackTone.value = device?.isFeedbackToneOn ?: false
            updateSupportFeature()

            this.device?.registerDeviceListener(listener)
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                device?.reqFeedbackTone(getBLEProtocol(device))
                // Horizon3 models always request screen display info and feature info. Other
                // models request feature info only when none is cached yet.
                if (device?.pid?.let { Tools.isHorizon3(it) } == true)
                {
                    device?.reqScreenDisplayInfo(getBLEProtocol(device))
                    device?.reqDeviceFeatureInfo(getBLEProtocol(device))
                } else if (device?.deviceFeature == null) {
                    device?.reqDeviceFeatureInfo(getBLEProtocol(device))
                }
                // Uses whatever feature data is cached at this point. If there is none, the call
                // sends nothing and onDeviceFeatureUpdate retries it later.
                reqLeAudioConnection()

                // Posts the cached standby info first so the UI has a value at once, then asks the
                // device for a fresh one.
                device?.deviceFeature?.let {
                    if (it.getSupportAutoStandby()) {
                        device.bleDevice?.autoStandbyInfo?.let {
                            _autoStandbyInfoLiveData.postValue(it)
                        }
                        getAutoStandbyInfo()
                    }
                }
            }

            Logger.d(TAG, "init end")
        }

        /**
         * Sends the query only when the device's feature data reports LE Audio support; a null
         * feature object counts as unsupported.
         */
        private fun reqLeAudioConnection() {
            device?.let {
                if (it.deviceFeature?.getSupportLeAudio() == true) {
                    device.reqLeAudioConnection(getBLEProtocol(device))
                }
            }
        }

        /**
         * Every flag defaults to false when the device or its feature data is null.
         */
        private fun updateSupportFeature() {
            _feedbackTone.value = device?.isFeedbackToneOn ?: false
            _supportAuracastSq.value = device?.deviceFeature?.getSupportAuracastSq() ?: false
            _supportFeedbackTone.value = device?.deviceFeature?.getSupportFeedbackTone() ?: false
            _supportLockTopPanel.value = device?.deviceFeature?.getSupportLockTopPanel() ?: false
            // Requires both the LE Audio feature bit and instant-pair support. For example, an LE
            // Audio bit of true with isSupportInstantPair false gives false.
            _supportLeAudio.value = device != null
                && device.deviceFeature?.getSupportLeAudio() == true
                && device.isSupportInstantPair()
            _supportInstantPair.value = device != null && device.isSupportInstantPair()

            Logger.d(
                TAG,
                "feedbackTone=${_feedbackTone.value}, " +
                    "supportAuracastSq=${_supportAuracastSq.value}, " +
                    "supportFeedbackTone=${_supportFeedbackTone.value}, " +
                    "supportLockTopPanel=${_supportLockTopPanel.value}, " +
                    "supportLeAudio=${_supportLeAudio.value}, " +
                    "supportInstantPair=${_supportInstantPair.value}"
            )
        }

        /**
         * The flow is not updated here; the new state shows up only when the device answers
         * through onFeedbackTone.
         */
        private fun setFeedbackTone(isOn: Boolean) {
            Logger.d(TAG, "setFeedbackTone=$isOn")
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                device?.setFeedbackTone(getBLEProtocol(device), isOn)
            }
        }

        private fun setLockTopPanel(status: LockTopPanelStatus) {
            Logger.d(TAG, "setLockTopPanel=$status")
            // An optimistic update: ON maps to true and any other status to false, before the
            // command is sent in the background.
            _lockTopPanel.value = status == LockTopPanelStatus.ON
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                device?.setTopPanelLock(getBLEProtocol(device), status)
            }
        }

        private fun setInstantPairStatus(status: InstantPairStatus) {
            Logger.d(TAG, "setInstantPairStatus=$status")
            // The same optimistic pattern as the top-panel lock.
            _instantPair.value = status == InstantPairStatus.ON
            viewModelScope.launch(DISPATCHER_DEFAULT) {
                device?.setInstantPair(getBLEProtocol(device), status)
            }
        }

        private fun restore() {
            Logger.d(TAG, "restore")
            viewModelScope.launch(DISPATCHER_DEFAULT) {

            }
        }

        /**
         * The reset runs on the default dispatcher. After it returns, the device is removed from
         * the store and its local cache deleted whatever the result was, and the result is
         * returned for the caller to act on.
         */
        suspend fun restoreFactory(ctx: Context): Boolean? {
            val result = withContext(DISPATCHER_DEFAULT) {
                device?.syncFactoryResetWithTimeout(TAG, getBLEProtocol(device))
            }
            Logger.d(TAG, "restoreFactory() >>> result[$result]")
            DeviceStore.factoryReset(device!!)
            LocalCacheAdapter.deleteDeviceCache(device, ctx)
            return result
        }

        /**
         * AddSqCardEvent only raises the _addSqCard flag; nothing in this class clears it again.
         */
        fun handEvent(event: Event) {
            Logger.d(TAG, "handEvent($event)")
            when (event) {
                is Event.SwitchFeedbackTone -> setFeedbackTone(event.isOn)

                is Event.RestoreEvent -> restore()

                is Event.AddSqCardEvent -> {
                    _addSqCard.value = true
                }

                is Event.SwitchLockTopPanel -> setLockTopPanel(event.status)
                is Event.SwitchLeAudio -> setLeAudioStatus(event.status)

                is Event.SwitchInstantPair -> setInstantPairStatus(event.status)
            }
        }

        /**
         * Unlike the other setters, this one sends the command on the caller's thread rather than
         * in a coroutine. The flow is then set from the status through the LeAudioStatus
         * companion's toBoolean.
         */
        private fun setLeAudioStatus(status: LeAudioStatus) {
            device?.let {
                device.setLeAudioConnection(getBLEProtocol(device), status)
                _leAudio.value = with(LeAudioStatus) { status.toBoolean() }
            }
        }

        /**
         * Unregistering stops device callbacks from writing into the flows of a cleared ViewModel.
         */
        override fun onCleared() {
            super.onCleared()
            device?.unregisterDeviceListener(listener)
            Logger.d(TAG, "onCleared")
        }

    /**
     * After sending the command, it sets timerSetting on the AutoStandbyInfo object already held,
     * changing that object in place, and posts it again so observers are notified.
     */
    fun setAutoStandbyTimer(value: Int) {
        Logger.d(TAG, "setAutoStandby valueSeconds:${value}")
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            device?.sendCommand(getBLEProtocol(device), SetAutoStandbyTimerCommand(value))
            _autoStandbyInfoLiveData.postValue(_autoStandbyInfoLiveData.value?.let { autoPowerOffSettings ->
                autoPowerOffSettings.apply {
                    timerSetting = value
                }
            })
        }
    }

    /**
     * The sync call waits for the device's reply or its timeout. The info is then read from the
     * device's cache and posted only when it is not null.
     */
    fun getAutoStandbyInfo() {
        Logger.d(TAG, "getAutoStandbyInfo")
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            device?.syncGetAutoStandbyInfoWithTimeout(TAG, getBLEProtocol(device))
            device?.bleDevice?.autoStandbyInfo?.let {
                _autoStandbyInfoLiveData.postValue(it)
            }
        }
    }

    /**
     * Returns 0 when no standby info has been received yet.
     */
    fun getAutoPowerOffSelectedSeconds(): Int {
        val seconds = _autoStandbyInfoLiveData.value?.timerSetting ?: 0
        Logger.d(TAG, "getAutoStandbySelectedSeconds timerSetting:${seconds}")
        return seconds
    }
}
