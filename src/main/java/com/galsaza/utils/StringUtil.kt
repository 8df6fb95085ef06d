/*
 * Builds display text: titles from the hump string set with fixed word casing, and uppercase hex
 * from byte arrays.
 */
package com.galsaza.utils

import com.zalsabex.SkinResourcesUtils
import kotlin.jvm.JvmStatic

object StringUtil {

    /**
     * 优先获取 strings_hump 配置的文案
     * 若有，返回 strings_hump 中配置的文案
     * 若没有，返回 key
     */
    @JvmStatic
    fun getTitle(key: String): String {
        val content = SkinResourcesUtils.getStringHump(key)
        // The replace chain binds only to content, so a returned key is left unchanged; matches
        // ignore case, so " On " becomes " on " and "WI-FI" becomes "Wi-Fi".
        return if (content.isNullOrEmpty()) key else content
            .replace(" on ", " on ", true)
            .replace(" of ", " of ", true)
            .replace(" with ", " with ", true)
            .replace("wi-fi", "Wi-Fi", true)
    }

    fun byte2HexStr(b: ByteArray?): String {
        if (b == null) return ""
        var hs = ""
        var stmp: String
        for (n in b.indices) {
            stmp = Integer.toHexString(b[n].toInt() and 0XFF)
            hs += if (stmp.length == 1) "0$stmp" else stmp
        }
        return hs.uppercase()
    }
}
