/*
 * Callback for confirming or cancelling a factory-restore prompt.
 */
package com.quavorio.product.setting

interface IRestoreFactoryConfirm {
    fun onRestoreClick()
    fun onCancelClick()
}
