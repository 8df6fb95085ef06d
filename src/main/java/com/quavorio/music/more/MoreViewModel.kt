/*
 * Drives the per-track more menu for one device by publishing LiveData for the supported
 * functions, the favourite state, whether the favourite button is enabled, and whether the track
 * is in the music library. refreshStates clears the state, builds a PlayMoreManager for the track
 * source and device type, publishes its initial support flags, and then fetches user info
 * asynchronously. When that succeeds it republishes the flags and starts the favourite and library
 * queries, whose answers arrive independently and in no fixed order. Every callback writes its
 * LiveData inside a coroutine launched on viewModelScope with DISPATCHER_FAST_MAIN, so answers
 * that arrive after the ViewModel is cleared are dropped.
 */
package com.quavorio.music.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.view.pagesmsccenter.more.MoreCallBack
import com.galsaza.view.pagesmsccenter.more.PlayMoreFactory
import com.galsaza.view.pagesmsccenter.more.PlayMoreManager

import kotlinx.coroutines.launch

/**
 * The device, track source and device-type flag are fixed at construction, so every refresh
 * queries the same track on the same device.
 */
class MoreViewModel(
    private val device: OneDevice,
    private val trackSource: String?,
    private val isAlexaOrPandora: Boolean
) : ViewModel() {
    companion object {
        private const val TAG = "MoreDialogViewModel"
    }

    //更多弹窗菜单中的有效功能
    private val _functionSupportFlags = MutableLiveData<BooleanArray?>()
    /**
     * Read-only view for observers; null means the flags are not known yet, so observers must
     * handle null rather than expect an array.
     */
    val functionSupportFlags: LiveData<BooleanArray?> get() = _functionSupportFlags

    //当前歌曲是否被喜爱
    private val _isFavourite = MutableLiveData<Boolean>()
    val isFavourite: LiveData<Boolean> get() = _isFavourite

    //当前歌曲的喜爱按钮是否可点击
    private val _ableFavourite = MutableLiveData<Boolean>()
    /**
     * resetStates does not touch this value, so it keeps its last value across refreshes until a
     * favourite query answers.
     */
    val ableFavourite: LiveData<Boolean> get() = _ableFavourite

    //当前歌曲是否已经添加到Alexa的音乐库中
    private val _isAddedMyMusic = MutableLiveData<Boolean>()
    val isAddedMyMusic: LiveData<Boolean> get() = _isAddedMyMusic

    private fun resetStates() {
        //更多弹窗菜单中的功能状态表在数据未更新下不应该滞留脏数据,所以设为null(不刷新)
        _functionSupportFlags.value = null
        _isFavourite.value = false
        _isAddedMyMusic.value = false
    }

    /**
     * Sets LiveData.value directly, so it must be called on the main thread. Each call starts a
     * fresh fetch, and callbacks from an earlier call may still arrive afterwards.
     */
    fun refreshStates() {
        Logger.d(
            TAG,
            "refreshStates() >>> device[${device.uuid}] track[$trackSource] isAlexaOrPandora[$isAlexaOrPandora]"
        )
        resetStates()
        // A new manager is built for each refresh; the callbacks below capture it, so the later
        // queries use this same manager and its device.
        val manager: PlayMoreManager = PlayMoreFactory.createPlayMoreManager(trackSource, isAlexaOrPandora)
        manager.setCurrentDevice(device.wifiDevice?.deviceItem)
        //未fetch到UserInfo之前的更多面板有效按键设置和初次打开面板没有任何区别
        val initSupportFlags: BooleanArray? = manager.supports()
        Logger.d(TAG, "refreshStates() >>> init support flags: ${initSupportFlags?.let { Tools.printArray(it) }}")
        _functionSupportFlags.value = initSupportFlags
        //更多弹窗的UI数据中的部分功能状态依赖于异步拉取的用户信息,需要更新
        Logger.d(TAG, "refreshStates() >>> start to fetch UserInfo. device[${device.uuid}]")
        manager.getUserInfo(object : MoreCallBack {
            // status is only logged; the flags are re-read and both status queries are started
            // whatever its value.
            override fun onSuccess(status: Boolean) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    Logger.d(TAG, "refreshStates() >>> onSuccess() >>> device[${device.uuid}] status[$status]")
                    _functionSupportFlags.value = manager.supports()
                    Logger.d(TAG, "refreshStates() >>> onSuccess() >>> update support flags: ${_functionSupportFlags.value?.let { Tools.printArray(it) }}")
                    updateFavourite(manager)
                    updateMyMusicStatus(manager)
                }
            }

            // The favourite and library queries are not started, so those values stay at the reset
            // false while the initial flags remain published.
            override fun onFail(e: Throwable) {
                Logger.e(TAG, "refreshStates() >>> onFail() >>> device[${device.uuid}] $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    CustomToast.showError(
                        textRes = R.string.newStructure_Fail_connecting_to_server_Unable_to_connect_to_serve
                    )
                }
            }
        })
    }

    private fun updateFavourite(manager: PlayMoreManager) {
        Logger.d(TAG, "updateFavourite() >>> device[${device.uuid}]")
        // Success publishes the status and enables the favourite button; failure clears the
        // favourite and disables the button.
        manager.getFavoriteStatus(object : MoreCallBack {
            override fun onSuccess(status: Boolean) {
                Logger.d(TAG, "updateFavourite() >>> onSuccess() >>> device[${device.uuid}] isFavourite[$status]")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    _isFavourite.value = status
                    _ableFavourite.value = true
                }
            }

            override fun onFail(e: Throwable) {
                Logger.e(TAG, "updateFavourite() >>> onFail() >>> device[${device.uuid}] disable isFavourite and ableFavourite. $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    _isFavourite.value = false
                    _ableFavourite.value = false
                }
            }
        })
    }

    private fun updateMyMusicStatus(manager: PlayMoreManager) {
        Logger.d(TAG, "updateMyMusicStatus() >>> device[${device.uuid}]")
        // Only the library flag changes here; failure reports false, the same as not added.
        manager.getMyMusicStatus(object : MoreCallBack {
            override fun onSuccess(status: Boolean) {
                Logger.d(TAG, "updateMyMusicStatus() >>> onSuccess() >>> device[${device.uuid}] isAddedMyMusic[$status]")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    _isAddedMyMusic.value = status
                }
            }

            override fun onFail(e: Throwable) {
                Logger.e(TAG, "updateMyMusicStatus() >>> onFail() >>> device[${device.uuid}] disable isAddedMyMusic. $e")
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    _isAddedMyMusic.value = false
                }
            }
        })
    }
}
