package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * 音乐服务入口对象
 * @property id 音乐服务ID
 * @property name 音乐服务名称
 * @property image 音乐服务自定义图片地址
 * @property desc 音乐服务简介
 * @property supportDolby 是否支持杜比，true支持，false不支持
 */
data class EnterMusicService(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("desc")
    val desc: String? = null,

    @SerializedName("supportDolby")
    val supportDolby: Boolean? = null

)
