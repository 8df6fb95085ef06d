/*
 * Mirrors an Alexa voice-assistant device's voice language and its start and end request-tone
 * settings as LiveData for the UI. The values are first seeded from responses already cached on
 * the device, then kept current by oneDeviceListener, which only receives callbacks between
 * onCreate and onDestroy, so the view model must be added as an observer to a lifecycle. The
 * refresh methods ask the device to resend a value, and the answer arrives through that listener.
 * The set and switch methods send a tone to the device and update LiveData right away. The suspend
 * helpers turn single request/response exchanges into coroutine calls.
 */
package com.quavorio.va

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.bean.VoiceLanguage
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.EnumVoiceToneStatus
import com.quavorio.command.one.bean.GetVoiceLanguageResponse
import com.quavorio.command.one.bean.GetVoiceToneResponse
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.command.one.bean.SetVoiceToneRequest
import com.quavorio.connect.alexaLwaLogoutWithTimeout
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class VAAlexaViewModel(private val device: OneDevice) : ViewModel(), DefaultLifecycleObserver {
    internal val _voiceLanguage = MutableLiveData<String>()
    internal val _startToneConfig = MutableLiveData<EnumVoiceToneStatus>()
    internal val _endToneConfig = MutableLiveData<EnumVoiceToneStatus>()
    private val defaultSource = EnumVoiceSource.ALEXA

    val voiceLanguage: LiveData<String> get() = _voiceLanguage
    val startToneConfig: LiveData<EnumVoiceToneStatus> get() = _startToneConfig
    val endToneConfig: LiveData<EnumVoiceToneStatus> get() = _endToneConfig

    /**
     * The seed values are written with setValue, which LiveData only allows on the main thread, so
     * the view model must be constructed there. Any cached response that is null leaves its
     * LiveData empty until a callback or refresh fills it.
     */
    init {
        device.voiceLanguageResponseExt?.voiceLanguageResponse?.locale?.apply {
            val language = VoiceLanguage(this)
            // The display text is the language followed by the countries in parentheses.
            // onGetVoiceLanguage builds the same format, so the two must be changed together.
            _voiceLanguage.value = language.language + "(" + language.countries + ")"
        }

        device.startVoiceToneResponseExt?.apply {
            _startToneConfig.value = EnumVoiceToneStatus.fromValue(voiceToneResponse.status)
        }

        device.endVoiceToneResponseExt?.apply {
            _endToneConfig.value = EnumVoiceToneStatus.fromValue(voiceToneResponse.status)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        device.registerDeviceListener(oneDeviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        device.unregisterDeviceListener(oneDeviceListener)
    }

    /**
     * Device callbacks may arrive off the main thread, so each write is posted through
     * DISPATCHER_FAST_MAIN. Launching in viewModelScope drops any pending write once the view
     * model is cleared.
     */
    private val oneDeviceListener = object : IOneDeviceListener {


        override fun onGetVoiceLanguage(rsp: GetVoiceLanguageResponse) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // A response with no locale keeps the previously shown language.
                rsp.locale?.let { locale ->
                    val language = VoiceLanguage(locale)
                    _voiceLanguage.value = language.language + "(" + language.countries + ")"
                }
            }
        }

        override fun onGetVoiceRequestStartTone(rsp: GetVoiceToneResponse) {
            super.onGetVoiceRequestStartTone(rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _startToneConfig.value = EnumVoiceToneStatus.fromValue(rsp.status)
            }
        }

        override fun onGetVoiceRequestEndTone(rsp: GetVoiceToneResponse) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _endToneConfig.value = EnumVoiceToneStatus.fromValue(rsp.status)
            }
        }

    }

    fun refreshVoiceLanguageConfig(){
        device.getVoiceLanguage(defaultSource)
    }


    fun refreshStartToneConfig(){
        device.getVoiceRequestStartTone(defaultSource)
    }


    fun refreshEndToneConfig(){
        device.getVoiceRequestEndTone(defaultSource)
    }

    /**
     * The LiveData is updated without waiting for the device to confirm. A later
     * onGetVoiceRequestStartTone callback overwrites it with whatever the device reports.
     */
    fun setStartToneConfig(config: EnumVoiceToneStatus){
        device.setVoiceRequestStartTone(SetVoiceToneRequest(defaultSource.value, config.value))
        _startToneConfig.value = config
    }



    fun switchStartToneConfig(){
        // Only ENABLE turns into DISABLE. DISABLE, any other status, or no value yet (null) all
        // become ENABLE.
        val cfg = when(_startToneConfig.value){
            EnumVoiceToneStatus.ENABLE ->  {
                EnumVoiceToneStatus.DISABLE
            }
            else -> {
                EnumVoiceToneStatus.ENABLE
            }
        }
        setStartToneConfig(cfg)
    }

    fun setEndToneConfig(config: EnumVoiceToneStatus){
        device.setVoiceRequestEndTone(SetVoiceToneRequest(defaultSource.value, config.value))
        _endToneConfig.value = config
    }

    fun switchEndToneConfig(){
        val cfg = when(_endToneConfig.value){
            EnumVoiceToneStatus.ENABLE ->  {
                EnumVoiceToneStatus.DISABLE
            }
            else -> {
                EnumVoiceToneStatus.ENABLE
            }
        }
        setEndToneConfig(cfg)
    }

    /**
     * The result is the device's c4a permission status. A null result from the timed call is
     * reported as false.
     */
    suspend fun checkGoogleCastEnable(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            device.getC4aPermissionStatusWithTimeout("VAAlexaViewModel") ?: false
        }
    }


    suspend fun alexaLwaLogoutWithTimeout(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            device.alexaLwaLogoutWithTimeout("VAAlexaViewModel")?:false
        }
    }

    /**
     * The one-shot listener is registered before the request is sent, so a fast response cannot be
     * missed. It removes itself on the first onSetLWAAuthCode callback and resumes with that
     * response, even if the callback answers another caller's request. There is no timeout here:
     * the call suspends until a response arrives or the coroutine is cancelled, and cancellation
     * also unregisters the listener.
     */
    suspend fun setLWAAuthCode(lwaInfo: LWAInfo): BasicResponse {
        return suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onSetLWAAuthCode(response: BasicResponse) {
                    device.unregisterDeviceListener(this)
                    continuation.resume(response)
                }
            }

            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }

            device.registerDeviceListener(listener)
            device.setLWAAuthCode(lwaInfo)
        }
    }

    /**
     * Uses the same one-shot listener pattern as setLWAAuthCode and resumes on the first
     * onGetLWAState callback.
     */
    suspend fun getLWAState(): LwaStateResponse {
        return suspendCancellableCoroutine { continuation ->
            val listener = object : IOneDeviceListener {
                override fun onGetLWAState(response: LwaStateResponse) {
                    device.unregisterDeviceListener(this)
                    continuation.resume(response)
                }
            }

            continuation.invokeOnCancellation {
                device.unregisterDeviceListener(listener)
            }

            device.registerDeviceListener(listener)
            device.getLWAState()
        }
    }

    companion object {
        private const val TAG = "VAAlexaViewModel"
    }

}
