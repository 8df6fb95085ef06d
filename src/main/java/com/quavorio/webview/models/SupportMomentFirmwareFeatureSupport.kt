package com.quavorio.webview.models

import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.discover.bean.OneDevice

/**
 * 带超时获取设备的 FeatureSupport（用于判断是否支持 Moment 固件）
 */
private suspend fun supportMomentFirmwareFeatureSupport(
  device: OneDevice
): FeatureSupport? = device.syncGetFeatureSupportWithTimeout("OneHybridViewModel")
