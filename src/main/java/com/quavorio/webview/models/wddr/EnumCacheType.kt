package com.quavorio.webview.models.wddr

/** Where a device's cached page data lives. */
enum class EnumCacheType {
    MEMORY,
    STORAGE,
}
