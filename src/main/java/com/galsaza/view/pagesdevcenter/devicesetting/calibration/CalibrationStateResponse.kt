/*
 * Holds a calibration status reply mapped by Gson: a top-level error_code string plus a nested
 * calibration object carrying state and feedback strings. Both classes are Serializable, so an
 * instance can be passed between components as a whole.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CalibrationStateResponse : Serializable {
    companion object{
        private const val serialVersionUID: Long = -9217455185270376796
    }


    @SerializedName("calibration")
    var calibration : Calibration? = null

    @SerializedName("error_code")
    var errorCode : String? = null

    constructor()

    override fun toString(): String {
        return "CalibrationState(errorCode=$errorCode, calibration=$calibration)"
    }

    inner class Calibration : Serializable {

        private val serialVersionUID: Long = 8341622238285577679

        @SerializedName("state")
        var state : String? = null

        /**
         * Raw feedback text. CalibrationStateManager.getFeedbackValueList accepts only digit lists
         * such as "1,3,", and otherwise returns its previously stored list.
         */
        @SerializedName("feedback")
        var feedback : String? = null

        constructor()

        override fun toString(): String {
            return "Calibration(state=$state, feedback=$feedback)"
        }
    }
}
