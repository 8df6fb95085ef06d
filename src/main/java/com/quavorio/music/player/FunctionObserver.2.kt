/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash code follow the wrapped function.
 * Two wrappers around the same lambda therefore count as the same observer, for example when one
 * is used to remove the other.
 */
package com.quavorio.music.player

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 内部适配类，将 lambda 转换为 Observer
private class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }
    
    override val functionDelegate: Function<*>
        get() = function
    
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return this.functionDelegate == other.functionDelegate
    }
    
    override fun hashCode(): Int = functionDelegate.hashCode()
}
