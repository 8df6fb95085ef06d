/*
 * Screen states the activity switches between; mapToViewStyle yields six of them, never TransError
 * or ReconnectError.
 */
package com.quavorio.ota.one

sealed class ViewStyle {
    object Ready : ViewStyle()
    object Checking : ViewStyle()
    object Install : ViewStyle()
    object Trans : ViewStyle()
    object Success : ViewStyle()
    object UpdateFail : ViewStyle()
    object TransError : ViewStyle()
    object ReconnectError : ViewStyle()
}
