/*
 * Builds legacy BLE advertisements by hand, each a complete local name plus service data under the
 * 16-bit UUID 0xFDDF, and hands them to V5DeviceBLEAdvParser inside a ScanResult. One test reads
 * every advertised field back, one expects a truncated payload to give null, and one expects
 * v5EnableParse to refuse an advertisement without service data.
 */
package com.quavorio.v5protocol.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.quavorio.discover.parser.V5DeviceBLEAdvParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

/** Discovery of a V5 speaker from its legacy BLE advertisement (service data under 0xFDDF). */
@RunWith(RobolectricTestRunner.class)
public class V5AdvertisementParseTest {

    /**
     * Each AD structure is a length byte, then a type byte, then data; the length counts the type
     * byte and the data.
     */
    private static ScanResult advertisement(byte[] serviceData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] name = "Speaker".getBytes();
        // For "Speaker" (7 bytes) the length is 8, counting the 0x09 complete-local-name type
        // byte.
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        // Service data (type 0x16) puts the UUID 0xFDDF before the data, low byte first, so the
        // length is the data plus 3; the 12-byte payload below gives 15.
        out.write(serviceData.length + 3);
        out.write(0x16);
        out.write(0xDF);
        out.write(0xFD);
        out.write(serviceData, 0, serviceData.length);
        ScanRecord record = ScanRecord.parseFromBytes(out.toByteArray());
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                record, -50, 0L);
    }

    // vendor 0x0ECB; attributes: colour, pid, MAC CRC, battery, party side
    private static final byte[] HEADER = {(byte) 0xCB, 0x0E, (byte) 0x80, (byte) 0xD4};

    @Test
    public void parsesTheAdvertisedFields() {
        byte[] data = {HEADER[0], HEADER[1], HEADER[2], HEADER[3],
                0x01,                     // colour
                0x11, 0x21,               // pid 0x2111
                (byte) 0xCD, (byte) 0xAB, // MAC CRC 0xabcd
                (byte) 0x85,              // charging, 5 %
                0x00, (byte) 0xA2};       // party on, stereo group, primary
        ScanResult scan = advertisement(data);

        assertTrue(V5DeviceBLEAdvParser.INSTANCE.v5EnableParse(scan));
        V5ParseResult result = V5DeviceBLEAdvParser.INSTANCE.v5Parse(scan);
        assertNotNull(result);
        // The pid bytes 11 21 are little-endian, giving "2111"; the CRC bytes CD AB give "abcd"
        // the same way.
        assertEquals("2111", result.getPid());
        assertEquals("01", result.getColorId());
        assertEquals("abcd", result.getBtMacAddressCrc());
        assertEquals(new BatteryInfo(true, 5), result.getBatteryInfo());
        PartyInfo party = result.getPartyInfo();
        assertTrue(party.isPartyOn());
        assertEquals(PartyInfo.GroupType.Stereo, party.getGroupType());
        assertEquals(PartyInfo.Role.Primary, party.getRole());
        assertNull(result.getDeviceMiscInfo());
    }

    @Test
    public void truncatedAdvertisementGivesNoResult() {
        // the attributes promise a battery byte and a party field that are not there
        byte[] data = {HEADER[0], HEADER[1], HEADER[2], HEADER[3], 0x01, 0x11, 0x21, (byte) 0xCD, (byte) 0xAB};
        // The nine bytes stop after the MAC CRC, so the parse is expected to return null rather
        // than throw.
        assertNull(V5DeviceBLEAdvParser.INSTANCE.v5Parse(advertisement(data)));
    }

    @Test
    public void advertisementWithoutServiceDataIsNotParsed() {
        // The record holds only a name: length 4 covers the 0x09 type and "abc".
        ScanRecord record = ScanRecord.parseFromBytes(new byte[]{4, 0x09, 'a', 'b', 'c'});
        ScanResult scan = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                record, -50, 0L);
        assertFalse(V5DeviceBLEAdvParser.INSTANCE.v5EnableParse(scan));
    }
}
