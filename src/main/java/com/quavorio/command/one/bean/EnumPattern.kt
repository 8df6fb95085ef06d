/*
 * Names the light-effect and soundscape patterns by their string key. It also resolves the numeric
 * string ids "1" to "7" to them through a fixed map.
 */
package com.quavorio.command.one.bean

/**
 * 灯光效果和Soundscape参数
 */
enum class EnumPattern(val pattern: String) {
    Ocean("ocean"),
    Aurora("aurora"),
    Blossom("blossom"),
    Sunrise("sunrise"),
    Fireplace("fireplace"),
    Calm("calm"),
    Nova("nova");

    companion object {
        private val idMap = mapOf<String, EnumPattern>(
            "1" to Ocean,
            "2" to Aurora,
            "3" to Blossom,
            "4" to Sunrise,
            "5" to Fireplace,
            "6" to Calm,
            "7" to Nova
        )

        /**
         * Returns null for any id not in the map, such as "0" or "8".
         */
        fun fromId(id: String): EnumPattern? {
            return idMap.get(id)
        }
    }
}
