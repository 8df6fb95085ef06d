package com.quavorio.discover.util

// x: String对象
object SafetySubStringCheck : (String) -> Unit {
    /**
     * Every string is accepted, and this never throws.
     */
    override fun invoke(x: String) {
        // 空处理
    }
}
