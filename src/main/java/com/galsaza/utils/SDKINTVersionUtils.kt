/*
 * Reports whether the device runs Android 12, API level 31, or newer.
 */
package com.galsaza.utils

import android.os.Build

object SDKINTVersionUtils {
    fun isBuildVersionAtLeastS(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
