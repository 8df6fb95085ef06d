/*
 * Groups an app name and id with its zentalia key and secret, all nullable.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

data class AppidInfo(
    val appName: String?,
    val appid: String?,
    val zentalia_appKey: String?,
    val zentalia_appSecret: String?
): Serializable
