/*
 * Restyles the network card when the device goes offline.
 */
package com.quavorio.webview.models

/**
 * 设备已离线，重新刷新网络卡片样式
 */
internal fun OneHybridViewModel.refreshAfterDeviceOffline() {
  refreshNetworkCardViewStyle()
}
