/*
 * Pairs an optional AppidInfo with a nullable status code.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

data class AppidInfoBean(
    val info: AppidInfo?,
    val status: Int?
): Serializable
