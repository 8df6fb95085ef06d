package com.quavorio.smartmic

import com.quavorio.smartmic.base.DfuStatus
import com.quavorio.smartmic.command.ReqDfuStartCommand
import com.quavorio.smartmic.command.ReqSetDfuCommand
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The EasySing dongle update: request frames going out over USB and the status coming back.
 */
class EasySingDfuFrameTest {

    @Test
    fun dataPackageFrameCarriesCommandLengthAndIndex() {
        val frame = ReqSetDfuCommand(1, byteArrayOf(0x10, 0x20)).toDataArray()
        assertArrayEquals(byteArrayOf(0xAA.toByte(), 0x26, 6, 0, 0, 0, 1, 0x10, 0x20), frame)
    }

    @Test
    fun dfuStatusComesAfterTheThreeByteHeader() {
        val start = ReqDfuStartCommand(0, 0, byteArrayOf(1, 2, 3), 2)
        val ready = start.parseResp(byteArrayOf(0xAA.toByte(), 0x27, 5, 1, 0, 0, 0, 7))
        assertEquals(DfuStatus(DfuStatus.Status.Ready, 7), ready)
        // Status 3 ends the transfer; an unknown status byte is an error.
        assertEquals(DfuStatus.Status.Completed, start.parseResp(byteArrayOf(0xAA.toByte(), 0x27, 1, 3))?.status)
        assertEquals(DfuStatus.Status.Error, start.parseResp(byteArrayOf(0xAA.toByte(), 0x27, 1, 9))?.status)
    }
}
