/*
 * Maps hardware color IDs to constants with display names, and parses a hex string into the
 * constant with that ID.
 */
package com.quavorio.discover.util

/**
 * 手机进行颜色转换使用，和硬件对应的枚举
 * */
enum class EnumJBLOneColorID(val intValue: Int, val strValue: String) {
    /// 黑色
    BLACK(0x01, "Black"),
    /// 红色
    RED(0x02, "Red"),
    /// 蓝色
    BLUE(0x03, "Blue"),
    /// 白色
    WHITE(0x04, "White"),
    /// 绿色
    FOREST_GREEN(0x05, "Forest Green"),
    /// 芥末黄
    MUSTARD_YELLOW(0x06, "Mustard Yellow"),
    /// 灰色
    GREY(0x07, "Grey"),
    /// 沙土色
    SAND(0x08, "Sand"),
    /// 青
    TEAL(0x09, "Teal"),
    /// 粉红
    PINK(0x10, "Pink"),
    /// 黑星
    BLACK_STAR(0x11, "Black star"),
    /// 未来陆
    TOMORROW_LAND(0X12, "Tomorrowland"),
    SQUAD(0X13, "Squad"),
    /// 蓝色回收
    ECO_BLU(0X14, "ECOBLU"),
    /// 绿色回收
    ECO_GRN(0X15, "ECOGRN"),
    /// 黑色迷彩
    BLACK_CAMOUFLAGE(0X16, "Black Camouflage"),
    /**
     * 棕色
     */
    BROWN(0X17, "Brown"),
    /**
     * 黑色 1300X
     */
    BLACK_1300X(0X21, "Black 1300X");

    companion object {
        fun str2Enum(input: String?): EnumJBLOneColorID? {
            // Null, empty or whitespace-only input returns null before any parsing.
            if (input.isNullOrBlank()) return null
            // The string is read as hex, so "10" gives 16 and matches PINK (0x10); a non-hex
            // string or one too large for Int gives null.
            val convert = input.toIntOrNull(16) ?: return null
            // Returns null when no constant has the ID; for example, "0A" gives 10, which no entry
            // uses.
            return EnumJBLOneColorID.entries.firstOrNull { it.intValue == convert }
        }
    }
}
