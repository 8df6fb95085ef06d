/*
 * Sets a LiveData value at once on the main thread; on any other thread it posts the value for
 * later delivery.
 */
@file:JvmName("MicSmartOTAViewModelKt")

package com.quavorio.smartmic

import android.os.Looper
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.safeSetValue(value: T) {
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        this.value = value
    } else {
        postValue(value)
    }
}
