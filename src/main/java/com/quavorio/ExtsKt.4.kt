@file:JvmName("ExtsKt")

package com.quavorio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.quavorio.discover.bean.OneDevice
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.RemoteControllerStyle

// Device-model checks on OneDevice, and helpers that attach one or more LiveData sources
// to a MediatorLiveData after removing any earlier registration of the same sources.
val OneDevice.isSoundBar800 get() = "2073".equals(pid, true)
/**
 * Pid checks ignore case, so "208B" also matches "208b". A null pid gives false.
 */
val OneDevice.isSoundBar1000 get() = "2074".equals(pid, true)
val OneDevice.isSoundBar1300 get() = "208b".equals(pid, true)
val OneDevice.isSoundBar1300MK2 get() = "211d".equals(pid, true)
val OneDevice.isEnchant900 get() = "20de".equals(pid, true)
val OneDevice.isEnchant1100 get() = "20df".equals(pid, true)
val OneDevice.isEnchantSpeaker get() = "208d".equals(pid, true)
/**
 * A null pid gives false without consulting the configuration, since null never equals a style.
 */
val OneDevice.isSoundBarGenOne get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_1
val OneDevice.isSoundBarGenTwo get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_2
val OneDevice.isSoundBarGenThree get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_3
val OneDevice.isSoundBarGenFour get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_4
val OneDevice.isSoundBarGenFive get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_5
val OneDevice.isSoundBarGenSix get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_6
/**
 * This Enchant check uses the seventh controller style rather than a pid.
 */
val OneDevice.isEnchantGenOne get() = pid?.let { AppConfigurationUtils.remoteControllerStyle(it) } == RemoteControllerStyle.REMOTE_CONTROLLER_STYLE_7
/**
 * Region matching ignores case, and a null regionCode gives false.
 */
val OneDevice.isCN get() = "CN".equals(regionCode, true)
val OneDevice.isAuthentic300 get() = "20c0".equals(pid, true)
val OneDevice.isAuraStudio5WIFI get() = "215a".equals(pid, true)

/**
 * MediatorLiveData.addSource throws IllegalArgumentException if the same source is already
 * registered with a different observer. Each call builds a new lambda, so the earlier registration
 * is removed first and the new callback replaces the old one.
 */
fun <T, S1> MediatorLiveData<T>.safeAddSource(sourceOne: LiveData<S1>, onChanged: (S1) -> Unit) {
    removeSource(sourceOne)
    addSource(sourceOne) { onChanged(it) }
}

/**
 * Callbacks run only while this mediator has an active observer. A later call with the same
 * sources replaces both callbacks.
 */
fun <T, S1, S2> MediatorLiveData<T>.safeAddSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    onChanged: (S1?, S2?) -> Unit
) {
    removeSource(sourceOne)
    removeSource(sourceTwo)
    // Each callback pairs the changed value with the other source's current value, which is null
    // until that source has been set.
    addSource(sourceOne) { onChanged(it, sourceTwo.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it) }
}

fun <T, S1, S2, S3> MediatorLiveData<T>.safeAddSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    sourceThree: LiveData<S3>,
    onChanged: (S1?, S2?, S3?) -> Unit
) {
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    addSource(sourceOne) { onChanged(it, sourceTwo.value, sourceThree.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it, sourceThree.value) }
    addSource(sourceThree) { onChanged(sourceOne.value, sourceTwo.value, it) }
}

fun <T, S1> MediatorLiveData<T>.safeAddNonNullSource(sourceOne: LiveData<S1>, onChanged: (S1) -> Unit) {
    removeSource(sourceOne)
    addSource(sourceOne) { onChanged(it) }
}

fun <T, S1, S2> MediatorLiveData<T>.safeAddNonNullSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    onChanged: (S1?, S2?) -> Unit
) {
    removeSource(sourceOne)
    removeSource(sourceTwo)
    addSource(sourceOne) { onChanged(it, sourceTwo.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it) }
}

fun <T, S1, S2, S3> MediatorLiveData<T>.safeAddNonNullSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    sourceThree: LiveData<S3>,
    onChanged: (S1?, S2?, S3?) -> Unit
) {
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    addSource(sourceOne) { onChanged(it, sourceTwo.value, sourceThree.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it, sourceThree.value) }
    addSource(sourceThree) { onChanged(sourceOne.value, sourceTwo.value, it) }
}

/**
 * Each of the four callbacks passes its own new value together with the other three sources'
 * current values.
 */
fun <T, S1, S2, S3, S4> MediatorLiveData<T>.safeAddSources(
    sourceOne: LiveData<S1>,
    sourceTwo: LiveData<S2>,
    sourceThree: LiveData<S3>,
    sourceFour: LiveData<S4>,
    onChanged: (S1?, S2?, S3?, S4?) -> Unit
) {
    removeSource(sourceOne)
    removeSource(sourceTwo)
    removeSource(sourceThree)
    removeSource(sourceFour)
    addSource(sourceOne) { onChanged(it, sourceTwo.value, sourceThree.value, sourceFour.value) }
    addSource(sourceTwo) { onChanged(sourceOne.value, it, sourceThree.value, sourceFour.value) }
    addSource(sourceThree) { onChanged(sourceOne.value, sourceTwo.value, it, sourceFour.value) }
    addSource(sourceFour) { onChanged(sourceOne.value, sourceTwo.value, sourceThree.value, it) }
}
