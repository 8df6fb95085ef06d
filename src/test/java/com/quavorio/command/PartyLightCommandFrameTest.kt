/*
 * Round-trips PLLightInfo through ReqSetLightInfo's frame and back through fromPayload. Also
 * checks that PartyLightGattCommandProcessor stores the product id from a device-info reply.
 */
package com.quavorio.command

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partylight.PLLightInfo
import com.quavorio.command.partylight.PartyLightGattCommandProcessor
import com.quavorio.command.partylight.ReqSetLightInfo
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

@RunWith(RobolectricTestRunner::class)
class PartyLightCommandFrameTest {

    @Test
    fun lightInfoRoundTrip() {
        val info = PLLightInfo(
            pattern = PLLightInfo.Pattern(3),
            currentColor = 0xFF8000,
            patternLooping = PLLightInfo.PatternLooping.STATIC_COLOR,
            lightBrightness = 80,
            speakerIDtoLight = "1A2B",
        )
        val cmd = ReqSetLightInfo(info)
        // The payload is a 0x00 index byte followed by tag, length, value tokens: 31 pattern 03,
        // 32 colour FF 80 00, 36 looping 01, 45 brightness 0x50 = 80, 47 speaker id 1A 2B. The
        // length is 1 + 3 + 5 + 3 + 3 + 4 = 19 = 0x13.
        assertArrayEquals(
            bytes(0xAA, 0x33, 0x13, 0x00, 0x31, 0x01, 0x03, 0x32, 0x03, 0xFF, 0x80, 0x00, 0x36, 0x01, 0x01, 0x45, 0x01, 0x50, 0x47, 0x02, 0x1A, 0x2B),
            cmd.data()
        )
        assertEquals(info, PLLightInfo.fromPayload(GeneralGattCommand(cmd.data()).payload))
        // a colour token cut short keeps what came before it
        val cut = PLLightInfo.fromPayload(cmd.payload!!.copyOfRange(0, 8))
        assertEquals(PLLightInfo.Pattern(3), cut.pattern)
        assertNull(cut.currentColor)
    }

    @Test
    fun deviceInfoReply() {
        val device = PartyLightBTDevice.Builder(vendorID = "0057", uniqueDeviceID = null).build()
        // device index 0, then product id '1' = 2001
        assertTrue(PartyLightGattCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0x12, 0x05, 0x00, 0x31, 0x02, 0x20, 0x01))))
        // The two value bytes 20 01 become the pid string "2001".
        assertEquals("2001", device.pid)
        // A one-byte payload carrying no token is not handled.
        assertFalse(PartyLightGattCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0x12, 0x01, 0x05))))
    }
}
