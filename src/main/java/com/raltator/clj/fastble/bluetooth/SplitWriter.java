package com.raltator.clj.fastble.bluetooth;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Cuts data into packets of at most count bytes for writes larger than one ATT payload.
 */
public class SplitWriter {

    /** The packets in order; empty for null or empty data. */
    public static Queue<byte[]> splitByte(byte[] data, int count) {
        Queue<byte[]> queue = new LinkedList<>();
        if (data == null || data.length == 0) return queue;
        int size = Math.max(1, count);
        for (int from = 0; from < data.length; from += size) {
            queue.offer(Arrays.copyOfRange(data, from, Math.min(data.length, from + size)));
        }
        return queue;
    }
}
