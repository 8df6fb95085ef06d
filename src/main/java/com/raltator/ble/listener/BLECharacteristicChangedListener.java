package com.raltator.ble.listener;

/**
 * 当蓝牙通知特征值改变时回调接口（发送消息后，蓝牙返回消息）
 */
public interface BLECharacteristicChangedListener {

    /**
     * 特征值默认通知超时事件
     * @param uid 通知特征值UUID
     */
    void onResponseTimeout(int uid);

    /**
     * 特征值接收到消息的回调接口
     * @param uid 通知特征值UUID
     * @param message 接收到的消息内容
     */
    void onCharacteristicChanged(int uid, String message);
}
