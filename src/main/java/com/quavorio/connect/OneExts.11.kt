package com.quavorio.connect

import android.content.Context
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GetQSymphonyInfoResponse
import com.quavorio.command.one.bean.HarmanCast
import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.DeviceAudioSourceType
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun BaseDevice<*, *, *, *, *, *>.syncSecureBleGattConnectWithTimeout(
    context: Context?,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
    logTag: String,
): EnumConnectionStatus {
    // A null result from repeatWithTimeout is reported as DISCONNECTED, so callers never receive
    // null.
    return Tools.repeatWithTimeout(0, timeoutMills) {
        var connectResult: EnumConnectionStatus
        var leftTimes: Int = repeatTimes
        var delayInterval: Long

        if (context == null) {
            Logger.e(logTag, "syncSecureBleGattConnectWithTimeout() >>> missing context")
            return@repeatWithTimeout EnumConnectionStatus.DISCONNECTED
        }

        // Cycles through 1500, 2000 and 2500 ms between attempts
        val retryInterval = generateSequence(0) { (it + 1) % 3 }.map { index -> listOf(1500L, 2000L, 2500L)[index] }.iterator()

        Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> try to connect with leftTimes[$leftTimes]")
        connectResult = syncSecureBleGattConnect(context)
        while (true) {
            Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> connect result[$connectResult] with leftTimes[$leftTimes]")
            // PAIRING and PRE_PAIR also end the retries, because the caller is expected to
            // continue from those states rather than reconnect.
            if (connectResult == EnumConnectionStatus.CONNECTED || connectResult == EnumConnectionStatus.PAIRING || connectResult == EnumConnectionStatus.PRE_PAIR) {
                break
            }

            // Allows up to repeatTimes + 1 attempts in total, so the default of 0 means one
            // attempt and no retry.
            leftTimes--
            delayInterval = retryInterval.next()
            Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> delayInterval[$delayInterval]ms")
            delay(delayInterval)
            if (leftTimes < 0) {
                break
            }
            Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> try to connect with leftTimes[$leftTimes]")
            connectResult = syncSecureBleGattConnect(context)
        }
        Logger.i(logTag, "syncSecureBleGattConnectWithTimeout() >>> return connectRst[$connectResult]")
        return@repeatWithTimeout connectResult
    } ?: EnumConnectionStatus.DISCONNECTED
}

private suspend fun BaseDevice<*, *, *, *, *, *>.syncSecureBleGattConnect(
    context: Context?,
): EnumConnectionStatus {
    if (isGattConnected() && isSecureConnect()) {
        return EnumConnectionStatus.CONNECTED
    }
    // A link that is not both connected and secure is dropped before reconnecting, so every
    // attempt starts from a new connect.
    disconnectGatt()

    return suspendCancellableCoroutine { cont ->
        val gattSession = getGattSession()
        if (gattSession == null) {
            cont.safeResume(EnumConnectionStatus.DISCONNECTED)
            return@suspendCancellableCoroutine
        }

        // Gatt connect listener, using for distinguish status
        val gattListener = object : IGattListener {
            override fun onGattStatusChanged(
                status: EnumConnectionStatus,
                session: BaseGattSession<*, *, *>,
            ) {
                // Every resuming branch unregisters the listener first, so one connect resumes the
                // continuation once and leaves no listener behind.
                when (status) {
                    EnumConnectionStatus.DISCONNECTED -> {
                        unregisterDeviceListener(this)
                        cont.safeResume(EnumConnectionStatus.DISCONNECTED)
                    }

                    EnumConnectionStatus.PAIRING -> {
                        unregisterDeviceListener(this)
                        cont.safeResume(EnumConnectionStatus.PAIRING)
                    }

                    EnumConnectionStatus.PRE_PAIR -> {
                        unregisterDeviceListener(this)
                        cont.safeResume(EnumConnectionStatus.PRE_PAIR)
                    }

                    else -> {
                        // We don't want to resume here
                    }
                }

            }

            // The MTU change, not a CONNECTED status, is what signals success, so the session is
            // only reported connected once the MTU exchange finishes.
            override fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {
                unregisterDeviceListener(this)
                cont.safeResume(EnumConnectionStatus.CONNECTED)
            }

        }

        // Removes the listener if the caller is cancelled, for example by the timeout, so a late
        // status cannot reach a finished continuation.
        cont.invokeOnCancellation {
            unregisterDeviceListener(gattListener)
        }
        // The listener is registered before connect() so that status changes raised during the
        // connect are not missed.
        registerDeviceListener(gattListener)
        gattSession.connect(context, true)
    }
}

/**
 * Matching is exact and case-sensitive, and any unlisted string becomes Unknown; HDMI, HDMI2 and
 * HDMI3 all map to HDMI.
 */
fun String.toDeviceAudioSourceType(): DeviceAudioSourceType {
    return when (this) {
        "BT" -> DeviceAudioSourceType.Bluetooth
        "TV" -> DeviceAudioSourceType.TV
        "AUX" -> DeviceAudioSourceType.AUX
        "UAC" -> DeviceAudioSourceType.UAC
        "USB" -> DeviceAudioSourceType.USB
        "HDMI" -> DeviceAudioSourceType.HDMI
        "HDMI2" -> DeviceAudioSourceType.HDMI
        "HDMI3" -> DeviceAudioSourceType.HDMI
        "Optical" -> DeviceAudioSourceType.Optical
        "COXIAL" -> DeviceAudioSourceType.Coaxial
        else -> DeviceAudioSourceType.Unknown
    }
}


/**
 * Turns BLUETOOTH and LINE-IN into the BT and AUX keys that toDeviceAudioSourceType matches, and
 * passes other values through unchanged.
 */
fun String.convertDeviceAudioSourceValue(): String {
    var srcValue = this
    if (srcValue == "BLUETOOTH") srcValue = "BT"
    else if (srcValue == "LINE-IN") srcValue = "AUX"
    return srcValue
}

fun OneDevice.isSupportAudioSourceSwitch(): Boolean {
    val pid = this.pid ?: return false
    val featSupport: FeatureSupport? = this.featSupportExt?.featSupport
    if (featSupport == null) {
        return false
    }
    Logger.d("OneExtsTag", "AUDIO_SOURCE isSupportAudioSourceSwitch:${featSupport.isSupportAudioSourceSwitch()}")
    Logger.d("OneExtsTag", "AUDIO_SOURCE capability:${AppConfigurationUtils.getModelConfig(pid)?.capability}")
    // Both the app's model config for this pid and the device's own feature flag must allow audio
    // source switching.
    return AppConfigurationUtils.getModelConfig(pid)?.capability?.contains(ProductFeature.AudioSource) == true && featSupport.isSupportAudioSourceSwitch()
}

private fun OneDevice.isSupportMultichannel(): Boolean {
    val multichannel: HarmanCast? = this.featSupportExt?.featSupport?.harmanCast
    if (multichannel == null) {
        return false
    }
    return multichannel.isSupportMultichannel()
}

fun OneDevice.canSetupMultichannel(): Boolean {
    // Null group info counts as not single, so setup is refused.
    return isWiFiOnline() && isSupportMultichannel() && groupInfoExt?.groupInfo?.isSingle() == true
}


private suspend fun OneDevice.syncGetQSymphonyInfo(token: String, port: String? = null): GetQSymphonyInfoResponse {
    return suspendCancellableCoroutine { cont ->
        object : OneContinuationDeviceListener<GetQSymphonyInfoResponse>(token, this, cont, null) {
            override fun onGetQSymphonyInfoResponse(rsp: GetQSymphonyInfoResponse) {
                unregisterDeviceListener(this)
                cont.safeResume(rsp)
            }
        }
        getQSymphonyInfo(port)
    }
}
