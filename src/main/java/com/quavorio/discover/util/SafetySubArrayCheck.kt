package com.quavorio.discover.util

// x byte数组
object SafetySubArrayCheck : (ByteArray) -> Unit {
    /**
     * Every array is accepted, and this never throws.
     */
    override fun invoke(x: ByteArray) {
        // 空处理
    }
}
