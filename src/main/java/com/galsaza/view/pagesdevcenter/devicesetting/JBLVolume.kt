package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

/**
 * Volume setting: a status string defaulting to "disabled" and a non-null Int level defaulting to
 * 9.
 */
class JBLVolume : Serializable {
    var volume_status: String? = "disabled"
    var volume_level: Int = 9

    override fun toString(): String {
        return "JBLVolume(volume_status=$volume_status, volume_level=$volume_level)"
    }

    companion object {
        private const val serialVersionUID = -3913540300644919861L
    }
}
