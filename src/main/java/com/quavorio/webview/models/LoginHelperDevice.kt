package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice

/**
 * Get current device.
 */
internal fun OneHybridViewModel.loginHelperDevice(): OneDevice = device
