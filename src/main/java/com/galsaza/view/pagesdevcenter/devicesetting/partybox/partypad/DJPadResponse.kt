/*
 * Gson-mapped reply describing party pad state: error code, current set, status, type and a list
 * of custom sets, each read from the JSON name in its annotation.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class DJPadResponse : Serializable {
    @SerializedName("error_code")
    var errorCode: String? = null

    @SerializedName("cur_set")
    var curSet: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("customize_set")
    var customizeSet: ArrayList<CustomizeSet> = ArrayList()

    companion object {
        private const val serialVersionUID: Long = -2499630916467992131L
    }

    override fun toString(): String {
        return "DJPadResponse(errorCode=$errorCode, curSet=$curSet, status=$status, type=$type, customizeSet=$customizeSet)"
    }
}
