/*
 * Checks that the portable update payloads decode into a version, a resume offset and a data-set
 * status.
 */
package com.quavorio.task.portable.ota

import com.quavorio.command.common.EnumDfuStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The portable update resumes from the breakpoint the device reports.
 */
class PortableDfuPayloadTest {

    @Test
    fun dfuInfoGivesVersionAndBreakpoint() {
        val info = PortableDfuInfo.fromPayload(byteArrayOf(1, 2, 3, 0, 0, 0x01, 0xF8.toByte()))
        // Version bytes 1, 2, 3 read as "1.2.3", and offset bytes 00 00 01 F8 read big-endian as
        // 0x01F8 = 504.
        assertEquals(PortableDfuInfo("1.2.3", 504), info)
        assertEquals(0, PortableDfuInfo.fromPayload(byteArrayOf(1, 2, 3)).offset)
    }

    @Test
    fun dataSetStatusGivesStatusIndexAndOffset() {
        // Byte 1 reads as READY and 5 as the index, and 00 00 03 F0 reads as 0x03F0 = 1008.
        val status = PortableDfuStatus.PortableDfuDataSetStatus.fromPayload(byteArrayOf(1, 5, 0, 0, 0x03, 0xF0.toByte()))
        assertEquals(EnumDfuStatus.READY, status.status)
        assertEquals(5, status.index)
        assertEquals(1008L, status.offset)
        assertEquals(EnumDfuStatus.ERROR, PortableDfuStatus.PortableDfuDataSetStatus.fromPayload(byteArrayOf(9)).status)
    }
}
