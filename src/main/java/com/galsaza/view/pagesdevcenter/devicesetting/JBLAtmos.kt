/*
 * Holds a serializable atmos setting whose status and atmos_level are strings, defaulting to "on"
 * and "2" until set.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLAtmos: Serializable {
    var status: String? = "on"
    var atmos_level: String? = "2"

    companion object {
        private const val serialVersionUID = 2009952095939412321L
    }

    override fun toString(): String {
        return "JBLAtmos(status=$status, atmos_level=$atmos_level)"
    }
}
