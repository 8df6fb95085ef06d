/*
 * Holds a Gson-mapped numeric status and tests whether it is one of the listed Q Symphony states.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class QSymphonyInfo(
    @SerializedName("status")
    val status: Long? = null
) {

    /**
     * Status of Q Symphony pairing/connectivity
     * 0 = Standalone
     * 1 = Connected
     * 3 = Disconnected
     * 8 = Inactive
     */
    fun underQSymphonyStatus() : Boolean {
        // A null or negative status becomes standalone (0), which is not in the list, so it yields
        // false; status 3 yields true, and status 2 yields false.
        val secureStatus = if (status == null || status < STATUS_STANDALONE) STATUS_STANDALONE else status
        return qSymphonyStatus.contains(secureStatus)
    }

    companion object {
        const val STATUS_STANDALONE = 0L
        private const val STATUS_Q_SYMPHONY_CONNECTED = 1L
        private const val STATUS_Q_SYMPHONY_DISCONNECTED = 3L
        private const val STATUS_Q_SYMPHONY_INACTIVE = 8L

        private val qSymphonyStatus = listOf(
            STATUS_Q_SYMPHONY_CONNECTED,
            STATUS_Q_SYMPHONY_DISCONNECTED,
            STATUS_Q_SYMPHONY_INACTIVE)
    }
}
