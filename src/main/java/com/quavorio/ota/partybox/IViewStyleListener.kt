/*
 * Callback interface through which a listener is handed each new ViewStyle.
 */
package com.quavorio.ota.partybox

interface IViewStyleListener {
    fun onChange(viewStyle: ViewStyle)
}
