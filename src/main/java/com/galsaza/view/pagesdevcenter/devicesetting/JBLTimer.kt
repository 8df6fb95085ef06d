/*
 * Sleep-timer setting: a status string defaulting to "disabled" and a non-null Int duration
 * defaulting to 0.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLTimer : Serializable {
    var timer_status: String? = "disabled"
    var sleep_timer: Int = 0

    override fun toString(): String {
        return "JBLTimer(timer_status=$timer_status, sleep_timer=$sleep_timer)"
    }

    companion object {
        private const val serialVersionUID = 8893936267778010095L
    }
}
