/*
 * Callback that receives whether the keyboard shows and its height.
 */
package com.quavorio

interface IKeyboardVisibilityListener {
    fun onChanged(isVisible: Boolean, height: Int)
}
