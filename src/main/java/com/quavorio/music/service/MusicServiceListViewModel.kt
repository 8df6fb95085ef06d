/*
 * Keeps a LiveData list of music source items for one device and builds or re-sorts it each time
 * the observed lifecycle starts. Toggling a source launches one coroutine at a time. Enabling
 * succeeds locally, while disabling asks the device to log that service out under a time limit.
 * After either, the item's open flag is set, saved for the item and as a list of open keys, and
 * the list is re-sorted.
 */
package com.quavorio.music.service

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.action.MusicServiceManagerSharedPreference
import com.galsaza.action.lpmslib.LPMSBaseAction
import com.galsaza.action.lpmslib.callback.DeviceLogoutCallback
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.local_music.MainItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * ViewModel for the music service list page.
 */
class MusicServiceListViewModel(private val device: OneDevice) : ViewModel(), DefaultLifecycleObserver {
    companion object {
        private const val TAG = "MusicServiceListViewModel"
    }

    /**
     * Holds the running toggle job so that a second toggle made while it is still active is
     * dropped, not queued.
     */
    private var lastSetJob: Job? = null

    private val _musicSources = MutableLiveData<List<MainItem>>()
    val musicSources: LiveData<List<MainItem>>
        get() = _musicSources

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refreshMusicSourceList()
    }

    private fun refreshMusicSourceList() {
        // On the first call the value is null, so the supported items are loaded for the device;
        // later calls only re-sort the existing list.
        _musicSources.value = _musicSources.value?.sortedWith(
            MusicServiceProvider.getMainItemComparator()
        ) ?: MusicServiceProvider.getSupportSourceMainItems(device.wifiDevice?.deviceItem)
    }

    internal fun setSourceUsable(context: Context?, mainItem: MainItem, enable: Boolean) {
        Logger.i(TAG, "setSourceUsable() >>> [${mainItem.Name}] -> [$enable]")
        if (Tools.isActive(lastSetJob)) {
            Logger.w(TAG, "setSourceUsable() >>> debounce")
            return
        }

        // Runs on the main dispatcher so the result handler can assign LiveData.value directly.
        lastSetJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val result = setDeviceSourceStatus(mainItem, enable)
            handleSetSourceStatusResult(mainItem, result, enable)
        }
    }

    private fun handleSetSourceStatusResult(mainItem: MainItem, changeResult: Boolean, isOpen: Boolean) {
        // The requested state is applied and saved whatever changeResult says.
        mainItem.bOpen = isOpen
        MusicServiceProvider.saveSourceStatus(mainItem)
        // Runs after bOpen is set because it reads the open flags from the current list.
        saveOpenSources()
        refreshMusicSourceList()
    }

    private fun saveOpenSources() {
        // A list that is not loaded yet saves an empty key list.
        val openKeys = musicSources.value?.filter { it.bOpen }?.map { it.Key } ?: emptyList()
        MusicServiceManagerSharedPreference.saveOpenSources(ArrayList(openKeys))
    }

    private suspend fun setDeviceSourceStatus(mainItem: MainItem, isOpen: Boolean): Boolean {
        ZentaliaApplication.me.mSDKHelper.serviceStatusEvent(isOpen)
        // Enabling only needs the local state; disabling logs the service out on the device.
        if (isOpen) return true

        val deviceItem = device.wifiDevice?.deviceItem
        if (deviceItem == null) {
            Logger.e(TAG, "setDeviceSourceStatus() >>> [${device.uuid}] missing device item, maybe wifi offline already.")
            return false
        }

        val source = EnumMusicServiceSource.key2Source(mainItem.Key)
        // Keys with no null-or-blank source mapping fail here without contacting the device.
        if (source.isNullOrBlank()) {
            Logger.e(TAG, "setDeviceSourceStatus() >>> unsupported source key[${mainItem.Key}]")
            return false
        }
        Logger.i(TAG, "setDeviceSourceStatus() >>> trend to logout music service name[${mainItem.Name}] key[${mainItem.Key}] source[$source]")

        return withContext(DISPATCHER_API) {
            Tools.repeatWithTimeout(timeoutMills = 6 * 1000L) {
                // Turns the callback-based logout into a suspending Boolean: onError gives false
                // and onSuccess gives true.
                suspendCancellableCoroutine { cont ->
                    LPMSBaseAction.deviceLogout(
                        deviceItem,
                        source,
                        object : DeviceLogoutCallback {
                            override fun onError(e: Exception?) {
                                Logger.w(TAG, "DeviceLogoutCallback.onError() >>> $e")
                                Tools.safeResume(cont, false)
                            }

                            override fun onSuccess() {
                                Logger.i(TAG, "DeviceLogoutCallback.onSuccess() >>> ")
                                Tools.safeResume(cont, true)
                            }
                        }
                    )
                }
            } ?: false
        }
    }
}
