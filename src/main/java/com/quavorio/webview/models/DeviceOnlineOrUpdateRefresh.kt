/*
 * Forwards refresh to the view model's network card restyling, the same call the offline handler
 * makes.
 */
package com.quavorio.webview.models

/**
 * 当设备在线或更新时，刷新网络卡片样式
 */
internal class DeviceOnlineOrUpdateRefresh(
    private val model: OneCommanderGroupHybridViewModel
) {

    fun refresh() {
        model.refreshNetworkCardViewStyle()
    }
}
