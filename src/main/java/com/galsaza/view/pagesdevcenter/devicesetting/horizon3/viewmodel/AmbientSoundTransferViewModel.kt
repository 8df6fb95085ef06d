/*
 * Drives a screen that sends an ambient-sound file to a PartyBox device and exposes the outcome as
 * a ViewStyle. updateBundle must run first: it stores the device, maps the sound name to an asset
 * path and picks Transferring or BTNotConnected. startAmbientTransfer reads both values, runs
 * PartyBoxTransFileTask on the IO dispatcher and then sets Success or Fail. terminateTasks, which
 * also runs on lifecycle destroy, cancels that job.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.task.partybox.file.PartyBoxTransFileTask
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.ViewStyle

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AmbientSoundTransferViewModel : ViewModel(), DefaultLifecycleObserver {
    companion object {
        const val TAG = "AmbientSoundTransferViewModel"
    }

    private val _device = MutableLiveData<PartyBoxDevice>()
    val device: LiveData<PartyBoxDevice> = _device
    private val _ambientSoundName = MutableLiveData<String>()
    val ambientSoundName: LiveData<String> = _ambientSoundName

    private val _viewStyle = MutableLiveData<ViewStyle>()
    /**
     * Each read builds a new distinctUntilChanged wrapper, so an observer skips only back-to-back
     * repeats of the same ViewStyle.
     */
    val viewStyle: LiveData<ViewStyle>
        get() = _viewStyle.distinctUntilChanged()

    private var flowJob: Job? = null
    /**
     * Set inside the IO block so the running task can be reached from outside; terminateTasks
     * clears it.
     */
    internal var lastTask: PartyBoxTransFileTask? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        terminateTasks()
    }

    fun terminateTasks() {
        Logger.w(TAG, "terminateTasks() >>> start")
        lastTask = null
        flowJob?.cancel()
        flowJob = null
    }

    fun updateBundle(device: PartyBoxDevice, ambientSound: String) {
        Logger.i(TAG, "updateBundle() >>> \n$device")
        _device.value = device
        // Example: "Rain" becomes assets/tone_rain.bin.
        _ambientSoundName.value = getAmbientSoundPath(ambientSound)

        Logger.i(TAG, "updateBundle() >>> isA2dpConnect:${device.isBTConnected()}")
        // Uses setValue, so this must be called on the main thread.
        _viewStyle.value = if (device.isBTConnected()) ViewStyle.Transferring else ViewStyle.BTNotConnected
    }

    private fun getAmbientSoundPath(ambientSound: String): String {
        val ambientSoundLowerCase = ambientSound.lowercase();
        return "assets/tone_${ambientSoundLowerCase}.bin"
    }

    fun startAmbientTransfer(context: Context) {
        Logger.i(TAG, "startAmbientTransfer() >>>")
        // A missing device or path fails at once through postValue, without launching a job.
        val device = _device.value ?: kotlin.run {
            Logger.e(TAG, "startAmbientTransfer() >>> device is null")
            _viewStyle.postValue(ViewStyle.Fail)
            return
        }
        val filePath = _ambientSoundName.value ?: kotlin.run {
            Logger.e(TAG, "startAmbientTransfer() >>> ambientSoundName is null")
            _viewStyle.postValue(ViewStyle.Fail)
            return
        }

        Logger.i(TAG, "startAmbientTransfer() >>> filePath:$filePath")

        // Runs on the main dispatcher so the final setValue is allowed, while the blocking
        // transfer moves to IO.
        flowJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val result = withContext(DISPATCHER_IO) {
                PartyBoxTransFileTask(device).also { lastTask = it }
                    .syncFileTransFlow(context, filePath)
            }
            Logger.e(TAG, "startAmbientTransfer() >>> result：$result")

            // Waits 1.5 s before showing the result; if flowJob is cancelled during this wait, the
            // update is dropped.
            delay(1500)
            _viewStyle.value = if (result) ViewStyle.Success else ViewStyle.Fail
        }
    }

    /**
     * Suspends for 9 s, then reports success.
     */
    private suspend fun mockTransferTask(): Boolean {
        delay(9000)
        return true
    }

}
