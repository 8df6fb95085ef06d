/*
 * Callback for a choice, given as a value with its display text, or for cancellation.
 */
package com.quavorio.product.setting

interface IOnSelectListener {
    fun onSelected(value: Int, text: String)
    fun onCancel()
}
