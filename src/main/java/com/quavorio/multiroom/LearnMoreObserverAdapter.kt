/*
 * Wraps a lambda as a LiveData Observer so that two adapters built over the same function compare
 * equal.
 */
package com.quavorio.multiroom

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class LearnMoreObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both use the wrapped function, keeping them consistent.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*>
        = function

}
