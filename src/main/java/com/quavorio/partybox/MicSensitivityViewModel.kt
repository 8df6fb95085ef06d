/*
 * Keeps on-screen microphone sensitivity levels in step with a connected device and sends user
 * changes to it. The three LiveData fields hold what the screen shows, and the device's night-mode
 * info holds a cached MicSensitivity object. Both are updated from three places: fetchData, the
 * setters and reset2, and device notifications. Each setter and reset2 builds a fresh
 * MicSensitivity and sends it as a "Mic Sensitivity" general config. The device must be set before
 * the lifecycle's onCreate, because that is when the notification listener is registered.
 */
package com.quavorio.partybox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavorio.command.one.bean.MicSensitivity
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.partybox.sendGeneralConfig
import kotlinx.coroutines.launch
import com.quavorio.discover.listener.DeviceListener

class MicSensitivityViewModel : ViewModel(), DefaultLifecycleObserver {
    internal val mic1Level = MutableLiveData<Int>()
    internal val mic2Level = MutableLiveData<Int>()
    internal val easySingMicLevel = MutableLiveData<Int>()
    /**
     * Stays null until setDevice is called; while it is null, every device read or send below is
     * skipped and only the LiveData changes.
     */
    private var device: OneDevice? = null

    fun getDevice() = device

    /**
     * Seeds the LiveData from the cached night-mode values. A missing mic1 or mic2 becomes 0, but
     * easySingMics is posted as is. For example, with no cached sensitivity the screen gets 0, 0
     * and null.
     */
    fun fetchData(){
        viewModelScope.launch {
            mic1Level.value = device?.getNightModeInfo()?.micSensitivity?.mic1?:0
            mic2Level.value = device?.getNightModeInfo()?.micSensitivity?.mic2?:0
            easySingMicLevel.value = device?.getNightModeInfo()?.micSensitivity?.easySingMics
        }
    }

    fun setDevice(it: OneDevice?) {
        device = it
    }

    fun getEasySingMicLevel(): MutableLiveData<Int> = easySingMicLevel

    fun getMic1Level(): MutableLiveData<Int> = mic1Level

    fun getMic2Level(): MutableLiveData<Int> = mic2Level

    fun reset2()
    {
        // Reset both mics, and the easy-sing mics when the device reports them, to the default level
        val defaultValue = 15
        // Checked before any field is written, so a device that never reported easy-sing mics gets
        // only mic1 and mic2 reset to 15, and easySingMics in the sent object is left unset.
        val beforeReset = device?.getNightModeInfo()?.micSensitivity?.easySingMics != null

        val micSensitivity = MicSensitivity()
        micSensitivity.mic1 = defaultValue
        micSensitivity.mic2 = defaultValue
        if (beforeReset)
            micSensitivity.easySingMics = defaultValue
        mic1Level.value = defaultValue
        mic2Level.value = defaultValue
        if (beforeReset)
            easySingMicLevel.value = defaultValue

        
        // Mutates the cached object in place so later reads of the night-mode info match what was
        // just sent, without waiting for a notification.
        device?.getNightModeInfo()?.micSensitivity?.also {
            it.mic1 = defaultValue
            it.mic2 = defaultValue
            if (beforeReset) it.easySingMics = defaultValue
        }

        Logger.d("MicSensitivityViewModel") { "reset() >>> micSensitivity:${micSensitivity}" }
        Logger.d("MicSensitivityViewModel") { "reset() >>> device micSensitivity easySingMics:${device?.getNightModeInfo()?.micSensitivity?.easySingMics}" }

        device?.let {
            it.sendGeneralConfig(GeneralConfig("Mic Sensitivity", micSensitivity))
        }
    }

    /**
     * Skips sending when the level is unchanged. Otherwise it sends the full set, filling the
     * other fields from the current LiveData. If mic2Level was never filled by fetchData or a
     * notification, mic2 goes out as 0.
     */
    fun setMic1(value: Int){
        if (value == mic1Level.value) return
        val micSensitivity = MicSensitivity()
        micSensitivity.mic1 = value
        micSensitivity.mic2 = mic2Level.value?:0
        micSensitivity.easySingMics = easySingMicLevel.value
        mic1Level.value = value
        device?.getNightModeInfo()?.micSensitivity?.mic1 = value
        device?.let {
            it.sendGeneralConfig(GeneralConfig("Mic Sensitivity", micSensitivity))
        }
    }

    /**
     * Same flow as setMic1: mic1 comes from its LiveData, or 0 if empty, and easySingMics is
     * copied as is.
     */
    fun setMic2(value: Int){
        // 如果值没有变化，直接 return
        if (value == mic2Level.value) return
        val micSensitivity = MicSensitivity()
        micSensitivity.mic1 = mic1Level.value?:0
        micSensitivity.mic2 = value
        micSensitivity.easySingMics = easySingMicLevel.value
        mic2Level.value = value
        device?.getNightModeInfo()?.micSensitivity?.mic2 = value
        device?.let {
            it.sendGeneralConfig(GeneralConfig("Mic Sensitivity", micSensitivity))
        }
    }

    /**
     * Same flow as the other setters, with both mic levels taken from their LiveData, or 0 when
     * empty.
     */
    fun setEasySingMic(value:Int){
        if (value == easySingMicLevel.value) return
        val micSensitivity = MicSensitivity()
        micSensitivity.mic1 = mic1Level.value?:0
        micSensitivity.mic2 = mic2Level.value?:0
        micSensitivity.easySingMics = value
        easySingMicLevel.value = value
        device?.getNightModeInfo()?.micSensitivity?.easySingMics = value
        device?.let {
            it.sendGeneralConfig(GeneralConfig("Mic Sensitivity", micSensitivity))
        }
    }

    /**
     * Handles device pushes. Work moves into viewModelScope, which runs on the main thread, so
     * setting LiveData values there is allowed.
     */
    private val deviceListener = object : DeviceListener {
        override fun onGeneralConfigNotify(generalConfig: GeneralConfig) {
            super.onGeneralConfigNotify(generalConfig)
            var mic1: Int? = null
            var mic2: Int? = null
            var easyMic: Int? = null
            Logger.d("MicSensitivityViewModel") { "onGeneralConfigNotify() >>> [${device?.getDeviceName()}]:${generalConfig}" }
            viewModelScope.launch {
                // A notification without a type is dropped, and only the exact type string "Mic
                // Sensitivity" is handled.
                val configType = generalConfig.type ?: return@launch
                if (configType == "Mic Sensitivity") {
                    // Take the value as is, or convert it to MicSensitivity through JSON
                    val micSensitivity: MicSensitivity? = try {
                        val rawValue = generalConfig.value
                        if (rawValue is MicSensitivity) {
                            rawValue
                        } else {
                            val gson = Gson()
                            gson.fromJson(gson.toJson(rawValue), MicSensitivity::class.java)
                        }
                    } catch (e: Exception) {
                        val typeName = MicSensitivity::class.simpleName ?: "Unknown"
                        Logger.d("GeneralConfig") { "GeneralConfig.getValueAs<$typeName>() failed: ${e.message}" }
                        null
                    }
                    // If conversion failed, nothing changes. Otherwise the cached object is
                    // replaced whole, but only non-null fields update their LiveData, so a null
                    // easySingMics keeps the old screen value.
                    micSensitivity?.also { sensitivity ->
                        device?.getNightModeInfo()?.micSensitivity = sensitivity

                        mic1 = sensitivity.mic1
                        mic1?.let {
                            mic1Level.value = it
                        }

                        mic2 = sensitivity.mic2
                        mic2?.let {
                            mic2Level.value = it
                        }

                        easyMic = sensitivity.easySingMics
                        easyMic?.let {
                            easySingMicLevel.value = it
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers on whatever device is set at this moment, so setDevice has to run first or no
     * notifications arrive.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.d("MicSensitivityViewModel") { "onCreate() >>>" }
        device?.registerDeviceListener(deviceListener)
    }

    /**
     * Unregisters from the device held now, so the listener stops updating a screen that is being
     * destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.d("MicSensitivityViewModel") { "onDestroy() >>>" }
        device?.unregisterDeviceListener(deviceListener)
    }

    companion object
}
