/*
 * Decodes a DFU status reply into a status, a package index and an optional offset status, with
 * boolean checks for four status values.
 */
package com.quavorio.task.partybox.ota

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.partybox.gatt.ota.EnumDfuOffsetStatus
import com.quavorio.discover.util.Tools.toBigEndianUInt
import com.quavorio.discover.util.Tools.toPositiveInt
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

data class DfuStatus(
    val dfuStatus: EnumDfuStatus,
    val pkgIndex: Int,
    val dfuOffsetStatus: EnumDfuOffsetStatus?,
) {

    /**
     * Each check compares only dfuStatus; pkgIndex and the offset status are ignored.
     */
    fun error() = dfuStatus == EnumDfuStatus.ERROR

    fun ready() = dfuStatus == EnumDfuStatus.READY

    fun downloading() = dfuStatus == EnumDfuStatus.DOWNLOADING

    fun uploading() = dfuStatus == EnumDfuStatus.UPLOADING

    companion object {

        private const val TAG = "PartyBoxOtaTaskV2"

        fun fromPayload(payload: ByteArray): DfuStatus {
            // byte 0: dfu status, bytes 1..4: package index, byte 5: offset status
            val dfuStatus = (if (payload.size < 1) null else payload.copyOfRange(0, 1))?.getOrNull(0)?.let {
                EnumDfuStatus.from(it)
            }!!
            // Bytes 1..4 are read big-endian; a payload shorter than 5 bytes gives index 0 rather
            // than failing.
            val pkgIndex = (if (payload.size < 5) null else payload.copyOfRange(1, 5))
                ?.toBigEndianUInt()?.toPositiveInt() ?: 0
            // Byte 5 is optional; without it the offset status stays null.
            val dfuOffsetStatus = (if (payload.size < 6) null else payload.copyOfRange(5, 6))?.getOrNull(0)?.let {
                EnumDfuOffsetStatus.from(it)
            }

            // Logs the decoded fields next to the raw bytes in hex.
            Logger.d(
                TAG,
                "fromPayload() >>> dfuStatus[$dfuStatus] pkgIndex[$pkgIndex] dfuOffsetStatus[$dfuOffsetStatus] payload:${
                    HexUtil.byte2HexStr(payload)
                }"
            )
            return DfuStatus(dfuStatus, pkgIndex, dfuOffsetStatus)
        }
    }
}
