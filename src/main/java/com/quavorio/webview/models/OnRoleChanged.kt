/*
 * Responds to a role change only by requesting a device refresh.
 */
package com.quavorio.webview.models

internal suspend fun PortableHybridViewModel.onRoleChanged() {
    notifyDeviceRefresh()
}
