package com.raltator.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.raltator.clj.fastble.bluetooth.BleBluetooth;
import com.raltator.clj.fastble.bluetooth.SplitWriter;
import com.raltator.clj.fastble.callback.BleGattCallback;
import com.raltator.clj.fastble.callback.BleMtuChangedCallback;
import com.raltator.clj.fastble.callback.BleNotifyCallback;
import com.raltator.clj.fastble.callback.BleWriteCallback;
import com.raltator.clj.fastble.data.BleDevice;
import com.raltator.clj.fastble.exception.OtherException;
import com.raltator.clj.fastble.utils.BleLruHashMap;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Entry of the BLE library: one GATT connection a device, kept in a small LRU map that
 * disconnects the eldest.
 */
public class BleManager {

    private static final int DEFAULT_MAX_MULTIPLE_DEVICE = 7;
    private static final int DEFAULT_WRITE_DATA_SPLIT_COUNT = 20;
    private static final long DEFAULT_INTERVAL_BETWEEN_TWO_PACKAGE = 0;

    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private int splitWriteNum = DEFAULT_WRITE_DATA_SPLIT_COUNT;
    private final BleLruHashMap<String, BleBluetooth> bleLruHashMap = new BleLruHashMap<>(DEFAULT_MAX_MULTIPLE_DEVICE);

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (context == null && app != null) context = app;
    }

    public Application getContext() {
        return context;
    }

    public synchronized void destroy() {
        for (BleBluetooth bleBluetooth : bleLruHashMap.values()) bleBluetooth.destroy();
        bleLruHashMap.clear();
    }

    public BleDevice convertBleDevice(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice == null ? null : new BleDevice(bluetoothDevice);
    }

    private synchronized BleBluetooth get(BleDevice bleDevice) {
        return bleDevice == null ? null : bleLruHashMap.get(bleDevice.getKey());
    }

    public synchronized void removeBleBluetooth(BleBluetooth bleBluetooth) {
        if (bleLruHashMap.get(bleBluetooth.getDeviceKey()) == bleBluetooth) {
            bleLruHashMap.remove(bleBluetooth.getDeviceKey());
        }
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (context == null) throw new IllegalStateException("BleManager.init() was not called");
        BleBluetooth bleBluetooth;
        synchronized (this) {
            bleBluetooth = bleLruHashMap.get(bleDevice.getKey());
            if (bleBluetooth != null) bleBluetooth.destroy();
            bleBluetooth = new BleBluetooth(bleDevice);
            bleLruHashMap.put(bleDevice.getKey(), bleBluetooth);
        }
        return bleBluetooth.connect(context, callback);
    }

    public void disconnect(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = get(bleDevice);
        if (bleBluetooth != null) bleBluetooth.disconnect();
    }

    public boolean isConnected(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = get(bleDevice);
        return bleBluetooth != null && bleBluetooth.isConnected();
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data,
                      boolean split, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, split, false, true,
                DEFAULT_INTERVAL_BETWEEN_TWO_PACKAGE, callback);
    }

    /**
     * Writes data, cut into packets of splitWriteNum bytes when split is set (splitCompatible
     * cuts even data that fits one packet); each packet waits for the previous one's result,
     * plus intervalBetweenTwoPackage ms.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data,
                      boolean split, boolean splitCompatible, boolean sendNextWhenLastSuccess,
                      long intervalBetweenTwoPackage, BleWriteCallback callback) {
        if (data == null) {
            if (callback != null) callback.onWriteFailure(new OtherException("data is Null!"));
            return;
        }
        BleBluetooth bleBluetooth = get(bleDevice);
        if (bleBluetooth == null) {
            if (callback != null) callback.onWriteFailure(new OtherException("This device not connect!"));
            return;
        }
        Queue<byte[]> packets;
        if (split && (splitCompatible || data.length > splitWriteNum)) {
            packets = SplitWriter.splitByte(data, splitWriteNum);
        } else {
            packets = new LinkedList<>();
            packets.offer(data);
        }
        bleBluetooth.write(uuidService, uuidWrite, packets, intervalBetweenTwoPackage, callback);
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        BleBluetooth bleBluetooth = get(bleDevice);
        if (bleBluetooth == null) {
            if (callback != null) callback.onNotifyFailure(new OtherException("This device not connect!"));
            return;
        }
        bleBluetooth.enableNotify(uuidService, uuidNotify, true, callback);
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        BleBluetooth bleBluetooth = get(bleDevice);
        if (bleBluetooth == null) return false;
        bleBluetooth.enableNotify(uuidService, uuidNotify, false, null);
        return true;
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        BleBluetooth bleBluetooth = get(bleDevice);
        if (bleBluetooth == null) {
            if (callback != null) callback.onSetMTUFailure(new OtherException("This device not connect!"));
            return;
        }
        bleBluetooth.setMtu(mtu, callback);
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public void setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
    }
}
