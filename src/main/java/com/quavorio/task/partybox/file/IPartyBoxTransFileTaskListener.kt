/*
 * Receives file-transfer stage changes and progress; both methods default to empty bodies.
 */
package com.quavorio.task.partybox.file

interface IPartyBoxTransFileTaskListener {

    fun onTransFileStatusChanged(status: EnumPartyBoxTransFileStatus, e: Exception?) {}

    fun onProgress(current: Int, total: Int, progress: Float) {}

}
