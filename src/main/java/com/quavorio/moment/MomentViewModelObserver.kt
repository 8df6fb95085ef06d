/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it. Hash and equality both go
 * through the wrapped function, so a fresh wrapper of the same lambda matches one that is already
 * registered.
 */
package com.quavorio.moment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MomentViewModelObserver(private val onChanged: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = onChanged

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        onChanged.invoke(value)
    }
}
