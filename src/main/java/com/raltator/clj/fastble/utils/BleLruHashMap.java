/*
 * Map capped at MAX_SIZE entries that drops its least recently accessed entry, and first
 * disconnects that entry when its value is a BleBluetooth.
 */
package com.raltator.clj.fastble.utils;

import com.raltator.clj.fastble.bluetooth.BleBluetooth;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>描述:基于LinkedHashMap的一个简单实现</p>
 * 主要功能:利用LinkedHashMap的特点实现Lru算法，一般情况下，用来存储已连接设备信息。<br>
 */
public class BleLruHashMap<K, V> extends LinkedHashMap<K, V> {

    private final int MAX_SIZE;

    public BleLruHashMap(int maxSize) {
        // The capacity lets maxSize entries fit under the 0.75 load factor without a resize, e.g.
        // 7 gives ceil(9.33)+1 = 11. The true flag orders entries by access, so get also refreshes
        // an entry.
        super((int) Math.ceil(maxSize / 0.75) + 1, 0.75f, true);
        this.MAX_SIZE = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Runs after each insert; with MAX_SIZE 5, a sixth put makes size 6, so the eldest is
        // disconnected and removed.
        if (size() > MAX_SIZE && eldest.getValue() instanceof BleBluetooth) {
            ((BleBluetooth) eldest.getValue()).disconnect();
        }
        return size() > MAX_SIZE;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            sb.append(String.format("%s:%s ", entry.getKey(), entry.getValue()));
        }
        return sb.toString();
    }
}
