/*
 * Serialises writes to one characteristic of one device through a private handler thread. write
 * registers an optional callback and posts the bytes; the handler appends them to a FIFO queue
 * and, if nothing is in flight, schedules a send 200 ms later. Each send polls one item and hands
 * it to the fastble BleManager as a split write, and its finish or failure schedules the next send
 * 200 ms later until the queue is empty. release stops the thread and ends use of the instance.
 */
package com.raltator.ble.inner;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.raltator.ble.utils.BLELog;
import com.raltator.clj.fastble.BleManager;
import com.raltator.clj.fastble.callback.BleWriteCallback;
import com.raltator.clj.fastble.data.BleDevice;
import com.raltator.clj.fastble.exception.BleException;
import com.raltator.clj.fastble.exception.OtherException;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RequestManger {

    private static final String TAG = "RequestManger";

    /**
     * Message codes handled only by mHandler: one appends data, the other sends the next queued
     * item.
     */
    private static final int MSG_ADD_DATA = 0x34;
    private static final int MSG_SPLIT_WRITE_NEXT = 0x33;

    /**
     * Milliseconds between one write ending and the next send, and before the first send of a new
     * chain.
     */
    private static final int INTERVAL_BETWEEN_TWO_RESPONSE = 200;

    /**
     * Touched only on the handler thread, so a plain LinkedList needs no locking.
     */
    private Queue<byte[]> mDataQueue;

    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Concurrent because write() puts from caller threads while writeRequest removes on the
     * handler thread; the key is the array's hashCode as a string, so the callback is found again
     * only for the same array instance.
     */
    private Map<String, BleWriteCallback> mWriteCallbacks = new ConcurrentHashMap<String, BleWriteCallback>();
    // True from a send until the next MSG_SPLIT_WRITE_NEXT finds the queue empty; handler thread only.
    private boolean mWriting;
    /**
     * Passed straight through to BleManager.write on every send; the constructor sets it to false.
     */
    boolean splitCompatible;
    private int mTotalNum;
    private BleDevice mDevice;

    private String mServiceUUID;

    private String mCharacteristicUUID;

    /**
     * Starts a dedicated HandlerThread, so each instance holds a live thread until release is
     * called.
     */
    public RequestManger(BleDevice device, String serviceUUID, String characteristicUUID) {

        this.splitCompatible = false;

        mDevice = device;
        mServiceUUID = serviceUUID;
        mCharacteristicUUID = characteristicUUID;

        mDataQueue = new LinkedList<byte[]>();

        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        BLELog.i(TAG, "mHandlerThread.start()");
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_SPLIT_WRITE_NEXT) {
                    writeRequest();
                } else if (msg.what == MSG_ADD_DATA) {
                    byte[] data = (byte[]) msg.obj;
                    // An empty queue with no send in flight means no completion will schedule a send,
                    // so this starts the chain after 200 ms. Otherwise the pending chain picks the item up.
                    if (mDataQueue.size() == 0 && !mWriting) {
                        mDataQueue.offer(data);
                        Message msgWrite = mHandler.obtainMessage(MSG_SPLIT_WRITE_NEXT);
                        mHandler.sendMessageDelayed(msgWrite, INTERVAL_BETWEEN_TWO_RESPONSE);
                    } else {
                        mDataQueue.offer(data);
                    }
                }
            }
        };
    }

    /**
     * With a callback, data must not be null because its hashCode is taken here; the bytes are
     * only posted, so queueing happens in order on the handler thread.
     */
    public void write(final byte[] data, BleWriteCallback writeCallback) {
        if (writeCallback != null) {
            mWriteCallbacks.put(data.hashCode() + "", writeCallback);
        }
        Message msg = mHandler.obtainMessage(MSG_ADD_DATA);
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    /**
     * An empty poll leaves mWriting false, which lets the next MSG_ADD_DATA start a new chain.
     */
    private void writeRequest() {
        if (mDataQueue == null) {
            return;
        }
        BLELog.i(getDeviceName(), "writeRequest  mDataQueue: " + mDataQueue);

        final byte[] data = mDataQueue.poll();
        mWriting = data != null;
        if (data == null) {
            BLELog.e(getDeviceName(), "writeRequest data is empty");
            return;
        }
        final BleWriteCallback writeCallback = mWriteCallbacks.remove(data.hashCode() + "");
        // Writes in split packages with the interval from BLEManager (200 ms by default);
        // sendNextWhenLastSuccess is false, so fastble does not wait for each package to succeed.
        writeCharacteristic(data, true, false, BLEManager.getInstance().getIntervalBetweenTwoPackage(), new BleWriteCallback() {
            @Override
            public void onWriteFinished(int status) {
                BLELog.i(getDeviceName(), "onWriteFinished " + "  " + data + "   mDataQueue: " + mDataQueue);
                // Finish and failure both chain the next send 200 ms later; an empty queue then
                // ends the chain.
                Message msgWrite = mHandler.obtainMessage(MSG_SPLIT_WRITE_NEXT);
                mHandler.sendMessageDelayed(msgWrite, INTERVAL_BETWEEN_TWO_RESPONSE);
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                if (writeCallback != null) {
                    writeCallback.onWriteSuccess(current, total, justWrite);
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // Failure is passed to the caller and also schedules the next send, so one failed
                // item does not halt the rest of the queue.
                BLELog.e(getDeviceName(), data + " onWriteFailure:" + exception.getDescription() + ", data");
                if (writeCallback != null) {
                    writeCallback.onWriteFailure(exception);
                }
                Message msgWrite = mHandler.obtainMessage(MSG_SPLIT_WRITE_NEXT);
                mHandler.sendMessageDelayed(msgWrite, INTERVAL_BETWEEN_TWO_RESPONSE);
            }
        });
    }

    private void writeCharacteristic(byte[] value, boolean split, boolean sendNextWhenLastSuccess,
                                     long intervalOfTwoPackage, BleWriteCallback callback) {
        // Writes need a device and both UUIDs; without them this returns before any callback runs.
        if (mDevice == null || TextUtils.isEmpty(mServiceUUID)
                || TextUtils.isEmpty(mCharacteristicUUID)) {
            BLELog.e(getDeviceName(), "writeCharacteristic return");
            return;
        }
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }

        // A null value is reported through the callback's failure path, which in writeRequest also
        // schedules the next send.
        if (value != null) {

            BleManager.getInstance().write(mDevice, mServiceUUID,
                    mCharacteristicUUID, value, split, splitCompatible,
                    sendNextWhenLastSuccess, intervalOfTwoPackage, callback);

        } else {
            BLELog.e(getDeviceName(), "data is Null!");
            callback.onWriteFailure(new OtherException("data is Null!"));
        }
    }

    /**
     * Log tag that includes the device name when a device is set.
     */
    private String getDeviceName() {
        if (mDevice == null) {
            return TAG;
        }
        return TAG + " [" + mDevice.getName() + "] ";
    }

    /**
     * Clears pending add and send messages before quitting the looper, so data still in the queue
     * is never sent.
     */
    public void release() {
        BLELog.i(TAG, "mHandlerThread.quit()");
        Logger.getLogger("").log(Level.ALL, "mHandlerThread.quit()", new Throwable());
        mHandler.removeMessages(MSG_ADD_DATA);
        mHandler.removeMessages(MSG_SPLIT_WRITE_NEXT);
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
    }
}
