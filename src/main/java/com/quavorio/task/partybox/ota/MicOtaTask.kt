/*
 * Implements the DFU task contract without running any transfer: starting always reports false,
 * while cancelling pushes IDLE with a cancel exception to every registered listener.
 */
package com.quavorio.task.partybox.ota

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.log.Logger
import com.quavorio.task.CancelDfuFlowException
import java.util.concurrent.CopyOnWriteArrayList

class MicOtaTask(private val device: PartyBoxDevice) : IPartyBoxTask {

    companion object {
        private const val TAG = "MicOtaTask"
    }

    /**
     * Copy-on-write, so listeners can be added while notify iterates without a
     * concurrent-modification error.
     */
    private val listeners = CopyOnWriteArrayList<IPartyBoxDfuTaskListener>()


    override suspend fun startOrResumeDfuFlow(
        otaCrcType: EnumOtaCrcType?,
        remoteFirmwareVersion: String?,
        otaFilePath: String?
    ): Boolean {
        return false
    }

    override suspend fun cancelOta(): Boolean {
        Logger.i(TAG, "cancelOta() >>> ")
        // Cancel reuses the IDLE path, so listeners see IDLE together with CancelDfuFlowException.
        syncIdleStatusWithException(CancelDfuFlowException)
        return true
    }

    override fun registerListener(dfuListener: IPartyBoxDfuTaskListener) {
        // addIfAbsent keeps a listener from being registered, and notified, twice.
        listeners.addIfAbsent(dfuListener)
    }


    override fun syncIdleStatusWithException(e: Exception) {
        Logger.e(TAG, "syncIdleStatusWithException() >>> $e")

        notify(EnumPartyBoxDfuStatus.IDLE, e)
    }

    private fun notify(otaStatus: EnumPartyBoxDfuStatus, e: Exception? = null) {
        listeners.forEach {
            it.onDfuStatusChanged(otaStatus, e)
        }
    }
}
