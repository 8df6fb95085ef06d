/*
 * Wraps a Kotlin lambda as an Observer that forwards each value to it, with equality and hashing
 * based on the wrapped lambda.
 */
package com.quavorio.music.player

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        // Two adapters are equal when they wrap the same lambda, so a new wrapper around it
        // matches an older one.
        return (other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && thisFunction == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate())
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    /**
     * The hash follows the lambda's hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
