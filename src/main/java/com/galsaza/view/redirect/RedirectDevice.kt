/*
 * Holds one redirect entry read from JSON by Gson: display data such as name and icons, plus
 * linkFileName, the asset page RedirectActivity builds its URL from after a path check.
 */
package com.galsaza.view.redirect

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 跳转设备信息
 */
class RedirectDevice : Serializable {

    //设备名
    @SerializedName("deviceName")
    var deviceName: String? = null

    @SerializedName("pid")
    var pid: String? = null

    //区分andriod ios
    @SerializedName("platform")
    var platform: String? = null

    //图片url地址
    @SerializedName("deviceIcon")
    var deviceIcon: String? = null

    //展示的内嵌网页文件名
    @SerializedName("linkFileName")
    var linkFileName: String? = null

    //是否已添加
    var isAdded: Boolean = false

    @SerializedName("deviceIconName")
    var deviceIconName:String? = null

    override fun toString(): String {
        return "RedirectDevice(deviceName=$deviceName, pid=$pid, platform=$platform, deviceIcon=$deviceIcon, linkFileName=$linkFileName, deviceIconName=$deviceIconName, isAdded=$isAdded)"
    }

    companion object{
        private const val serialVersionUID = 1803824602922138631L
    }
}
