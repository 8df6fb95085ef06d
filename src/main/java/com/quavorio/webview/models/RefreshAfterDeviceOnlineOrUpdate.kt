/*
 * Restyles the network card once the device is online or refreshed.
 */
package com.quavorio.webview.models

/**
 * 设备已在线 / 状态刷新，重新刷新网络卡片样式
 */
internal fun OneHybridViewModel.refreshAfterDeviceOnlineOrUpdate() {
  refreshNetworkCardViewStyle()
}
