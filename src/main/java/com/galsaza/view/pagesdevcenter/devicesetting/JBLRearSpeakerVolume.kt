/*
 * Holds rear-speaker state from a subscription or query reply.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLRearSpeakerVolume : Serializable {
    var subscribe_type: String? = ""

    var error_code: String? = ""

    /**
     * Volume is a string defaulting to "2", not a number, so callers must parse it.
     */
    var volume: String? = "2"

    var status: String? = ""

    override fun toString(): String {
        return "JBLRearSpeakerVolume(subscribe_type=$subscribe_type, error_code=$error_code, volume=$volume, status=$status)"
    }

    companion object {
        private const val serialVersionUID = 5477754931486984391L
    }
}
