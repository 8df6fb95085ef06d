package com.quavorio.webview.models.wddr

/** One entry of the device list a hybrid page receives. */
class WddrItem
