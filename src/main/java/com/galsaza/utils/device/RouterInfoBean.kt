/*
 * Serializable holder for four router description strings.
 */
package com.galsaza.utils.device

import java.io.Serializable

data class RouterInfoBean(
    val manufacturer: String, val manufacturerURL: String,
    val modelDescription: String, val modelName: String
) : Serializable
