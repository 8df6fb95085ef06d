package com.quavorio.connect

import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.GetChromeCastOptInResponse
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetSoundscapeV2ConfigResponse
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspending helpers that wait for a device listener callback for soundscape, Chromecast,
// C4A permission, group device flag and Google logout requests, some with a timed repeat wrapper.
private const val DEF_TIMEOUT = 15000L

suspend fun OneDevice.syncGetSoundscapeV2Config(logTag: String): List<SoundscapeV2Item>? {
    return suspendCancellableCoroutine<List<SoundscapeV2Item>?> { c ->
        object : OneContinuationDeviceListener<List<SoundscapeV2Item>?>(logTag,this,c){
            override fun onGetSoundscapeV2Config(rsp: GetSoundscapeV2ConfigResponse) {
                super.onGetSoundscapeV2Config(rsp)
                // The listener is removed before resuming, so later callbacks no longer reach it
                // once the caller has its result.
                this@syncGetSoundscapeV2Config.unregisterDeviceListener(this)
                // The resumed list may be null, as the return type allows.
                Tools.safeResume(c, rsp.soundscapeV2List)
            }
        }
        // This calls the device's own no-argument request. The extension takes a log tag, so this
        // is not a recursive call.
        getSoundscapeV2Config()
    }
}

suspend fun OneDevice.syncGetSoundscapeV2State(logTag: String): GetSoundscapeV2StateResponse? {
    return suspendCancellableCoroutine<GetSoundscapeV2StateResponse?> { c ->
        object : OneContinuationDeviceListener<GetSoundscapeV2StateResponse?>(logTag,this,c){
            // isNotify is not checked, so a pushed state notification that arrives before the
            // reply also completes this request.
            override fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse,isNotify:Boolean) {
                super.onSoundscapeV2State(rsp,isNotify)
                this@syncGetSoundscapeV2State.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp)
            }
        }

        getSoundscapeV2State()
    }
}

suspend fun OneDevice.getChromeCastOptInWithTimeout(logTag:String):ChromeCastOpt{
    // The private helper's nullable result is run through Tools.repeatWithTimeout with
    // DEF_TIMEOUT, and the wrapper exposes a non-null type. The other WithTimeout functions follow
    // the same pattern.
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        getChromeCastOptIn(logTag)
    }
}

private suspend fun OneDevice.getChromeCastOptIn(logTag: String): ChromeCastOpt? {
    return suspendCancellableCoroutine<ChromeCastOpt?> { c ->
        object : OneContinuationDeviceListener<ChromeCastOpt>(logTag, this, c) {
            override fun onChromecastOptIn(rsp: GetChromeCastOptInResponse) {
                this@getChromeCastOptIn.unregisterDeviceListener(this)
                // The raw optIn value from the response is mapped to a ChromeCastOpt before
                // resuming.
                Tools.safeResume(c, ChromeCastOpt.fromValue(rsp.optIn))
            }
        }

        getChromeCastOptIn()
    }
}

suspend fun OneDevice.setChromeCastOptInWithTimeout(logTag:String,optIn:ChromeCastOpt):Boolean{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        setChromeCastOptIn(logTag,optIn)
    }
}

private suspend fun OneDevice.setChromeCastOptIn(logTag: String, optIn: ChromeCastOpt): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            // The set request is answered through the same opt-in callback as the get, and only
            // the response's success flag is passed on.
            override fun onChromecastOptIn(rsp: GetChromeCastOptInResponse) {
                this@setChromeCastOptIn.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp.success())
            }
        }
        // This resolves to the device's one-argument member, not to this two-argument extension.
        setChromeCastOptIn(optIn)
    }
}

suspend fun OneDevice.getC4aPermissionStatusWithTimeout(logTag:String):Boolean{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        getC4aPermissionStatus(logTag)
    }
}

private suspend fun OneDevice.getC4aPermissionStatus(logTag: String): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
                this@getC4aPermissionStatus.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp.enable)
            }
        }

        getC4aPermissionStatus()
    }
}

suspend fun OneDevice.getGroupDevicesFlagWithTimeout(logTag:String):Boolean{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        getGroupDevicesFlag(logTag)
    }
}

private suspend fun OneDevice.getGroupDevicesFlag(logTag: String): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            override fun onGroupDeviceFlag(rsp: GetGroupDevicesFlagRsp) {
                this@getGroupDevicesFlag.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp.googleCastEnabled)
            }
        }

        getGroupDevicesFlag()
    }
}

suspend fun OneDevice.requestGoogleLogoutWithTimeout(logTag:String):Boolean{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        requestGoogleLogout(logTag)
    }
}

private suspend fun OneDevice.requestGoogleLogout(logTag: String): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            override fun onRequestGoogleLogout(rsp: BasicResponse) {
                this@requestGoogleLogout.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp.success())
            }
        }

        requestGoogleLogout()
    }
}
