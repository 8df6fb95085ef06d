package com.quavorio.webview

import java.io.Serializable

/**
 * 乐队盒子支持的功能列表
 */
data class JsBandBoxFeatureList(
    //音阶练习
    val supportScales: Boolean? = null,
    //乐队鼓
    val supportDrum: Boolean? = null,
    //Looper录制
    val supportLooper: Boolean? = null,
    //设备是否支持双音箱
    val supportStereoPair: Boolean? = null,


) : Serializable
