/*
 * Models an update-check reply carrying code, message and request id, plus an optional nested
 * Result.
 */
package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

data class AppUpdateResponse(
    val code: Int?,
    val message: String?,
    val requestId: String?,
    val result: Result?
): Serializable {
    /**
     * Result holds the offered version, release date, notes and subject, store link and update
     * state, all nullable.
     */
    data class Result(
        val appVersion: String?,
        val releaseDate: Long?,
        val releaseNotes: String?,
        val releaseNotesSubject: String?,
        val storeUri: String?,
        val updateState: Int?
    ): Serializable
}
