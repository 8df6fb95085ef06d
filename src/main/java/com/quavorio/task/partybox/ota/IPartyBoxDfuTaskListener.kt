/*
 * Receives DFU progress and stage changes, with an optional exception per change.
 */
package com.quavorio.task.partybox.ota

interface IPartyBoxDfuTaskListener {


    fun onProgress(current: Int, total: Int, progress: Float)

    fun onDfuStatusChanged(status: EnumPartyBoxDfuStatus, e: Exception?)


}
