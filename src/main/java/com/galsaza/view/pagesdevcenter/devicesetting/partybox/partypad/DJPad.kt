/*
 * Holds the DJ pad state read by Gson: status, type, the current set as integers and the saved
 * custom sets.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox.partypad

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DJPad : Serializable {
    companion object {
        private const val serialVersionUID: Long = -3147620386654908556L
    }

    @SerializedName("status")
    var status: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("cur_set")
    var curSet: List<Int>? = ArrayList()

    @SerializedName("customize_set")
    var customizeSet: ArrayList<CustomizeSet> = ArrayList()

    override fun toString(): String {
        return "DJPad(curSet=$curSet, type=$type, status=$status, customizeSet=$customizeSet)"
    }
}
