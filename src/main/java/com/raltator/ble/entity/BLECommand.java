/*
 * Frames a command as the bytes 'P','L', then the command and payload length as little-endian
 * 16-bit values, then the payload encoded in the platform default charset.
 */
package com.raltator.ble.entity;

public class BLECommand {
    public static byte[] commandToByte(int command, String rawData) {
        int payloadSize = rawData.getBytes().length;
        byte[] payloadData = rawData.getBytes();

        int headerSize = 6;
        int totalSize = headerSize + payloadSize;
        byte[] commandData = new byte[totalSize];
        commandData[0] = 'P';
        commandData[1] = 'L';
        // Only the low 16 bits are kept. For example, command 0x0102 with payload "ab" gives 50 4C
        // 02 01 02 00 61 62.
        commandData[2] = (byte) (command & 0xFF);
        commandData[3] = (byte) ((command >> 8) & 0xFF);
        commandData[4] = (byte) (payloadSize & 0xFF);
        commandData[5] = (byte) ((payloadSize >> 8) & 0xFF);
        System.arraycopy(payloadData, 0, commandData, 6, payloadData.length);
        return commandData;
    }

}
