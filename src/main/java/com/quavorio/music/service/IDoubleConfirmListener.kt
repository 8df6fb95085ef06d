package com.quavorio.music.service

/**
 * Callbacks of a remove/cancel confirmation.
 */
interface IDoubleConfirmListener {
    /**
     * Both default to no-op, so implementers override only the outcome they handle.
     */
    fun onRemove() {}

    fun onCancel() {}
}
