package com.quavorio.webview.models

import com.quavorio.discover.listener.DeviceListener

/**
 * Device listener that keeps the default implementation of every callback.
 */
class DefaultDeviceListener internal constructor() : DeviceListener
