package com.quavorio.webview.models

import listener.DeviceListener

/**
 * Device listener that keeps the default implementation of every callback.
 */
class DefaultDeviceListener internal constructor() : DeviceListener
