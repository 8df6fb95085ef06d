/*
 * Adapts a Kotlin function to an RxJava Function, returning its result from apply.
 */
package com.quavorio

import io.reactivex.functions.Function

class RxFunctionAdapter(
    private val function: (Any?) -> Any?
) : Function<Any?, Any?> {

    override fun apply(t: Any) = function.invoke(t)
}
