/*
 * Declares a single callback that receives a ViewStyle on change.
 */
package com.quavorio.ota.one

interface IViewStyleListener {
    fun onChange(viewStyle: ViewStyle)
}
