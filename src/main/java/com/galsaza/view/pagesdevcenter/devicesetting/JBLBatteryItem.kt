/*
 * Carries one battery reading: an error code, an id, a capacity and a DC/AC mode constant, with
 * Gson names mapped to the JSON keys.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class JBLBatteryItem : Serializable {
    var error_code: String? = ""
    var id: String? = ""
    @SerializedName("battery_capacity")
    var batteryCapacity: Double = 0.0
        get() {
            return if (field > 100.0) {
                100.0
            } else if (field < 0.0) {
                0.0
            } else {
                field
            }
        }
        private set

    @SerializedName("dc_ac_mode")
    val dcAcMode: Int = DC_MODE

    companion object {
        const val AC_MODE = 0
        const val DC_MODE = 1
    }

    override fun toString(): String {
        return "JBLBatteryItem(error_code=$error_code, id=$id,batteryCapacity=$batteryCapacity, dcAcMode=$dcAcMode)"
    }
}
