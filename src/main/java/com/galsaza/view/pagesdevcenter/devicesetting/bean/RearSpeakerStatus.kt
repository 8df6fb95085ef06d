/*
 * Serializable holder for one rear speaker's reported state. Every field is nullable and stays
 * null until something assigns it, and toString prints all six fields.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.bean

import java.io.Serializable

class RearSpeakerStatus : Serializable {
    var channel: String? = null
    var docked: Boolean? = null
    var capicity: Int? = null
    var charging: Boolean? = null
    var status: String? = null
    var volume: Int? = null
    override fun toString(): String {
        return "RearSpeakerStatus(channel=$channel, docked=$docked, capicity=$capicity, charging=$charging, status=$status, volume=$volume)"
    }

    companion object {
        private const val serialVersionUID = 237018422501414636L
    }
}
