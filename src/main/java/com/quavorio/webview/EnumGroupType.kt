package com.quavorio.webview

/**
 * 设备的组类型枚举值
 * @property value 枚举值
 * @property SINGLE 本设备模式
 * @property MULTICHANNEL 环绕模式
 * @property STEREO 立体声组
 * @property BEFORE_GROUP 分组前
 * @property PARTYTOGETHER Party Together模式
 */
enum class EnumGroupType(
    val value: Int
) {

    /**
     * Values start at 0 and match each entry's declaration order.
     */
    SINGLE(0),
    MULTICHANNEL(1),
    STEREO(2),
    BEFORE_GROUP(3),
    PARTYTOGETHER(4),

}
