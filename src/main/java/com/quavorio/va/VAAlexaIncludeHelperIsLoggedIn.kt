package com.quavorio.va

import com.quavorio.connect.queryVAAuthResult
import com.quavorio.discover.bean.V3BaseDevice

suspend fun isLogin(device: V3BaseDevice): Boolean {
    val authResult = device.queryVAAuthResult("VAAlexaIncludeHelper", "xapp")
    // A null query result is treated as not logged in.
    return authResult?.isLoggedIn() ?: false
}
