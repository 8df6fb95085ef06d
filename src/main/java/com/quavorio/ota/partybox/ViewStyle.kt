/*
 * Closed set of singleton states, so a when over ViewStyle can cover every case without else.
 */
package com.quavorio.ota.partybox

sealed class ViewStyle {

    object Install : ViewStyle()

    object Trans : ViewStyle()

    object Success : ViewStyle()

    object ReconnectError : ViewStyle()

    object UpdateFail : ViewStyle()

    object Ready : ViewStyle()

    object Terminated : ViewStyle()

    object TransError : ViewStyle()
}
