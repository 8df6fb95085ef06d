package com.quavorio.connect

import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.VolumeHelper
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductCategory
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend fun PartyBoxDevice.syncActivePresetStationWithTimeout(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    // A null result from the repeat helper is reported as false.
    return Tools.repeatWithTimeout<Boolean>(0, 6000L) {
        syncActivePresetStation(protocol, logTag, station)
    } ?: false
}

suspend fun PartyBoxDevice.syncActivePresetStation(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return suspendCancellableCoroutine<Boolean> { cont ->
        syncActivePresetStationListener(cont, this, protocol, syncActivePresetStationCallback, logTag)
        // The listener is registered before the command is sent so that a fast reply cannot arrive
        // unheard.
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityActiveStation, station.presetInfoBytes())
    }
}

suspend fun PartyBoxDevice.syncActiveStationWithTimeout(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return Tools.repeatWithTimeout<Boolean>(0, 6000L) {
        syncActiveStation(protocol, logTag, station)
    } ?: false
}

private suspend fun PartyBoxDevice.syncActiveStation(protocol: Int = 2, logTag: String?, station: RadioInfo.Station): Boolean {
    return suspendCancellableCoroutine<Boolean> { cont ->
        syncActiveStationListener(cont, this, protocol, syncActiveStationCallback, logTag)
        setRadioInfo(protocol, RadioInfo.Command.FunctionalityActiveStation, station.activeStationInfoBytes())
    }
}

fun PartyBoxBTDevice.workaroundToPercentageVolume(raw: Int): Int {
    return workaroundToPercentageVolume(pid, raw)
}

fun workaroundToPercentageVolume(pid: String?, raw: Int): Int {
    // Only pids whose configured max volume is 32 or lower go through VolumeHelper. A null pid or
    // a larger max returns raw unchanged.
    return if (null != pid && AppConfigurationUtils.maxVolume(pid!!) <= 32) {
        VolumeHelper.getVolume(raw)
    } else {
        raw
    }
}

fun String?.isHomeBtCategory(): Boolean {
    // The category match ignores case.
    return ProductCategory.HomeBt.category.equals(AppConfigurationUtils.getCategory(this), true)
}

fun PartyBoxDevice?.isPBCategory(): Boolean {
    return ProductCategory.PartyBox.category.equals(AppConfigurationUtils.getCategory(this?.pid), true)
}

fun String?.isSupportLightControl(): Boolean {
    // A null receiver yields null here, which compares unequal to true.
    return true == this?.run {
        AppConfigurationUtils.supportLightControl(this)
    }
}

fun PartyBoxDevice.isHomeBtCategory(): Boolean {
    return pid.isHomeBtCategory()
}
fun PartyBoxDevice.isSupportLightControl(): Boolean {
    return true == run {
        // Because run is inline, this return exits the function, so a null pid yields false.
        AppConfigurationUtils.supportLightControl(this.pid ?: return false)
    }
}
fun PartyBoxDevice.isSupportTimeSyncInOobe(): Boolean {
    return true == run {
        AppConfigurationUtils.supportTimeSyncInOobe(this.pid ?: return false)
    }
}

fun PartyBoxDevice.isSupportInstantPair(): Boolean {
    return true == run {
        AppConfigurationUtils.isSupportInstantPair(this.pid ?: return false)
    }
}

fun PartyBoxDevice.isSupportLeAudio(): Boolean {
    return true == run {
        AppConfigurationUtils.isSupportLeAudio(this.pid ?: return false)
    }
}

fun String?.isHorizonCategory(): Boolean {
    return "2117" == this
}

fun PartyBoxDevice.isHorizonCategory(): Boolean {
    return pid.isHorizonCategory()
}


suspend fun PartyBoxDevice.syncGetScreenDisplayInfo(protocol: Int): Boolean {
    // Waits 6000 ms in total. On expiry withTimeout throws TimeoutCancellationException rather
    // than returning. The elvis only covers a null resumed by the listener.
    return withTimeout(3000*2L) {
        return@withTimeout suspendCancellableCoroutine<Boolean?> {
            // Registered before the request so the reply is not missed.
            registerDeviceListener(screenDisplayInfoListener(it, this@syncGetScreenDisplayInfo))
            reqScreenDisplayInfo(protocol)
            Logger.i("PartyBoxExts", "asyncGetScreenDisplayInfo")
        }
    } ?: false
}
