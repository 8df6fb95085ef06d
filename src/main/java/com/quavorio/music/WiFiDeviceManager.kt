/*
 * Hands out the application Context through Utils.getApp(), wherever no Activity is at hand.
 */
package com.quavorio.music

import android.content.Context
import com.blankj.utilcode.util.Utils

object WiFiDeviceManager {
    fun appContext(): Context = Utils.getApp()
}
