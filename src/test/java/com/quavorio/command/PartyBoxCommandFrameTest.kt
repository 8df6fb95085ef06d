/*
 * Exercises the PartyBox GATT frame: start byte 0xAA, a command id, a length byte and the payload.
 * Commands build these frames and GeneralGattCommand parses them back. An ack comes as id 0x00
 * carrying the acked id and a status. PartyBoxGattCommandProcessor writes notifications into the
 * PartyBoxBTDevice, and analytics split over several packets are joined there. GeneralParser's
 * analytics payload is checked on its own.
 */
package com.quavorio.command

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.partybox.gatt.IdentifyDeviceCommand
import com.quavorio.command.partybox.gatt.PartyBoxGattCommandProcessor
import com.quavorio.command.partybox.gatt.analytics.EnumFeatureCate
import com.quavorio.command.partybox.gatt.analytics.EnumFeatureInDetail
import com.quavorio.command.partybox.gatt.analytics.GeneralParser
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.portable.ReqAdvEQCommand
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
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
class PartyBoxCommandFrameTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh device.
     */
    private val device = PartyBoxBTDevice.Builder(vendorID = "0057", macAddress = null).build()

    @Test
    fun commandFrameRoundTripAndAck() {
        val cmd = IdentifyDeviceCommand(EnumIdentifyDevice.NORMAL, EnumIdentifyDevice.REPEAT)
        // Length 0x04 counts the four payload bytes that follow it.
        assertArrayEquals(bytes(0xAA, 0xF4, 0x04, 0x00, 0x00, 0x01, 0x03), cmd.data())
        val parsed = GeneralGattCommand(cmd.data())
        assertEquals(cmd.commandID, parsed.commandID)
        assertArrayEquals(cmd.payload, parsed.payload)

        // An ack for 0xF4 with status 1 is not taken as success, and the command stays unprocessed
        // until an ack with status 0 arrives.
        assertFalse(cmd.onNotify(device, GeneralGattCommand(bytes(0xAA, 0x00, 0x02, 0xF4, 0x01))))
        assertFalse(cmd.isProcessed())
        assertTrue(cmd.onNotify(device, GeneralGattCommand(bytes(0xAA, 0x00, 0x02, 0xF4, 0x00))))
        assertTrue(cmd.isProcessed())
    }

    @Test
    fun shortAndLongFrames() {
        val short = GeneralGattCommand(bytes(0xAA, 0xF4))
        // Two bytes leave no length byte. The parse then yields id 0 and no payload rather than
        // failing.
        assertEquals(0.toByte(), short.commandID)
        assertNull(short.payload)

        assertArrayEquals(bytes(0xAA, 0x98, 0x00, 0x00), ReqAdvEQCommand().data())
        // The LongBE variant reads a two-byte big-endian length, 0x0002 here, so the payload is
        // the last two bytes.
        assertArrayEquals(bytes(0x01, 0x02), GeneralGattCommandLongBE(bytes(0xAA, 0x99, 0x00, 0x02, 0x01, 0x02)).payload)
    }

    @Test
    fun notificationsAreParsedIntoTheDevice() {
        assertTrue(PartyBoxGattCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0x74, 0x02, 0x01, 0x05))).first)
        // The level byte 0x05 of the 0x74 notification lands in the device's karaoke mic EQ info.
        assertEquals(5, device.karaokeMicEQInfo?.karaokeBassLevel)
        // a karaoke notification without its level byte, and an id nobody handles
        assertFalse(PartyBoxGattCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0x74, 0x01, 0x02))).first)
        assertFalse(PartyBoxGattCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0x7F, 0x00))).first)
    }

    @Test
    fun analyticsSentInTwoPacketsAreJoined() {
        // packet count 2, index 0 then 1, each with one record: id, value size 2, then the value
        PartyBoxGattCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0xAD, 0x08, 0x02, 0x00, 0x06, 0x01, 0x02, 0x00, 0x00, 0x05)))
        // Only one of the two packets has arrived, so nothing is stored yet.
        assertNull(device.analyticsData)
        PartyBoxGattCommandProcessor.processCommand(device, GeneralGattCommand(bytes(0xAA, 0xAD, 0x08, 0x02, 0x01, 0x06, 0x02, 0x02, 0x00, 0x00, 0x07)))
        // Once index 1 completes the set, the records of both packets are joined, and each id
        // becomes a hex-string key.
        assertEquals(mapOf("0x0601" to 5, "0x0602" to 7), device.analyticsData)
    }

    @Test
    fun generalAnalyticsPayload() {
        val ok = GeneralParser.parsePayload(bytes(0x00, 0x01, 0x01, 0x01, 0x01, 0x01, 0x00, 0x05), "test")
        assertTrue(ok.result)
        // The last two bytes are kept as the raw value under TWS / TWS_ON.
        assertArrayEquals(bytes(0x00, 0x05), ok.featMap?.get(EnumFeatureCate.TWS)?.get(EnumFeatureInDetail.TWS_ON))
        // unknown feature id, then a value cut short
        assertFalse(GeneralParser.parsePayload(bytes(0x00, 0x01, 0x01, 0x01, 0x01, 0x7F, 0x00, 0x05), "test").result)
        // Dropping the last byte leaves the value one byte short, which fails the whole parse.
        assertFalse(GeneralParser.parsePayload(bytes(0x00, 0x01, 0x01, 0x01, 0x01, 0x01, 0x00), "test").result)
    }
}
