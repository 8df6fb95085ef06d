package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.syncSetAlarmInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.view.pagesdevcenter.SingleLiveData
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.PresetStation
import java.time.DateTimeException
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Keeps the alarm list for one device and its single-use result signals, and sends alarm, snooze
 * and sound-preview commands to that device. Used as a lifecycle observer, it registers its device
 * listener on ON_START and removes it on ON_STOP. mainDev must be assigned before any lifecycle
 * event or request method runs.
 */
class BTHorizonAlarmsViewModel : ViewModel(), LifecycleEventObserver {
    companion object {
        /**
         * The starting value of customValue. Nothing in this class changes customValue after that.
         */
        const val CUSTOM_INITIAL_VALUE = "0000000"

        /**
         * The three type strings that getAlarmType can return.
         */
        const val LIGHT_OFF = "light_off"
        const val LIGHT_ON_NO_DURATION = "light_on_no_duration"
        const val LIGHT_ON_WITH_DURATION = "light_on_with_duration"

        val TAG: String = BTHorizonAlarmsViewModel::class.java.simpleName

        /**
         * Returns the whole minutes from the light start time to the alarm time, wrapping past
         * midnight. Returns 0 when either time is null or any field is above 60. Values from 24 to
         * 60 pass that check, but LocalTime.of rejects them by throwing, the catch swallows it,
         * and gap stays 0. Example: light 23:50 and alarm 00:10 give 10 minutes up to midnight
         * plus 10 after it, so 20.
         */
        fun getLightTimeGap(alarm: AlarmInfo.Alarm): Int {
            var gap = 0
            val at = alarm.alarmTime ?: return gap
            val lightAt = alarm.lightStartAt ?: return gap
            try {
                val alarmHour = at.hour
                val alarmMinute = at.minute

                val lightHour = lightAt.hour
                val lightMinute = lightAt.minute

                // This bound is looser than LocalTime's own limits, so LocalTime.of below may
                // still throw.
                if (alarmHour > 60 || alarmMinute > 60 || lightHour > 60 || lightMinute > 60) return gap

                val lightStartTime = LocalTime.of(lightHour, lightMinute)
                val alarmStartTime = LocalTime.of(alarmHour, alarmMinute)

                gap = if (alarmStartTime < lightStartTime) {
                    // LocalTime.MAX is one nanosecond before midnight, so adding one nanosecond
                    // makes the span from the light start to midnight whole.
                    val secondNum = Duration.between(lightStartTime, LocalTime.MAX).plusNanos(1) +
                        Duration.between(LocalTime.MIN, alarmStartTime)
                    secondNum.toMinutes().toInt()
                } else {
                    Duration.between(lightStartTime, alarmStartTime).toMinutes().toInt()
                }
            } catch (e: Exception) {
                Logger.d(TAG, "ALARM_RELATED GetLightTimeGap Exception: ${e.message}")
            }
            return gap
        }

        /**
         * Computes the same gap, but the range check matches LocalTime's limits exactly, so only
         * DateTimeException is caught. until(MAX, MINUTES) truncates, hence the +1. Example: light
         * 22:00 gives 119+1 = 120 minutes to midnight, and alarm 06:30 adds 390, so the result is
         * 510. Equal times give 0.
         */
        fun getLightTimeGapCompact(alarm: AlarmInfo.Alarm): Int {
            var gap = 0
            val at = alarm.alarmTime ?: return gap
            val lightAt = alarm.lightStartAt ?: return gap
            try {
                val alarmHour = at.hour
                val alarmMinute = at.minute

                val lightHour = lightAt.hour
                val lightMinute = lightAt.minute

                if (alarmHour > 23 || alarmMinute > 59 || lightHour > 23 || lightMinute > 59) return gap

                val alarmStartTime = LocalTime.of(alarmHour, alarmMinute)
                val lightStartTime = LocalTime.of(lightHour, lightMinute)

                gap = if (alarmStartTime < lightStartTime) {
                    val secondNum1 = lightStartTime.until(LocalTime.MAX, ChronoUnit.MINUTES) + 1
                    val secondNum2 = LocalTime.MIN.until(alarmStartTime, ChronoUnit.MINUTES)
                    (secondNum1 + secondNum2).toInt()
                } else {
                    lightStartTime.until(alarmStartTime, ChronoUnit.MINUTES).toInt()
                }
            } catch (e: DateTimeException) {
                Logger.d(TAG, "ALARM_RELATED GetLightTimeGap Exception: ${e.message}")
            }
            return gap
        }

        /**
         * A null isLightActive counts as off. With the light active, a missing lightStartAt means
         * there is no light duration.
         */
        fun getAlarmType(alarm: AlarmInfo.Alarm): String {
            val type = LIGHT_OFF
            if (alarm.isLightActive == true) {
                alarm.lightStartAt ?: return LIGHT_ON_NO_DURATION
                return LIGHT_ON_WITH_DURATION
            }
            return type
        }
    }

    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mainDev: PartyBoxDevice

    /**
     * The working list that createAlarm, enableAlarm and updateAlarm edit in place. Every call to
     * sortedAlarmList replaces it with a new sorted copy, including calls made from device
     * callbacks.
     */
    var alarmListSorted: MutableList<AlarmInfo.Alarm> = mutableListOf()

    /**
     * Holds CUSTOM_INITIAL_VALUE until a caller assigns something else.
     */
    var customValue: String = CUSTOM_INITIAL_VALUE

    private val _alarmInfoLiveData = MutableLiveData<AlarmInfo>()
    var alarmInfoLiveData: LiveData<AlarmInfo> = _alarmInfoLiveData

    /**
     * A copy-on-write list, so readers iterating it are not disturbed when the observer or
     * updateAlarmList clears and refills it. Only copies of it are posted.
     */
    internal var notifyAlarmList = CopyOnWriteArrayList<AlarmInfo.Alarm>()
    internal val _alarmListLiveData = MutableLiveData<List<AlarmInfo.Alarm>>()
    var alarmListLiveData: LiveData<List<AlarmInfo.Alarm>> = _alarmListLiveData

    /**
     * Completion signals. The update, enable and create paths post true once their request call
     * returns; the request's result is not checked.
     */
    internal val _updateAlarmLiveData = SingleLiveData<Boolean>()
    var updateAlarmLiveData: LiveData<Boolean> = _updateAlarmLiveData

    internal val _enableAlarmLiveData = SingleLiveData<Boolean>()
    var enableAlarmLiveData: LiveData<Boolean> = _enableAlarmLiveData

    internal val _createAlarmLiveData = SingleLiveData<Boolean>()
    var createAlarmLiveData: LiveData<Boolean> = _createAlarmLiveData

    internal val _removeAlarmLiveData = SingleLiveData<Boolean>()
    var removeAlarmLiveData: LiveData<Boolean> = _removeAlarmLiveData

    /**
     * Set from the device's reply in getSnoozeStatus, and from the requested value in
     * setSnoozeStatus.
     */
    internal val _snoozeStatusLiveData = MutableLiveData<Boolean>()
    var snoozeStatusLiveData: LiveData<Boolean> = _snoozeStatusLiveData

    internal val _wakeupSoundLiveData = MutableLiveData<Boolean>()
    var wakeupSoundLiveData: LiveData<Boolean> = _wakeupSoundLiveData

    internal val _stopPlayWakeupSoundLiveData = MutableLiveData<Boolean>()
    var stopPlayWakeupSoundLiveData: LiveData<Boolean> = _stopPlayWakeupSoundLiveData

    internal val _previewVolumeLiveData = MutableLiveData<Boolean>()
    var previewVolumeLiveData: LiveData<Boolean> = _previewVolumeLiveData

    /**
     * Only these five tones are offered here. getRingToneByIndex searches every RingTone value
     * instead.
     */
    val ringToneList: List<AlarmInfo.RingTone> = mutableListOf(
        AlarmInfo.RingTone.Daybreak,
        AlarmInfo.RingTone.Sunbeam,
        AlarmInfo.RingTone.SoftChimes,
        AlarmInfo.RingTone.Forest,
        AlarmInfo.RingTone.Buzzer
    )

    /**
     * Holds the alarm being edited. resetCurrentAlarm posts null to clear it.
     */
    private val _currentAlarmLiveData = SingleLiveData<AlarmInfo.Alarm>()
    var currentAlarmLiveData: LiveData<AlarmInfo.Alarm> = _currentAlarmLiveData

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends. A slow collector sees only
     * the newest pending status, and emissions made while nothing is collecting are dropped, since
     * there is no replay.
     */
    internal val _connectionStatus = MutableSharedFlow<EnumConnectionStatus>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val connectionStatus: SharedFlow<EnumConnectionStatus> = _connectionStatus

    init {
        Logger.d(TAG, "init--->>>")
    }

    /**
     * Registered by onStart. Every alarm info push rebuilds notifyAlarmList as a time-sorted copy
     * and posts it. A null info or null list is ignored. Sorting also overwrites alarmListSorted.
     */
    val observer: IPartyBoxDeviceListener = object : IPartyBoxDeviceListener {
        override fun onAlarmInfo(alarmInfo: AlarmInfo?) {
            super.onAlarmInfo(alarmInfo)
            Logger.i(TAG, "ALARM_RELATED onAlarmInfo:$alarmInfo")
            // Runs in viewModelScope, so pending updates are cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val alarmList = alarmInfo?.alarmList ?: return@launch
                notifyAlarmList.clear()
                notifyAlarmList.addAll(sortedAlarmList(alarmList.toMutableList()))
                _alarmListLiveData.postValue(notifyAlarmList.toList())
            }
        }

        // Relays GATT connection changes to collectors of connectionStatus.
        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _connectionStatus.emit(status)
            }
        }
    }

    /**
     * Called on ON_START. Must be paired with onStop so the observer does not stay registered on
     * the device.
     */
    fun onStart() {
        mainDev.registerDeviceListener(observer)
    }

    fun onStop() {
        Logger.d(TAG, "onPause:")
        mainDev.unregisterDeviceListener(observer)
    }

    /**
     * Merges updates by alarmID into alarmList, which is changed in place. Matching IDs replace
     * the entry, new IDs are appended, and updates with a null ID are dropped. An empty alarmList
     * makes the whole call a no-op, even if updates exist. Example: [A1, B2] merged with [B2', C3]
     * gives [A1, B2', C3]. Duplicates are then removed with distinctLast.
     */
    private fun updateAlarmList(alarmList: MutableList<AlarmInfo.Alarm>, updatedAlarmList: List<AlarmInfo.Alarm>?) {
        if (alarmList.isNotEmpty()) {
            Logger.d(TAG, "ALARM_RELATED updateAlarmList pre alarmList:$alarmList")
            Logger.i(TAG, "ALARM_RELATED updateAlarmList pre updatedAlarmList:$updatedAlarmList")
            // The map is built once before the loop, so two updates with the same new ID are both
            // appended; distinctLast removes the second only if the two alarms are equal.
            val alarmMap = alarmList.filter { it.alarmID != null }.associateBy { it.alarmID }
            updatedAlarmList?.filter { it.alarmID != null }?.forEach { updatedAlarm ->
                if (alarmMap.containsKey(updatedAlarm.alarmID)) {
                    val index = alarmList.indexOfFirst { it.alarmID == updatedAlarm.alarmID }
                    if (index != -1) {
                        alarmList[index] = updatedAlarm
                    }
                } else {
                    alarmList.add(updatedAlarm)
                }
            }
            Logger.d(TAG, "ALARM_RELATED updateAlarmList after alarmList:$alarmList")
            notifyAlarmList.clear()
            notifyAlarmList.addAll(alarmList.distinctLast())
            _alarmListLiveData.postValue(notifyAlarmList.distinctLast())
        }
    }

    // Removes duplicates, keeping the last occurrence of each element in its position.
    private fun <T> List<T>.distinctLast(): List<T> {
        // Scans from the end and inserts at the front, so later copies win while the order is
        // kept. Example: [a, b, a, c] becomes [b, a, c]. contains makes this quadratic in the list
        // size.
        return mutableListOf<T>().apply {
            if (this@distinctLast.isNotEmpty()) {
                val iterator: ListIterator<T> = this@distinctLast.listIterator(this@distinctLast.size)
                while (iterator.hasPrevious()) {
                    val element = iterator.previous()
                    if (!contains(element)) {
                        add(0, element)
                    }
                }
            }
        }
    }

    /**
     * Sorts by hour, then minute, then second. compareBy places null times first, and the sort is
     * stable, so equal times keep their input order. alarmListSorted and the return value are two
     * separate copies, so changing one does not affect the other.
     */
    internal fun sortedAlarmList(alarmList: MutableList<AlarmInfo.Alarm>): MutableList<AlarmInfo.Alarm> {
        val sortedList = alarmList.sortedWith(compareBy<AlarmInfo.Alarm> { it.alarmTime?.hour }
            .thenBy { it.alarmTime?.minute }
            .thenBy { it.alarmTime?.second })
        alarmListSorted = sortedList.toMutableList()
        return sortedList.toMutableList()
    }

    /**
     * Builds the defaults for a new alarm: weekday repeat, 08:00:00, light off, Daybreak ring
     * tone, volume 50. alarmID is left as the Alarm constructor sets it.
     */
    fun initAddAlarmInfo(): AlarmInfo.Alarm {
        val alarm = AlarmInfo.Alarm()
        alarm.repeatType = AlarmInfo.RepeatType.Weekday
        val alarmTime = AlarmInfo.Timee(8, 0, 0)
        alarm.isLightActive = false
        alarm.alarmTime = alarmTime
        alarm.wakeupSound = AlarmInfo.WakeupSound(
            AlarmInfo.SoundType.RingTone,
            AlarmInfo.RingTone.Daybreak.code
        )
        alarm.volume = 50
        return alarm
    }

    /**
     * postValue is delivered later on the main thread; if it is called twice before then, only the
     * last value arrives.
     */
    fun updateCurrentAlarm(alarm: AlarmInfo.Alarm?) {
        _currentAlarmLiveData.postValue(alarm)
    }

    fun resetCurrentAlarm() {
        _currentAlarmLiveData.postValue(null)
    }

    /**
     * A linear search by code over all RingTone values. Returns null when no code matches.
     */
    fun getRingToneByIndex(index: Int): AlarmInfo.RingTone? {
        for (ringTone in AlarmInfo.RingTone.values()) {
            if (ringTone.code == index) {
                return ringTone
            }
        }
        return null
    }

    /**
     * Sends an alarm list request, then waits up to 10 seconds for the next onAlarmInfo callback.
     * On success it posts the device's cached alarm list as it is, unsorted. A timeout is caught
     * by runCatching, so nothing is posted.
     */
    fun getAlarmInfoList() {
        if (!mainDev.isOnline()) {
            Logger.d(TAG, "ALARM_RELATED createAlarm:ble is not connected:")
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            Logger.d(TAG, "ALARM_RELATED getAlarmInfoList")
            mainDev.reqAlarmInfo(
                mainDev.getBLEProtocol(),
                AlarmInfo.RequestType.AlarmList
            )
            val requestResult = runCatching {
                withTimeout(10000) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        val listener = object : IPartyBoxDeviceListener {
                            override fun onAlarmInfo(alarmInfo: AlarmInfo?) {
                                // The one-shot listener removes itself on the first callback. The
                                // isActive check stops a resume after a timeout has already
                                // cancelled the wait.
                                mainDev.unregisterDeviceListener(this)
                                if (continuation.isActive) {
                                    continuation.resume(true)
                                }
                            }
                        }
                        // On timeout or cancellation the listener is removed, so it does not stay
                        // attached to the device.
                        continuation.invokeOnCancellation { mainDev.unregisterDeviceListener(listener) }
                        mainDev.registerDeviceListener(listener)
                    }
                }
            }
            Logger.d(TAG, "ALARM_RELATED getAlarmInfoList requestResult:${requestResult.getOrNull()}")
            // The continuation only ever resumes with true, so this holds just when the callback
            // arrived in time.
            if (requestResult.isSuccess && requestResult.getOrNull() != null) {
                mainDev.alarmInfo?.let {
                    _alarmListLiveData.postValue(it.alarmList)
                }
            }
        }
    }

    /**
     * Updates the UI first: it adds the alarm, re-sorts, posts the list, and writes it into the
     * device's cached alarmInfo before the create request is sent. When offline, nothing changes.
     */
    fun createAlarm(alarm: AlarmInfo.Alarm) {
        if (!mainDev.isOnline()) {
            Logger.d(TAG, "ALARM_RELATED createAlarm:ble is not connected:")
            return
        }
        alarmListSorted.add(alarm)
        // The return value is ignored. The call reassigns alarmListSorted to a sorted copy, so the
        // next line posts sorted data.
        sortedAlarmList(alarmListSorted)
        _alarmListLiveData.postValue(alarmListSorted)
        mainDev.alarmInfo?.let {
            it.alarmList = alarmListSorted
        }
        viewModelScope.launch(Dispatchers.Main) {
            requestCreateAlarm(alarm)
            _createAlarmLiveData.postValue(true)
        }
    }

    /**
     * Replaces the entry with a matching alarmID locally, but sends the request even when no entry
     * matches. Two null IDs compare equal, so a null-ID alarm replaces the first null-ID entry.
     */
    fun enableAlarm(alarm: AlarmInfo.Alarm) {
        if (!mainDev.isOnline()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        val index = alarmListSorted.indexOfFirst { it.alarmID == alarm.alarmID }
        if (index != -1) {
            alarmListSorted[index] = alarm
            _alarmListLiveData.postValue(alarmListSorted)
            mainDev.alarmInfo?.let {
                it.alarmList = alarmListSorted
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            requestEnableAlarm(alarm)
            _enableAlarmLiveData.postValue(true)
        }
    }

    /**
     * Same pattern as enableAlarm, with no re-sort, so an alarm whose time changed keeps its old
     * position until the list is next sorted.
     */
    fun updateAlarm(alarm: AlarmInfo.Alarm) {
        if (!mainDev.isOnline()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        val index = alarmListSorted.indexOfFirst { it.alarmID == alarm.alarmID }
        if (index != -1) {
            alarmListSorted[index] = alarm
            _alarmListLiveData.postValue(alarmListSorted)
            mainDev.alarmInfo?.let {
                it.alarmList = alarmListSorted
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            updateAlarmRequest(alarm)
            _updateAlarmLiveData.postValue(true)
        }
    }

    /**
     * Needs a connection and a non-null alarmID. The local list is not changed here;
     * removeAlarmSuspend does the rest.
     */
    fun removeAlarm(alarm: AlarmInfo.Alarm) {
        if (!mainDev.isOnline()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        if (alarm.alarmID == null) {
            Logger.d(TAG, "ALARM_RELATED removeAlarm:alarm id is null")
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            removeAlarmSuspend(alarm)
        }
    }

    /**
     * Checks getAbleSendCmd rather than isOnline. A throwaway Alarm carries only the sound and
     * volume for the play-demo command, and the signal is posted once the call returns.
     */
    fun playDemoWithSound(sound: AlarmInfo.WakeupSound, volume: Int?) {
        if (!mainDev.getAbleSendCmd()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            mainDev.syncSetAlarmInfo(TAG, mainDev.getBLEProtocol(), AlarmInfo.Alarm().also { it.wakeupSound = sound; it.volume = volume }, cmd = AlarmInfo.Command.FunctionalityPlayDemo)
            _wakeupSoundLiveData.postValue(true)
        }
    }

    /**
     * Mirrors playDemoWithSound, with stopPlayDemoWithSoundRequest sending the stop.
     */
    fun stopPlayDemoWithSound(sound: AlarmInfo.WakeupSound, volume: Int?) {
        if (!mainDev.getAbleSendCmd()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            stopPlayDemoWithSoundRequest(AlarmInfo.Alarm().also { it.wakeupSound = sound; it.volume = volume })
            _stopPlayWakeupSoundLiveData.postValue(true)
        }
    }

    /**
     * Sends only the volume and an optional sound with the preview-volume command; no stored alarm
     * is involved.
     */
    fun previewVolume(sound: AlarmInfo.WakeupSound?, volume: Int) {
        if (!mainDev.getAbleSendCmd()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            mainDev.syncSetAlarmInfo(TAG, mainDev.getBLEProtocol(), AlarmInfo.Alarm().also { it.wakeupSound = sound; it.volume = volume }, cmd = AlarmInfo.Command.FunctionalityPreviewVolume)
            _previewVolumeLiveData.postValue(true)
        }
    }

    /**
     * Unlike getAlarmInfoList, the listener is registered before the request is sent. After any
     * alarm info callback within 10 seconds, it posts the cached snooze status. Nothing is posted
     * if the setting or the status is null.
     */
    fun getSnoozeStatus() {
        if (!mainDev.getAbleSendCmd()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            Logger.d(TAG, "ALARM_RELATED getSnoozeStatus")
            val requestResult = runCatching {
                withTimeout(10000) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        val listener = object : IPartyBoxDeviceListener {
                            override fun onAlarmInfo(alarmInfo: AlarmInfo?) {
                                mainDev.unregisterDeviceListener(this)
                                if (continuation.isActive) {
                                    continuation.resume(true)
                                }
                            }
                        }
                        continuation.invokeOnCancellation { mainDev.unregisterDeviceListener(listener) }
                        mainDev.registerDeviceListener(listener)
                        mainDev.reqAlarmInfo(
                            mainDev.getBLEProtocol(),
                            AlarmInfo.RequestType.AlarmSetting
                        )
                    }
                }
            }
            Logger.i(TAG, "ALARM_RELATED getSnoozeStatus requestResult:${requestResult.getOrNull()}")
            if (requestResult.isSuccess && requestResult.getOrNull() != null) {
                mainDev.alarmInfo?.setting?.snoozeStatus?.let {
                    _snoozeStatusLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * Posts the requested status after the call returns, without reading it back from the device.
     */
    fun setSnoozeStatus(status: Boolean) {
        if (!mainDev.getAbleSendCmd()) {
            Logger.d(TAG, "enableAlarm updateAlarm:ble is not connected:")
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            setSnoozeStatusSuspend(status)
            _snoozeStatusLiveData.postValue(status)
        }
    }

    /**
     * Needs strict two-digit "HH:mm" input; "8:00" throws DateTimeParseException. Subtraction
     * wraps: "00:10" minus 20 minutes gives "23:50". A negative interval moves the time forward.
     */
    fun calculatePreviousTime(timeT: String, intervalS: Int): String {
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val timeAT = LocalTime.parse(timeT, timeFormatter)
        val timeBT = timeAT.minusMinutes(intervalS.toLong())
        return timeBT.format(timeFormatter)
    }

    /**
     * When t2 is not before t1, the plain difference is used: "08:00" to "09:30" gives 90 minutes,
     * and equal times give zero. Otherwise the span is counted through midnight.
     */
    fun calculateTimeDuration(time1: String, time2: String): Duration {
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val t1 = LocalTime.parse(time1, timeFormatter)
        val t2 = LocalTime.parse(time2, timeFormatter)
        val duration = if (t2 >= t1) {
            Duration.between(t1, t2)
        } else {
            Duration.between(t1, LocalTime.MAX).plusMinutes(1) + Duration.between(LocalTime.MIN, t2)
        }
        return duration
    }

    /**
     * Counts forward from start to end, wrapping through midnight when end is earlier. Example:
     * 22:00 to 06:00 gives 2 hours plus 6 hours, so 8 hours.
     */
    fun calculateTimeDifference(startTime: LocalTime, endTime: LocalTime): Duration {
        val duration = if (endTime < startTime) {
            Duration.between(startTime, LocalTime.MAX).plusNanos(1).plus(Duration.between(LocalTime.MIN, endTime))
        } else {
            Duration.between(startTime, endTime)
        }
        return duration
    }

    /**
     * Always returns five slots, filled with empty PresetStation objects by default. Each preset
     * station with stationIndex 1 to 5 goes into slot index minus one, and a later station with
     * the same index overwrites an earlier one. A null list gives five empty slots.
     */
    fun assemblePresetStations(stationList: List<RadioInfo.Station>?): MutableList<PresetStation> {
        val presetStations = mutableListOf<PresetStation>().apply {
            for (i in 1..5) {
                add(PresetStation())
            }
        }
        stationList?.forEach {
            if (it.isPreset == true) {
                it.stationIndex?.let { idx ->
                    if (idx <= 5) {
                        val presetStation = PresetStation()
                        presetStation.station = it
                        presetStation.presetIndex = it.stationIndex
                        // Rejects index 0 and negative indexes, which pass the upper-bound check
                        // above.
                        val validIdx = idx - 1
                        if (validIdx >= 0) {
                            presetStations[validIdx] = presetStation
                        }
                    }
                }
            }
        }
        Logger.i(TAG, "assemblePresetStations:$presetStations")
        return presetStations
    }

    /**
     * Runs only if this ViewModel has been added as an observer of some lifecycle. Every event
     * other than start and stop is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                onStart()
            }

            Lifecycle.Event.ON_STOP -> {
                onStop()
            }

            else -> return
        }
    }
}
