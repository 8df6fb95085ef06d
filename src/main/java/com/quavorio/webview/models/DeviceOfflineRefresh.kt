/*
 * Wraps one call that asks the shared view model to restyle its network card.
 */
package com.quavorio.webview.models

internal class DeviceOfflineRefresh(
    private val model: OneCommanderGroupHybridViewModel
) {

    /**
     * 当设备离线时，刷新网络卡片样式
     */
    fun refresh() {
        model.refreshNetworkCardViewStyle()
    }
}
