/*
 * Process-wide event bus: send and sendDelay push any value into one relay, and asFlowable gives
 * subscribers only the RxBusEvent values sent after they subscribed, since a publish relay replays
 * nothing.
 */
package com.galsaza.utils.rxjava

import android.os.Handler
import android.os.Looper
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class RxBus {
    /**
     * Serialized so accept may be called from several threads without breaking the relay's
     * one-at-a-time emission rule.
     */
    private val _bus: Relay<Any> = PublishRelay.create<Any>().toSerialized()
    fun send(o: Any) {
        _bus.accept(o)
    }

    fun sendDelay(o: Any, delayMillis: Int) {
        val handler = Handler(Looper.getMainLooper())
        // The relay emits on the main thread once the delay passes, so subscribers receive this
        // value there.
        handler.postDelayed({ _bus.accept(o) }, delayMillis.toLong())
    }

    fun asFlowable(): Flowable<RxBusEvent> {
        return _bus.toFlowable(BackpressureStrategy.BUFFER)
            .filter { obj: Any -> obj is RxBusEvent }
            .map { obj: Any -> obj as RxBusEvent }
    }

    fun hasObservers(): Boolean {
        return _bus.hasObservers()
    }

    companion object {
        private var mInstance: RxBus? = null

        // Lazily creates the shared bus on first access
        fun getInstance(): RxBus {
            if (null == mInstance) {
                mInstance = RxBus()
            }
            return mInstance as RxBus
        }
    }
}
