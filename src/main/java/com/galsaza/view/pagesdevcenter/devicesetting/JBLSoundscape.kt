/*
 * Records the active soundscape id, defaulting to 0, and the list of supported soundscape ids.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLSoundscape : Serializable {
    var active_soundscape_id: Int? = 0
    /**
     * Stays null until filled, so callers must handle a missing list.
     */
    var supported_list: List<Int>? = null

    override fun toString(): String {
        return "JBLSoundscape(active_soundscape_id=$active_soundscape_id, supported_list=$supported_list)"
    }

    companion object {
        private const val serialVersionUID = -778147932183869855L
    }
}
