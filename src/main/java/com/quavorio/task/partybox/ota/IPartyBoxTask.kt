/*
 * Contract for a DFU task: start or resume, cancel, register listeners, and push listeners to IDLE
 * with an error.
 */
package com.quavorio.task.partybox.ota

import com.quavorio.discover.info.EnumOtaCrcType

interface IPartyBoxTask {

    suspend fun startOrResumeDfuFlow(
        otaCrcType: EnumOtaCrcType?,
        remoteFirmwareVersion: String?,
        otaFilePath: String?,
    ): Boolean

    suspend fun cancelOta(): Boolean

    fun registerListener(dfuListener: IPartyBoxDfuTaskListener)

    fun syncIdleStatusWithException(e: Exception)
}
