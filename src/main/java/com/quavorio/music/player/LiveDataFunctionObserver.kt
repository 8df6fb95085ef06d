/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash come from that lambda, so
 * two wrappers of one function compare equal.
 */
package com.quavorio.music.player

import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) :
    androidx.lifecycle.Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only observers that also expose a function delegate can match.
        return if (other is androidx.lifecycle.Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
