/*
 * Callback that ignores its argument and sets the mediator's value to the block's result.
 */
package com.quavorio.discover.util

import androidx.lifecycle.MediatorLiveData

/**
 * 用block的结果更新{@link mediator}的内容的方法。
 * */
internal class MediatorUpdate(
    private val mediator: MediatorLiveData<Any?>,
    private val block: () -> Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        mediator.value = block()
    }
}
