package com.quavorio.webview.models

import com.quavorio.command.one.bean.Rear

/**
 * The feature update starts only after notifyDeviceInfo returns; empty rears pass through.
 */
suspend inline fun OneHybridViewModel.notifyRearsAndUpdateFeature(rears: List<Rear>) {
    // 推送 H5 设备信息
    notifyDeviceInfo()
    // 按 rears 更新 H5 Soundbar 功能数据
    updateJsSoundbarFeature(rears)
}
