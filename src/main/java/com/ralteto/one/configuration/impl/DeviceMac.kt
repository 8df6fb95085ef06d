/*
 * Request body for diagnosis initiation, serialized by Gson as device_mac_address.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.annotations.SerializedName

data class DeviceMac(
    @SerializedName("device_mac_address") val mac: String
)
