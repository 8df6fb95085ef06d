/*
 * Sends load events to a list of LoadObserver through runOnUiThread, calling every observer in
 * list order. The two AndRemoveObserver helpers first remove the key's entry from the shared map,
 * then notify the given list, so the caller must pass that list separately.
 */
@file:JvmName("LoadObserverKt")

package com.ralteto.one.configuration.observer

import com.ralteto.one.configuration.impl.runOnUiThread

import java.util.HashMap
import java.util.LinkedList

internal fun notifySuccessAndRemoveObserver(
    list: List<LoadObserver>,
    map: HashMap<String, LinkedList<LoadObserver>>,
    key: String
) {

    map.remove(key)
    list.notifySuccess()
}

internal fun List<LoadObserver>.notifySuccess() {
    // All observers are called inside one runOnUiThread block.
    runOnUiThread { forEach(LoadObserver::onSucceed) }
}

internal fun notifyFailureAndRemoveObserver(
    list: List<LoadObserver>,
    map: HashMap<String, LinkedList<LoadObserver>>,
    key: String,
    code: FailureCode
) {

    map.remove(key)
    list.notifyFailure(code)
}

internal fun List<LoadObserver>.notifyFailure(code: FailureCode) {
    runOnUiThread { forEach { it.onFailed(code) } }
}

internal fun List<LoadObserver>.notifyProgress(progress: Float) {
    runOnUiThread { forEach { it.onProgress(progress) } }
}
