package com.quavorio.product.setting

/**
 * Answer of a [ConfirmDialog]: the positive or the negative button.
 */
interface ConfirmDialogListener {
    fun onPositive()
    fun onNegative()
}
