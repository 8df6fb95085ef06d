/*
 * Holds a calibration result and a uuid. Gson maps the "calibration" key to a nested object with
 * state and feedback strings, and both classes are Serializable.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RaltaTorCalibrationState : Serializable {

    @SerializedName("calibration")
    var calibration: Calibration = Calibration()
    /**
     * Has no SerializedName, so Gson matches it by its field name.
     */
    var uuid: String? = ""

    companion object {
        private const val serialVersionUID: Long = -107319980720113465
    }

    override fun toString(): String {
        return "RaltaTorCalibrationState(Calibration=$calibration, UUID=$uuid)"
    }


    /**
     * Declared inner, so each Calibration keeps a reference to its enclosing state.
     */
    inner class Calibration : Serializable {
        @SerializedName("state")
        var state: String? = ""

        @SerializedName("feedback")
        var feedback: String? = ""

        private val serialVersionUID: Long = -5996093597415400999L

        override fun toString(): String {
            return "Calibration(state='$state', feedback='$feedback')"
        }
    }
}
