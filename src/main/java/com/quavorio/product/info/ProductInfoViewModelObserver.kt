/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function.
 */
package com.quavorio.product.info

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** 用于ProductInfoViewModel的观察者适配器 */
class ProductInfoViewModelObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    
    /**
     * Two wrappers around the same function are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Forwards each emitted value unchanged.
     */
    override fun onChanged(value: T) {
        function(value)
    }
}
