/*
 * Base class for a master/slave task: it holds both devices, the timeouts in milliseconds, and a
 * CompositeDisposable that subclasses clear.
 */
package com.zentalia.mrm

import com.galsaza.model.DeviceItem
import io.reactivex.disposables.CompositeDisposable

open class MultiRoomTask constructor(val master: DeviceItem, val slave: DeviceItem) {
    
    val TIMEOUT = 15000
    val TIMEOUT_A31 = 30000
    val mDisposable = CompositeDisposable()
    
    open fun execute(onComplete: (String) -> Unit, onError: (Throwable) -> Unit) {
    }
}
