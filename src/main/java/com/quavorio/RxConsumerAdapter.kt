/*
 * Adapts a Kotlin function to an RxJava Consumer, calling it for each accepted item.
 */
package com.quavorio

import io.reactivex.functions.Consumer

class RxConsumerAdapter(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {

    override fun accept(t: Any?) = function.invoke(t)
}
