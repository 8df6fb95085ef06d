/*
 * Queries the device's xapp authorization result and treats a missing result as logged out.
 */
package com.quavorio.va

import com.quavorio.connect.queryVAAuthResult
import com.quavorio.discover.bean.OneDevice

suspend fun isLogin(device: OneDevice): Boolean {
    val authResult = device.queryVAAuthResult("VAAlexaIncludeHelper", "xapp")
    return authResult?.isLoggedIn() ?: false
}
