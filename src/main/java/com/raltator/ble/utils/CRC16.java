package com.raltator.ble.utils;

import android.bluetooth.BluetoothAdapter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * CRC-16 (CCITT, polynomial 0x1021, start 0xFFFF) as four hex digits. Speakers advertise it for
 * their MAC address and for the name of the phone they are connected to.
 */
public class CRC16 {

    public static String getCrc(byte[] bytes) {
        if (bytes == null) return null;
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                crc &= 0xFFFF;
            }
        }
        return String.format(Locale.ROOT, "%04X", crc);
    }

    /** CRC of this phone's Bluetooth name; "" when the name cannot be read. */
    public static String getCrcFromPhoneName() {
        return getCrcFromPhoneName(Integer.MAX_VALUE);
    }

    /** CRC of the first limit bytes (UTF-8) of this phone's Bluetooth name. */
    public static String getCrcFromPhoneName(int limit) {
        String name = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) name = adapter.getName();
        } catch (SecurityException e) {
            BLELog.e("CRC16", "getCrcFromPhoneName " + e);
        }
        if (name == null || name.isEmpty()) return "";
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > limit) bytes = Arrays.copyOf(bytes, limit);
        return getCrc(bytes);
    }
}
