/*
 * Backs a screen for switching channels on a grouped stereo speaker pair, built around one primary
 * device. At construction it starts a coroutine that finds render image paths for the front-left
 * and front-right members and publishes them through LiveData. Each member's product and color ids
 * come from the first of these that has both: the in-memory device store, then the local cache,
 * then the primary device itself. Tone playback and channel swapping go to AuraCastGroupHelper,
 * but only after a sound-tuning support check. The result of a swap is posted to switchChannel.
 */
package com.quavorio.multichannel

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.WAApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultiStereoSwitchChannelViewModel(
    private val primaryDevice: OneDevice
) : ViewModel() {
    
    private val _leftDeviceImgPath = MutableLiveData<String>()
    private val _rightDeviceImgPath = MutableLiveData<String>()
    
    val leftDeviceImgPath: LiveData<String> = _leftDeviceImgPath
    val rightDeviceImgPath: LiveData<String> = _rightDeviceImgPath
    
    /**
     * Holds no value until a swap attempt finishes. postValue lets the helper's callbacks set it
     * from any thread.
     */
    private val _switchChannel = MutableLiveData<Boolean>()
    val switchChannel: LiveData<Boolean> = _switchChannel
    
    /**
     * Loaded once per view model instance and shared by every observer.
     */
    val identifyIcon: Drawable = SkinResourcesUtils.getDrawable("sound_tuning_play")

    /**
     * Placed after the LiveData fields, so they already exist when the coroutine writes to them.
     */
    init {
        initImageResources()
    }
    
    private fun getSecondaryDevice(): OneDevice? {
        return findAuraCastStereoSecondaryDevice(primaryDevice)
    }

    fun playToneGroupLeftChannel() {
        if (!supportAuraCastSoundTuning()) {
            Logger.w(TAG, "playToneGroupLeftChannel() >>> supportAuraCastSoundTuning is false")
            return
        }
        AuraCastGroupHelper.playToneGroupLeftChannel(primaryDevice)
    }

    fun playToneGroupRightChannel() {
        if (!supportAuraCastSoundTuning()) {
            Logger.w(TAG, "playToneGroupRightChannel() >>> supportAuraCastSoundTuning is false")
            return
        }
        AuraCastGroupHelper.playToneGroupRightChannel(primaryDevice)
    }

    fun switchAuraCastStereoChannel() {
        if (!supportAuraCastSoundTuning()) {
            Logger.w(TAG, "switchAuraCastStereoChannel() >>> supportAuraCastSoundTuning is false")
            return
        }
        AuraCastGroupHelper.switchAuraCastStereoChannel(
            scope = viewModelScope,
            go = primaryDevice,
            success = {
                Logger.d(TAG, "switchAuraCastStereoChannel() >>> success")
                _switchChannel.postValue(true)
            },
            failure = {
                Logger.d(TAG, "switchAuraCastStereoChannel() >>> failure")
                _switchChannel.postValue(false)
            }
        )
    }

    fun supportAuraCastSoundTuning(): Boolean =
        AuraCastGroupHelper.supportAuraCastSoundTuning(primaryDevice)

    /**
     * 查找AuraCast立体声组的从设备
     */
    private fun findAuraCastStereoSecondaryDevice(oneDevice: OneDevice): OneDevice? {
        // The result is null if any link in the chain is missing. Only an explicit true passes the
        // check below.
        val isGroup = oneDevice.groupInfoExt?.groupInfo?.isGroup()
        // Only the first GCIds entry is used. Colons are stripped so that "AA:BB" and "AABB"
        // compare as equal.
        val secondaryIdBle = oneDevice.groupInfoExt
            ?.groupInfo
            ?.groupInfo
            ?.GCIds?.firstOrNull()
            ?.let { Tools.removeColon(it) }
        
        if (isGroup != true || secondaryIdBle.isNullOrBlank()) {
            return null
        }
        
        // Matches ignore case and colons. If no device in the store has that address, the result
        // is null.
        return DeviceStore.oneDevices.firstOrNull { device ->
            device.bleAddress?.let { Tools.removeColon(it) }
                ?.equals(secondaryIdBle, ignoreCase = true) == true
        }
    }

    private fun initImageResources() {
        // Runs on a main dispatcher, which is why .value can be set directly. The left path is
        // resolved fully before the right one starts.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val leftImgPath = getChannelImagePath("front_left")
            _leftDeviceImgPath.value = leftImgPath

            val rightImgPath = getChannelImagePath("front_right")
            _rightDeviceImgPath.value = rightImgPath
        }
    }

    /**
     * Returns null when no lookup level yields both ids, and otherwise asks the configuration for
     * the model render path.
     */
    private suspend fun getChannelImagePath(channel: String): String? {
        val (pid, cid) = getChannelDevicePidColorId(channel) ?: return null
        return AppConfigurationUtils.getModelRenderPath(pid, cid)
    }

    private suspend fun getChannelDevicePidColorId(
        channel: String
    ): Pair<String, String>? {
        // Picks the first member whose channel list contains the name, ignoring case, so
        // "FRONT_LEFT" matches "front_left". Its crc is the key for both the store and the cache
        // lookups.
        val primaryDeviceCRC = primaryDevice.groupInfoExt
            ?.groupInfo
            ?.groupInfo
            ?.members
            ?.firstOrNull { it.channel?.any { ch -> ch.equals(channel, ignoreCase = true) } == true }
            ?.crc
        val primaryDeviceMemory = primaryDeviceCRC?.let { DeviceStore.find(it) }
        val primaryDeviceMemoryPidCid = parsePidColorId(
            source = "memory",
            uuid = primaryDeviceCRC,
            pid = primaryDeviceMemory?.pid,
            cid = primaryDeviceMemory?.cid
        )
        if (primaryDeviceMemoryPidCid != null) {
            return primaryDeviceMemoryPidCid
        }

        // The cache is read on the IO dispatcher. The read is skipped, giving null, when there is
        // no application instance or no crc.
        val primaryDeviceCache = withContext(DISPATCHER_IO) {
            val me = WAApplication.me ?: return@withContext null
            val uuid = primaryDeviceCRC ?: return@withContext null
            LocalCacheAdapter.getTargetDeviceCache(me, uuid)
        }
        val primaryDeviceCachePidCid = parsePidColorId(
            source = "cache",
            uuid = primaryDeviceCache?.uuid,
            pid = primaryDeviceCache?.pid,
            cid = primaryDeviceCache?.cid
        )
        if (primaryDeviceCachePidCid != null) {
            return primaryDeviceCachePidCid
        }

        // This last fallback ignores the channel, so both sides can end up showing the primary
        // device's image.
        return parsePidColorId(
            source = "fallback",
            uuid = primaryDevice.uuid,
            pid = primaryDevice.pid,
            cid = primaryDevice.cid
        )
    }

    private fun parsePidColorId(
        source: String,
        uuid: String?,
        pid: String?,
        cid: String?
    ): Pair<String, String>? {
        // Both ids must be non-blank. For example, pid "x" with cid " " gives null.
        val result = if (pid.isNullOrBlank() || cid.isNullOrBlank()) {
            null
        } else {
            pid to cid
        }
        // Logs with source "cache" as "deviceCache: <uuid>, cacheResult: <pair or null>".
        Logger.d(
            TAG,
            "getChannelDevicePidColorId() >>> device${source.replaceFirstChar { it.uppercase() }}: $uuid, ${source.replaceFirstChar { it.lowercase() }}Result: $result"
        )
        return result
    }

    companion object {
        private const val TAG = "MultiStereoSwitchChannelViewModel"
    }
}
