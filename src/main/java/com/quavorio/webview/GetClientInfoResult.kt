package com.quavorio.webview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The bean for information of the client app and the device it is running on.
 *
 */
data class GetClientInfoResult(@SerializedName("appVersion") val appVersion: String? = null,
                                @SerializedName("osType") val osType: String? = null,
                                @SerializedName("osVersion") val osVersion: Int? = null,
                                @SerializedName("supportLeAudio") val supportLeAudio: Boolean? = null,
                                @SerializedName("crcList") val crcList: List<String>? = null,
                               @SerializedName("betaId") val betaId: String? = null,
                               @SerializedName("userId") val userId: String? = null,
                               @SerializedName("appId") val appId: String? = null,
                               @SerializedName("remoteConfigRootPath") val remoteConfigRootPath: String? = null) : Serializable
