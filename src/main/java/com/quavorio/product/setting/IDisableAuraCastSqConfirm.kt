/*
 * Listener for the two outcomes of DisableAuraCastSqConfirmDialog, which calls one of them and
 * then dismisses.
 */
package com.quavorio.product.setting

interface IDisableAuraCastSqConfirm {
    fun onDisableAuraCastSq()
    fun onCancelClick()
}
