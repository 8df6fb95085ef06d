/*
 * Gson-mapped light state whose mutable fields hold the switch, brightness and similar settings as
 * raw strings, plus the patterns.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class LightInfo(
    @SerializedName("enable") var enable: String? = null, // 开关
    @SerializedName("active_pattern") var activePattern: Pattern? = null, // 当前模式
    @SerializedName("support_list") var supportList: List<Pattern>? = null, // 支持的模式列表
    @SerializedName("brightness") var brightness: String? = null, // 亮度
    @SerializedName("dynamic_level") var dynamicLevel: String? = null, // 动态等级
    @SerializedName("light_element") var lightElement: String? = null, // 灯光组件
    @SerializedName("projection_light") var projectionLight: String? = null // 投影光
)
