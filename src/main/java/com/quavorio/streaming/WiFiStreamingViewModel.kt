/*
 * Keeps the Google Cast and Alexa enabled flags for one device as LiveData, seeded from the
 * device's own getters when the view model is built. Each async update method launches a coroutine
 * on DISPATCHER_DEFAULT in viewModelScope, queries the device, and posts any non-null answer for
 * observers. The two updates are independent, can run in any order or repeatedly, and are
 * cancelled with the view model.
 */
package com.quavorio.streaming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.connect.getAlexaCblLoggedWithTimeout
import com.quavorio.connect.getAlexaLwaLoggedWithTimeout
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.deviceSupportAlexaVA
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.launch

class WiFiStreamingViewModel(private val device: OneDevice) : ViewModel() {

    companion object {
        private const val TAG = "WiFiStreamingViewModel"
    }

    /**
     * These starting values are replaced only when a later query returns a non-null result.
     */
    private val _googleCastEnabled = MutableLiveData(device.isChromeCastEnabled())
    private val _alexaEnabled = MutableLiveData(device.isAlexaEnable(device.deviceSupportAlexaVA()))

    val googleCastEnabled: LiveData<Boolean> get() = _googleCastEnabled
    val alexaEnabled: LiveData<Boolean> get() = _alexaEnabled

    fun asyncUpdateGoogleCastStatus() {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            val status = device.getC4aPermissionStatusWithTimeout(TAG)
            Logger.i(TAG, "asyncUpdateGoogleCastStatus() >>> c4a status[$status]")
            // postValue is used because this runs off the main thread; a null status keeps the
            // last value.
            status?.let { _googleCastEnabled.postValue(it) }
        }
    }

    fun asyncUpdateAlexaStatus() {
        viewModelScope.launch(DISPATCHER_DEFAULT) {
            // Prefer the cached feature support, query the device only when it is missing
            val featureSupport: FeatureSupport? = device.featSupportExt?.featSupport
                ?: device.syncGetFeatureSupportWithTimeout(TAG)

            // Null here means neither the cached field nor the query gave data, so the Alexa flag
            // stays unchanged.
            if (featureSupport == null) {
                Logger.w(TAG, "asyncUpdateAlexaStatus() >>> fail to get feat. support")
                return@launch
            }

            Logger.i(TAG, "asyncUpdateAlexaStatus() >>> lwa support[${featureSupport.isLwaSupport()}]")
            // Devices without LWA support are checked through the CBL login; the return stops the
            // LWA query from also running.
            if (!featureSupport.isLwaSupport()) {
                val cblStatus = device.getAlexaCblLoggedWithTimeout(TAG)
                Logger.i(TAG, "asyncUpdateAlexaStatus() >>> cbl status[$cblStatus]")
                cblStatus?.let { _alexaEnabled.postValue(it) }
                return@launch
            }

            val lwaStatus = device.getAlexaLwaLoggedWithTimeout(TAG)
            Logger.i(TAG, "asyncUpdateAlexaStatus() >>> lwa status[$lwaStatus]")
            lwaStatus?.let { _alexaEnabled.postValue(it) }
        }
    }

}
