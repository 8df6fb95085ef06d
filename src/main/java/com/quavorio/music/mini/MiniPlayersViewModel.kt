/*
 * Keeps the list of mini player items for eligible devices and sends the user's volume, play/pause
 * and soundscape-cancel actions to those devices. updateDevices filters the incoming devices,
 * turns each into an item, attaches one state-maintainer listener per uuid, starts background info
 * requests and publishes the items sorted by first touch time. Each maintainer calls back
 * updatePlayerItem with its uuid, which rebuilds only that item from DeviceStore and publishes the
 * list again. The deviceListenerWrappers list is the shared state: entries are added in online,
 * removed when their device leaves the filtered set, and all released in onDestroy.
 */
package com.quavorio.music.mini

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.EnumSoundscapeV2Action
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.command.one.bean.Member
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.ableConnectInsecureGattInIdle
import com.quavorio.connect.asyncInsecureGattConnect
import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.addIfAbsent
import com.quavorio.discover.util.Tools.getGroupMode
import com.quavorio.discover.util.Tools.wlan0MacWithoutColon
import com.quavorio.getBLEProtocol
import com.quavorio.isNonePlayableDevice
import com.quavorio.log.Logger
import com.quavorio.moment.EnumMoment
import com.quavorio.music.player.isMediaPlayerSupport
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.galsaza.app.WAApplication
import kotlinx.coroutines.launch

/**
 * Also a DefaultLifecycleObserver, so onDestroy only runs when an instance is added as an observer
 * of some lifecycle.
 */
class MiniPlayersViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "MiniPlayersViewModel"
    }

    /**
     * Holds at most one wrapper per device uuid, because creation goes through getOrCreateWrapper
     * and addIfAbsent. Every entry is also registered on its device as an IGattListener, so
     * removing an entry must also unregister it.
     */
    private val deviceListenerWrappers: MutableList<DeviceListenerWrapper> = mutableListOf()
    /**
     * Holds the last published list. updatePlayerItem reads it back, so callbacks do nothing until
     * updateDevices has published once.
     */
    private val _miniPlayerItems: MutableLiveData<List<AbsPlayerItem>> = MutableLiveData()

    // Latest first touch time comes first.
    private val miniPlayerComparator: Comparator<AbsPlayerItem> = Comparator { o1, o2 ->
        when {
            o1.device.firstTouchTime > o2.device.firstTouchTime -> -1
            o1.device.firstTouchTime < o2.device.firstTouchTime -> 1
            else -> 0
        }
    }

    fun getMiniPlayerItems(): LiveData<List<AbsPlayerItem>> {
        // Each call wraps the source in a new LiveData, so observers should keep the instance they
        // receive. Lists that are equal element by element are not emitted again.
        return _miniPlayerItems.distinctUntilChanged()
    }

    fun updateDevices(devices: List<BaseDevice<*, *, *, *, *, *>>?) {
        // A null input gives an empty list, which publishes no items and drops every wrapper.
        val onlines: MutableList<BaseDevice<*, *, *, *, *, *>> = devices?.filterMiniPlayerDevices()?.toMutableList() ?: mutableListOf()
        val items: MutableList<AbsPlayerItem> = mutableListOf()
        onlines.forEach { device ->
            val item: AbsPlayerItem? = device.toPlayerItem()
            if (item != null) {
                // Registers the listener before the item is published, so a state change right
                // after publishing still reaches updatePlayerItem.
                online(item)
                items.add(item)
            }
        }
        // Runs on DISPATCHER_DEFAULT and does not delay the publish below.
        asyncFetchDeviceInfo(items)
        Logger.d(TAG, "updateDevices() >>> ${Tools.printList(items)}")
        sortAndUpdateItems(items)
        // Compares wrappers with onlines, not with items.
        clearOfflineRelatedListenerWrappers(onlines)
    }

    /**
     * Removes through the iterator so entries can be dropped while the list is being walked. A
     * wrapper survives only if some online device has the same uuid.
     */
    private fun clearOfflineRelatedListenerWrappers(onlines: List<BaseDevice<*, *, *, *, *, *>>) {
        val iterator: MutableIterator<DeviceListenerWrapper> = deviceListenerWrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper: DeviceListenerWrapper = iterator.next()
            var dropped = true
            onlines.forEach { device ->
                if (wrapper.uuid == device.uuid) {
                    dropped = false
                    // Only ends the current lambda call, so the remaining devices are still
                    // checked; the result is the same.
                    return@forEach
                }
            }
            if (dropped) {
                Logger.d(TAG, "clearOfflineRelatedListenerWrappers() >>> [${wrapper.uuid}]")
                // If DeviceStore no longer knows the uuid, no listener is unregistered, but the
                // wrapper is still removed from the list.
                DeviceStore.find(wrapper.uuid)?.unregisterDeviceListener(wrapper as IGattListener)
                iterator.remove()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters each listener from its device, then empties the list, so no callback reaches
        // this view model afterwards.
        deviceListenerWrappers.forEach { wrapper ->
            DeviceStore.find(wrapper.uuid)?.unregisterDeviceListener(wrapper as IGattListener)
        }
        deviceListenerWrappers.clear()
    }

    private fun getWrapper(device: BaseDevice<*, *, *, *, *, *>): DeviceListenerWrapper? {
        return deviceListenerWrappers.firstOrNull { it.uuid == device.uuid }
    }

    private fun online(item: AbsPlayerItem) {
        val device: BaseDevice<*, *, *, *, *, *> = item.device
        Logger.i(TAG, "online() >>> ${device.uuid}")
        // Without a uuid no listener is attached, yet updateDevices still publishes the item.
        val uuid: String = device.uuid ?: return
        when (device) {
            is OneDevice -> {
                // The lambda runs only when no wrapper has this uuid, so repeated updateDevices
                // calls never register a second listener. The returned wrapper is not used.
                getOrCreateWrapper(device) {
                    // The maintainer reports changes by passing its uuid to updatePlayerItem.
                    val onDeviceStateMaintainer = OneDeviceStateMaintainer(uuid, viewModelScope, ::updatePlayerItem)
                    device.registerDeviceListener(onDeviceStateMaintainer as IGattListener)
                    deviceListenerWrappers.addIfAbsent(onDeviceStateMaintainer)
                    return@getOrCreateWrapper onDeviceStateMaintainer
                }
            }
            is PartyBoxDevice -> {
                getOrCreateWrapper(device) {
                    val partyBoxDeviceObserver = PartyBoxStateMaintainer(uuid, viewModelScope, ::updatePlayerItem)
                    device.registerDeviceListener(partyBoxDeviceObserver as IGattListener)
                    deviceListenerWrappers.addIfAbsent(partyBoxDeviceObserver)
                    return@getOrCreateWrapper partyBoxDeviceObserver
                }
            }
        }
    }

    private fun getOrCreateWrapper(device: BaseDevice<*, *, *, *, *, *>, wrapper: (BaseDevice<*, *, *, *, *, *>) -> DeviceListenerWrapper): DeviceListenerWrapper {
        var searched: DeviceListenerWrapper? = deviceListenerWrappers.firstOrNull { it.uuid == device.uuid }
        if (searched == null) {
            searched = wrapper.invoke(device)
        }
        return searched
    }

    private fun asyncFetchDeviceInfo(items: List<AbsPlayerItem>) {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            items.forEach { item ->
                val device: BaseDevice<*, *, *, *, *, *> = item.device
                if (device is OneDevice) {
                    // `and` evaluates both sides. Volume is requested over the command channel
                    // only for a device that is off Wi-Fi but can still take commands.
                    if (!device.isWiFiOnline() and device.getAbleSendCmd()) {
                        device.getRemoteVolume()
                    }
                    if (device.ableConnectInsecureGattInIdle()) {
                        Logger.d(TAG, "asyncFetchDeviceInfo() >>> try to gatt connect [${device.uuid}]")
                        // Skipped when WAApplication.me is null.
                        WAApplication.me?.let { context -> device.asyncInsecureGattConnect(context) }
                    }
                    if (device.getAbleSendCmd()) {
                        checkAndRequest(device)
                    }
                }
            }
        }
    }

    /**
     * Each request is sent only while its cached field is still null, so info that has already
     * arrived is not asked for again. The two soundscape requests also need the support flag.
     */
    private fun checkAndRequest(device: OneDevice) {
        if (device.smartBtnConfigExt == null) {
            Logger.d(TAG, "checkAndRequest() >>> try to get smart btn config [${device.uuid}]")
            device.getSmartBtnConfig()
        }
        if (device.getSupportSoundScapeV2() and (device.controlSoundscapeV2Ext == null)) {
            Logger.d(TAG, "checkAndRequest() >>> control soundscape V2 [${device.uuid}]")
            device.getSoundscapeV2State()
        }
        if (device.getSupportSoundScapeV2() and (device.soundscapeV2ListExt == null)) {
            Logger.d(TAG, "checkAndRequest() >>> soundscape V2 list [${device.uuid}]")
            device.getSoundscapeV2Config()
        }
    }

    /**
     * Replaces the item in place and sorts again, since the fresh item's first touch time may
     * differ.
     */
    private fun updatePlayerItem(uuid: String) {
        val value: MutableList<AbsPlayerItem> = _miniPlayerItems.value?.toMutableList() ?: return
        val index: Int = value.indexOfFirst { it.device.uuid == uuid }
        // indexOfFirst gives -1 for an unknown uuid, so a callback from a device no longer listed
        // changes nothing.
        if (index in 0..<value.size) {
            // If the device is gone or yields no item, the old item stays as it is.
            val device: BaseDevice<*, *, *, *, *, *> = DeviceStore.find(uuid) ?: return
            val item: AbsPlayerItem = device.toPlayerItem() ?: return
            value[index] = item
            Logger.d(TAG, "updatePlayerItem() >>> ${Tools.printList(value)}")
            sortAndUpdateItems(value)
        }
    }

    fun cancelSoundScapeV2(item: AbsPlayerItem) {
        // Needs both a OneDevice and a MomentPlayerItem. Otherwise it logs a warning and sends
        // nothing.
        val device: OneDevice = item.device as? OneDevice ?: let {
            Logger.w(TAG, "cancelSoundScapeV2() >>> missing OneDevice instance")
            return
        }
        val moment: EnumMoment = (item as? MomentPlayerItem)?.moment ?: let {
            Logger.w(TAG, "cancelSoundScapeV2() >>> missing moment instance")
            return
        }
        cancelSoundScapeV2(device, moment.id)
    }

    fun setVolume(item: AbsPlayerItem, volume: Int) {
        Logger.d(TAG, "setVolume() >>> device[${item.device.uuid}] volume[$volume]")
        when (val device: BaseDevice<*, *, *, *, *, *> = item.device) {
            is OneDevice -> {
                // Marks the action on the device's wrapper before the command is sent. PartyBox
                // devices have no such step.
                getWrapper(device)?.markAction("Action_Volume")
                device.setRemoteVolume(volume)
            }
            is PartyBoxDevice -> {
                device.setRemoteVolume(device.getBLEProtocol(), volume)
            }
        }
    }

    /**
     * A single timestamp shared by all items. Example: a click at 5000 is accepted; clicks at 5800
     * or 6000 are rejected and leave it unchanged; a click at 6001 is accepted.
     */
    private var lastPlayPauseClickTime: Long = 0L
    fun playOrPause(item: AbsPlayerItem) {
        val now: Long = System.currentTimeMillis()
        if (now <= lastPlayPauseClickTime + 1000) {
            Logger.d(TAG, "playOrPause() >>> prevent frequently play pause click")
            return
        } else {
            lastPlayPauseClickTime = now
        }
        val device: BaseDevice<*, *, *, *, *, *> = item.device
        when (device) {
            is OneDevice -> {
                getWrapper(device)?.markAction("Action_Play_Pause")
                if (device.isPlaying) {
                    Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] pause music")
                    device.pauseMusic()
                    // Pausing a device that supports soundscape V2 also stops its active
                    // soundscape. Playing does not restart one.
                    if (device.getSupportSoundScapeV2()) {
                        cancelSoundScapeV2(device, device.activeSoundscapeId)
                        Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] cancel moment")
                    }
                } else {
                    Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] play")
                    device.playMusic()
                }
            }
            is PartyBoxDevice -> {
                // Radio-style PartyBox devices switch through radio stop/play commands instead of
                // music pause/play.
                if (com.quavorio.music.Tools.isRadioStyle(device)) {
                    if (com.quavorio.music.Tools.isRadioPlay(device)) {
                        Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] pause radio")
                        device.setRadioInfo(2, RadioInfo.Command.FunctionalityStop, null)
                    } else {
                        Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] play radio")
                        device.setRadioInfo(2, RadioInfo.Command.FunctionalityPlay, null)
                    }
                } else {
                    if (device.isPlaying) {
                        Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] pause music")
                        device.pauseMusic(device.getBLEProtocol())
                    } else {
                        Logger.d(TAG, "playOrPause() >>> device[${device.uuid}] play music")
                        device.playMusic(device.getBLEProtocol())
                    }
                }
            }
        }
    }

    /**
     * Sends a PREVIEW_STOP control for the given id. The id may be null when it comes from
     * activeSoundscapeId.
     */
    private fun cancelSoundScapeV2(device: OneDevice, soundscapeId: Int?) {
        Logger.i(TAG, "cancelSoundScapeV2() >>> device[${device.uuid}] moment[$soundscapeId]")
        device.controlSoundscapeV2(ControlSoundscapeV2(
            EnumSoundscapeV2Action.PREVIEW_STOP.value,
            soundscapeId,
            true,
            "true",
            null
        ))
    }

    private fun List<BaseDevice<*, *, *, *, *, *>>.filterMiniPlayerDevices(): List<BaseDevice<*, *, *, *, *, *>> {
        // Computed once over the whole input, so a device is excluded whenever any grouped device
        // in the same list names it as a member.
        val members: List<Member> = this.filterMembers()
        val onlines: MutableList<BaseDevice<*, *, *, *, *, *>> = mutableListOf()
        this.forEach { device ->
            when (device) {
                is OneDevice -> {
                    if (device.ableJoinMiniPlayer(members)) {
                        onlines.add(device)
                    }
                }
                is PartyBoxDevice -> {
                    if (device.ableJoinMiniPlayer()) {
                        onlines.add(device)
                    }
                }
            }
        }
        return onlines
    }

    private fun List<BaseDevice<*, *, *, *, *, *>>.filterMembers(): List<Member> {
        // Only OneDevices in GROUP mode add members. Missing group info adds none.
        return this.filterIsInstance<OneDevice>().flatMap { device ->
            if (device.getGroupMode() == GroupMode.GROUP) {
                device.groupInfoExt?.groupInfo?.groupInfo?.GCMembers ?: emptyList()
            } else {
                emptyList()
            }
        }
    }

    private fun PartyBoxDevice.ableJoinMiniPlayer(): Boolean {
        // A PartyBox joins while either its GATT or its BR/EDR link is up.
        return this.isGattConnected() || this.isBrEdrConnected()
    }

    /**
     * A OneDevice joins only when it is playable, not a member of a listed group, and either
     * online over Wi-Fi or supported by the media player.
     */
    private fun OneDevice.ableJoinMiniPlayer(members: List<Member>): Boolean {
        return !this.isNonePlayableDevice()
                && !members.contains(this)
                && (this.isWiFiOnline() || this.isMediaPlayerSupport())
    }

    private fun List<Member>.contains(device: OneDevice): Boolean {
        // A member matches when its crc equals the device uuid or its id equals the device's wlan0
        // MAC without colons.
        return this.any { member -> member.crc == device.uuid || member.id == device.wlan0MacWithoutColon() }
    }

    private fun sortAndUpdateItems(items: MutableList<AbsPlayerItem>) {
        // Publishes a sorted copy and leaves the passed list in its original order. Setting value
        // needs the main thread, so callers must run there.
        _miniPlayerItems.value = items.sortedWith(miniPlayerComparator)
        Logger.d(TAG, "sortAndUpdateItems() >>> items[${items.size}]")
    }

}
