/*
 * Wraps a Kotlin function as a LiveData Observer and passes each onChanged value to it. Equality
 * and hash follow the wrapped function, so separate adapters around one function compare equal.
 */
package com.quavorio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LifecycleObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(o: Any?) {
            function.invoke(o)
    }

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
