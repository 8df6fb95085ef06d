/*
 * Checks that an int written into a byte array reads back unchanged, with its lowest byte first.
 */
package com.galsaza.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * UART frames to the speaker carry their header ints little-endian.
 */
public class ByteIntConverterTest {

    @Test
    public void headerIsLittleEndian() {
        byte[] frame = new byte[4];
        // 0x20189618 lands as 0x18, 0x96, 0x18, 0x20: the least significant byte sits at the
        // offset.
        ByteIntConverter.convertInt2ByteArray(frame, 0, 0x20189618);
        assertArrayEquals(new byte[]{0x18, (byte) 0x96, 0x18, 0x20}, frame);
        assertEquals(0x20189618, ByteIntConverter.convertByteArray2Int(frame, 0));
    }
}
