package com.quavorio.ota.portable

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.task.portable.ota.PortableBaseOtaTask
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The portable update screen: the speaker, the update found for it (its firmware already
 * downloaded to localFilePath) and the transfer of that firmware over the classic link.
 */
class PortableOtaViewModel : ViewModel(), DefaultLifecycleObserver {

    private val _deviceLive = MutableLiveData<DiscoverDevice>()
    val deviceLive: LiveData<DiscoverDevice> = _deviceLive

    private val _remoteUpdateLive = MutableLiveData<RemoteUpdateModel>()
    val remoteUpdateLive: LiveData<RemoteUpdateModel> = _remoteUpdateLive

    /** The update's notes in the app language, one a line. */
    val whatsNewLive: LiveData<String?> = _remoteUpdateLive.map { model ->
        model.findWhatsNewByLang(LocaleLanConfigUtil.getLocaleLan(), isMicOta = false)?.notes()?.joinToString("\n")
    }

    /** The transfer runs over BR/EDR, so the speaker must be connected there. */
    val isDeviceReady: Boolean
        get() = _deviceLive.value?.isBrEdrConnected() == true

    private var otaListener: OtaStateListener? = null
    private var otaTask: PortableBaseOtaTask? = null
    private var flowJob: Job? = null

    fun setOtaListener(listener: OtaStateListener) {
        otaListener = listener
    }

    fun updateModel(model: RemoteUpdateModel) {
        _remoteUpdateLive.value = model
    }

    fun updatePortableDevice(device: DiscoverDevice) {
        _deviceLive.value = device
    }

    /**
     * Transfers the downloaded firmware; a flow already running is left alone. The screen hears
     * Installing, then Completed or InstallFailed (CheckFailed when there is nothing to install).
     */
    fun startFlow(context: Context) {
        if (flowJob?.isActive == true) return
        val device = _deviceLive.value
        val model = _remoteUpdateLive.value
        val filePath = model?.localFilePath
        val version = model?.releaseVersion
        if (device == null || filePath.isNullOrBlank() || version.isNullOrBlank()) {
            Logger.e(TAG, "startFlow() >>> nothing to install: device[$device] model[$model]")
            otaListener?.onViewStyleChanged(OtaStatus.CheckFailed)
            return
        }
        otaListener?.onViewStyleChanged(OtaStatus.Installing)
        val task = PortableBaseOtaTask(device).also { otaTask = it }
        flowJob = viewModelScope.launch {
            val crcType = EnumOtaCrcType.from(device.pid?.let { AppConfigurationUtils.otaCrcType(it) })
            val success = withContext(Dispatchers.IO) {
                task.startOrResumeDfuFlow(crcType, version, filePath)
            }
            Logger.i(TAG, "startFlow() >>> success[$success]")
            otaListener?.onViewStyleChanged(if (success) OtaStatus.Completed else OtaStatus.InstallFailed)
        }
    }

    /** Stops a running transfer, for the given reason. */
    fun syncIdleStatusWithException(exception: Exception) {
        otaTask?.abortOnError(exception)
    }

    fun terminateTasks() {
        flowJob?.cancel()
        flowJob = null
        otaTask = null
    }

    override fun onCleared() {
        terminateTasks()
        super.onCleared()
    }

    private companion object {
        const val TAG = "PortableOtaViewModel"
    }
}
