package com.quavorio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LifecycleObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override val functionDelegate = function

    override fun onChanged(o: Any?) {
            function.invoke(o)
    }

    /**
     * Equality follows the wrapped function, so two adapters around one function compare equal.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    override fun hashCode() = functionDelegate.hashCode()
}
