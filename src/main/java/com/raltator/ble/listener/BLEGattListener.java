package com.raltator.ble.listener;

import android.bluetooth.BluetoothGatt;

/**
 * Gatt监听器，负责监听回调事件接口
 */
public interface BLEGattListener {
    /**
     * ERROR_UNKNOWN and ERROR_01 to ERROR_07 occupy 0 to 7. The hex codes below start at 0x1001,
     * so the two groups cannot collide.
     */
    int ERROR_UNKNOWN = 0;
    int ERROR_01 = 1;
    int ERROR_02 = 2;
    int ERROR_03 = 3;
    int ERROR_04 = 4;
    int ERROR_05 = 5;
    int ERROR_06 = 6;
    int ERROR_07 = 7;
    int ERROR_DEVICE_NULL = 0x1001;
    int ERROR_EMPTY_SSID = 0x1002;
    int ERROR_REQUEST_SERVICE = 0x1003;
    int ERROR_REQUEST_CHARACTERISTIC = 0x1004;
    int ERROR_TIMEOUT = 0x1005;
    int ERROR_FASTBLE_INIT = 0x1006;
    int ERROR_CONVERT_DEVICE = 0x1007;
    int ERROR_CONNECT_FAIL = 0x1008;
    int ERROR_CONNECT_ABORT = 0x1009;
    /**
     * ERROR_NONE (0x1000) is the base of the hex range, one below its first error code.
     */
    int ERROR_NONE = 0x1000;

    /**
     * 连接开始的回调事件（连接、扫描、等待一些操作开始）
     */
    void onStartConnect();

    /**
     * 连接成功
     * @param gatt 连接成功的Gatt对象
     * @param status 连接成功的状态值
     */
    void onConnectSuccess(BluetoothGatt gatt, int status);

    /**
     * 连接失败
     * @param exception 连接失败的异常对象
     */
    void onConnectFail(Exception exception);

    /**
     * 蓝牙断开连接
     * @param isActive 是否主动断开连接
     * @param gatt 断开连接的Gatt对象
     * @param status 断开连接的状态
     */
    void onDisConnected(boolean isActive, BluetoothGatt gatt, int status);

    /**
     * 内部过程中操作（蓝牙服务、特征值、写入）失败的回调
     * @param errorCode 错误码
     * @param msg 错误消息提示内容
     */
    void onFailed(int errorCode, String msg);
}
