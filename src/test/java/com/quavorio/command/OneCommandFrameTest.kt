/*
 * Checks the byte layout of one-platform frames: a request built by SetDevNameCommand, and an ack
 * frame parsed by OneCommandProcessor, including a frame cut off before its size field.
 */
package com.quavorio.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.OneCommandProcessor
import com.quavorio.command.one.command.SetDevNameCommand
import com.quavorio.discover.bean.bt.OneBTDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each Int keeps only its low 8 bits, so 0x80 becomes the byte -128.
 */
private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

@RunWith(RobolectricTestRunner::class)
class OneCommandFrameTest {

    @Test
    fun requestFrame() {
        val cmd = SetDevNameCommand("Den")
        val json = "{\"device_name\": \"Den\"}".toByteArray()
        val id = EnumCommandMapping.SET_DEVICE_NAME.bleCmd
        // Expected layout: 'P', 'L', the command id low byte first, the JSON length as two bytes
        // (22, then 0), then the JSON itself.
        assertArrayEquals(
            bytes('P'.code, 'L'.code, id and 0xFF, id shr 8, json.size, 0) + json,
            cmd.sendBytes
        )
    }

    @Test
    fun ackFrameAndShortFrame() {
        val device = OneBTDevice.Builder(vendorID = "0057", macAddressCRC = null).build()
        // PL | ack 0x8000 | crc | command 0x1001 | status 0 | size 2 | data
        val ack = bytes('P'.code, 'L'.code, 0x00, 0x80, 0x00, 0x00, 0x01, 0x10, 0x00, 0x00, 0x02, 0x00, '{'.code, '}'.code)
        val rsp = OneCommandProcessor.processCommand(device, ack, null)!!
        assertEquals(EnumCommandMapping.GET_DEVICE_INFO.bleCmd, rsp.responsedCode)
        assertTrue(rsp.isCatchAll())
        assertEquals("{}", rsp.responseData)
        // The first 10 bytes end right after the status field, so the size field is absent and no
        // response comes back.
        assertNull(OneCommandProcessor.processCommand(device, ack.copyOfRange(0, 10), null))
    }
}
