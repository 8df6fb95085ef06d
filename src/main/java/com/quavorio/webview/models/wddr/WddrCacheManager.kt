package com.quavorio.webview.models.wddr

import android.content.Context
import com.blankj.utilcode.util.Utils
import java.util.concurrent.ConcurrentHashMap

/**
 * Page data kept per device serial, in memory and in the app's storage; a factory reset drops both.
 */
object WddrCacheManager {

    private const val SP_NAME = "wddr_cache"

    private val memory = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun clear(deviceSerial: String, type: EnumCacheType) {
        when (type) {
            EnumCacheType.MEMORY -> memory.remove(deviceSerial)
            EnumCacheType.STORAGE -> {
                val sp = Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                val editor = sp.edit()
                sp.all.keys.filter { it.startsWith("$deviceSerial/") }.forEach { editor.remove(it) }
                editor.apply()
            }
        }
    }
}
