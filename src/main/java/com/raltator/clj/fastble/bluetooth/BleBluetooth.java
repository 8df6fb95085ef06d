package com.raltator.clj.fastble.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raltator.clj.fastble.BleManager;
import com.raltator.clj.fastble.callback.BleGattCallback;
import com.raltator.clj.fastble.callback.BleMtuChangedCallback;
import com.raltator.clj.fastble.callback.BleNotifyCallback;
import com.raltator.clj.fastble.callback.BleWriteCallback;
import com.raltator.clj.fastble.data.BleDevice;
import com.raltator.clj.fastble.exception.GattException;
import com.raltator.clj.fastble.exception.OtherException;
import com.raltator.clj.fastble.utils.BleLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * One GATT connection: connects, discovers services and runs the writes, notifications and MTU
 * requests of one device. Results reach the callbacks on the main thread.
 */
@SuppressLint("MissingPermission")
public class BleBluetooth {

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleDevice bleDevice;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private BleGattCallback gattCallback;
    private BleMtuChangedCallback mtuCallback;
    private BluetoothGatt bluetoothGatt;
    private boolean connected;
    private boolean activeDisconnect;

    // The split write under way: its packets, their count and where they go.
    private Queue<byte[]> writeQueue;
    private int writeTotal;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BleWriteCallback writeCallback;
    private long writeInterval;

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    public String getDeviceKey() {
        return bleDevice.getKey();
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized BluetoothGatt connect(Context context, BleGattCallback callback) {
        gattCallback = callback;
        activeDisconnect = false;
        if (callback != null) callback.onStartConnect();
        BluetoothDevice device = bleDevice.getDevice();
        bluetoothGatt = device.connectGatt(context, false, coreGattCallback, BluetoothDevice.TRANSPORT_LE);
        if (bluetoothGatt == null && callback != null) {
            callback.onConnectFail(bleDevice, new OtherException("GATT connect exception occurred!"));
        }
        return bluetoothGatt;
    }

    public synchronized void disconnect() {
        activeDisconnect = true;
        if (bluetoothGatt != null) bluetoothGatt.disconnect();
    }

    public synchronized void destroy() {
        connected = false;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        bluetoothGatt = null;
        notifyCallbacks.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private BluetoothGattCharacteristic characteristic(String serviceUUID, String characteristicUUID) {
        if (bluetoothGatt == null || serviceUUID == null || characteristicUUID == null) return null;
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(serviceUUID));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
    }

    /** Writes data as the given packets, each after the previous one is confirmed and interval ms. */
    public synchronized void write(String serviceUUID, String characteristicUUID, Queue<byte[]> packets,
                                   long interval, BleWriteCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUUID, characteristicUUID);
        if (c == null || packets.isEmpty()) {
            if (callback != null) callback.onWriteFailure(new OtherException("this characteristic not support write!"));
            return;
        }
        writeCharacteristic = c;
        writeQueue = packets;
        writeTotal = packets.size();
        writeCallback = callback;
        writeInterval = interval;
        writeNext();
    }

    private synchronized void writeNext() {
        byte[] packet = writeQueue == null ? null : writeQueue.peek();
        if (packet == null) return;
        writeCharacteristic.setValue(packet);
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (bluetoothGatt == null || !bluetoothGatt.writeCharacteristic(writeCharacteristic)) {
            BleWriteCallback cb = writeCallback;
            writeQueue = null;
            if (cb != null) cb.onWriteFailure(new OtherException("gatt writeCharacteristic fail"));
        }
    }

    public synchronized void enableNotify(String serviceUUID, String characteristicUUID, boolean enable,
                                          BleNotifyCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUUID, characteristicUUID);
        if (c == null || !bluetoothGatt.setCharacteristicNotification(c, enable)) {
            if (callback != null) callback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        if (enable) notifyCallbacks.put(c.getUuid().toString(), callback);
        else notifyCallbacks.remove(c.getUuid().toString());
        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            if (!bluetoothGatt.writeDescriptor(descriptor) && callback != null) {
                callback.onNotifyFailure(new OtherException("gatt writeDescriptor fail"));
            }
        } else if (enable && callback != null) {
            callback.onNotifySuccess();
        }
    }

    public synchronized void setMtu(int mtu, BleMtuChangedCallback callback) {
        mtuCallback = callback;
        if (bluetoothGatt == null || !bluetoothGatt.requestMtu(mtu)) {
            if (callback != null) callback.onSetMTUFailure(new OtherException("gatt requestMtu fail"));
        }
    }

    private final BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleLog.i("onConnectionStateChange status " + status + " newState " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = connected;
                boolean active = activeDisconnect;
                destroy();
                BleManager.getInstance().removeBleBluetooth(BleBluetooth.this);
                mainHandler.post(() -> {
                    if (gattCallback == null) return;
                    if (wasConnected) gattCallback.onDisConnected(active, bleDevice, gatt, status);
                    else gattCallback.onConnectFail(bleDevice, new GattException(status));
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                mainHandler.post(() -> {
                    if (gattCallback != null) gattCallback.onConnectSuccess(bleDevice, gatt, status);
                });
            } else {
                destroy();
                BleManager.getInstance().removeBleBluetooth(BleBluetooth.this);
                mainHandler.post(() -> {
                    if (gattCallback != null) gattCallback.onConnectFail(bleDevice, new GattException(status));
                });
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleNotifyCallback cb;
            synchronized (BleBluetooth.this) { cb = notifyCallbacks.get(characteristic.getUuid().toString()); }
            byte[] value = characteristic.getValue();
            if (cb != null) mainHandler.post(() -> cb.onCharacteristicChanged(value));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (BleBluetooth.this) {
                BleWriteCallback cb = writeCallback;
                Queue<byte[]> queue = writeQueue;
                if (queue == null) return;
                byte[] written = queue.poll();
                int current = writeTotal - queue.size();
                int total = writeTotal;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeQueue = null;
                    if (cb != null) mainHandler.post(() -> cb.onWriteFailure(new GattException(status)));
                    return;
                }
                if (cb != null) mainHandler.post(() -> cb.onWriteSuccess(current, total, written));
                if (!queue.isEmpty()) mainHandler.postDelayed(BleBluetooth.this::writeNext, writeInterval);
                else if (cb != null) mainHandler.post(() -> cb.onWriteFinished(status));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback cb = notifyCallbacks.get(descriptor.getCharacteristic().getUuid().toString());
            if (cb == null) return;
            mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifySuccess();
                else cb.onNotifyFailure(new GattException(status));
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            BleMtuChangedCallback cb = mtuCallback;
            if (cb == null) return;
            mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onMtuChanged(mtu);
                else cb.onSetMTUFailure(new GattException(status));
            });
        }
    };
}
