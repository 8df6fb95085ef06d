/*
 * Top-level shape of the redirect config JSON: two version strings and the productList that
 * RedirectDeviceParse copies out; productList stays an empty list when the key is absent.
 */
package com.galsaza.view.redirect

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RedirectDeviceList:Serializable {
    //版本号
    @SerializedName("version")
    var version:String? = null;

    //远程图片资源版本号
    @SerializedName("remoteImageResVersion")
    var remoteImageResVersion: String? = null;

    //设备列表
    @SerializedName("productList")
    var productList: List<RedirectDevice> = mutableListOf();

    override fun toString(): String {
        return "RedirectDeviceList(version=$version, remoteImageResVersion=$remoteImageResVersion, productList=$productList)"
    }
}
