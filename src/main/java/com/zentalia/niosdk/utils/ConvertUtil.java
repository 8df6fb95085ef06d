/*
 * Packs and unpacks 32-bit ints as four little-endian bytes at an offset, e.g. 22 becomes
 * 22,0,0,0; UartPresenter uses this for packet header fields. Callers must leave four bytes from
 * the offset.
 */
package com.zentalia.niosdk.utils;

public class ConvertUtil {

    public static int convertByteArray2Int(byte[] info, int start) {
        final int a = (info[start] & 0xFF);
        final int b = (info[start + 1] << 8) & 0xFF00;
        final int c = (info[start + 2] << 16) & 0xFF0000;
        final int d = (info[start + 3] << 24) & 0xFF000000;
        return a + b + c + d;
    }

    public static void convertInt2ByteArray(byte[] info, int start, int num) {
        info[start] = (byte) (num & 0xFF);
        info[start + 1] = (byte) ((num & 0xFF00) >> 8);
        info[start + 2] = (byte) ((num & 0xFF0000) >> 16);
        info[start + 3] = (byte) ((num & 0xFF000000) >> 24);
    }

    public static long getUnsignedInt(int data)
    {
        return data;
    }

}
