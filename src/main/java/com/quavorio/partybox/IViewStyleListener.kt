/*
 * Notified with a ViewStyle whenever a caller reports a change.
 */
package com.quavorio.partybox

interface IViewStyleListener {
    fun onChange(viewStyle: ViewStyle)
}
