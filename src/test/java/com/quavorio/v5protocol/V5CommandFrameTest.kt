package com.quavorio.v5protocol

import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumTempo
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetSelect
import com.quavorio.v5protocol.command.V5SetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.BufferUnderflowException

private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

/** V5 frames: identifier | command id | count | index | length, little-endian, payload split by the MTU. */
@RunWith(RobolectricTestRunner::class)
class V5CommandFrameTest {

    @Test
    fun setCommandIsSplitIntoPackages() {
        // drum tempo 200: feature 0x3001, length 1, value C8; an MTU of 11 leaves 3 payload bytes a package
        val packages = V5SetDeviceInfoCommand(listOf(V5DrumTempo(200))).splitCommand(11).map { it.toBytes() }
        assertEquals(2, packages.size)
        assertArrayEquals(bytes(0x00, 0xDD, 0x02, 0x00, 0x02, 0x00, 0x03, 0x00, 0x01, 0x30, 0x01), packages[0])
        assertArrayEquals(bytes(0x00, 0xDD, 0x02, 0x00, 0x02, 0x01, 0x02, 0x00, 0x00, 0xC8), packages[1])
    }

    @Test
    fun deviceInfoReplyIsParsed() {
        val reply = V5Package.fromDevice(
            bytes(0x00, 0xDD, 0x01, 0x00, 0x01, 0x00, 0x07, 0x00, 0x00, 0x00, 0x01, 0x30, 0x01, 0x00, 0xC8)
        )
        assertEquals(listOf(V5DrumTempo(200)), v5DeviceInfoParser(reply.payload!!))
        // a feature id numbered by us (no first-commit value) is read back from its two bytes too
        val muteId = V5DevInfoFeatID.AudioMuteStatus.id
        assertEquals(listOf(V5AudioMuteStatus(true)), v5DeviceInfoParser(bytes(0x00, 0x00, muteId and 0xFF, muteId shr 8, 0x01, 0x00, 0x01)))
        // a failure status carries no values
        assertTrue(v5DeviceInfoParser(bytes(0x05, 0x81, 0x01, 0x30, 0x01, 0x00, 0xC8)).isEmpty())
        // a package shorter than its length field, and one with an unknown identifier, do not parse
        assertThrows(BufferUnderflowException::class.java) { V5Package.fromDevice(bytes(0x00, 0xDD, 0x01, 0x00, 0x01, 0x00, 0x08, 0x00, 0x00)) }
        assertThrows(NullPointerException::class.java) { V5Package.fromDevice(bytes(0x00, 0xEE, 0x01, 0x00, 0x01, 0x00, 0x00, 0x00)) }
    }

    @Test
    fun guitarPresetIdsFrom128UpReadAsTheIdsQueried() {
        // preset 200 (C8), genre 129 (81), no name, no slots
        val info = V5GuitarPresetInfo.fromPayload(bytes(0xC8, 0x81, 0x00, 0x00))
        assertEquals(200, info.presetId)
        assertEquals(129, info.genre)
        assertEquals(200, V5GuitarPresetSelect.fromPayload(bytes(0x01, 0xC8)).presetId)
    }
}
