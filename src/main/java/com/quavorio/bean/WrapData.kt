/*
 * Pairs an optional result with an optional error for callers to inspect.
 */
package com.quavorio.bean

data class WrapData<T>(
    val data: T? = null,
    val error: Throwable? = null,
) {
    /**
     * Success depends only on data being non-null, whatever the error holds.
     */
    fun isSuccess(): Boolean {
        return data != null
    }

    fun errorMsg(): String {
        return error?.message ?: ""
    }

    override fun toString(): String {
        return "BaseResponse(data=$data, error=$error)"
    }
}
