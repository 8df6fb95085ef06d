package com.quavorio.webview.models

import com.quavorio.connect.listener.DeviceListener

/**
 * Device listener that keeps the default implementation of every callback.
 */
class DefaultDeviceListener internal constructor() : DeviceListener
