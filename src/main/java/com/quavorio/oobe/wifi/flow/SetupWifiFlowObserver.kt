/*
 * Adapts a plain lambda into a LiveData Observer whose identity is the lambda itself. onChanged
 * passes each value straight through. equals and hashCode both use the function delegate, so a new
 * wrapper around the same lambda matches one already registered.
 */
package com.quavorio.oobe.wifi.flow

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SetupWifiFlowObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter can match, not only this class.
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
