package com.raltator.ble.listener;

/**
 * 蓝牙写入监听器
 */
public interface BLEWriteListener {

    /**
     * 蓝牙写入失败事件
     * @param e 错误对象
     */
    void onWriteFailure(Exception e);

    /**
     * 蓝牙写入成功事件
     * @param uid 写入特征值
     * @param total 总数
     * @param justWrite 本次写入的数据
     */
    void onWriteSuccess(int uid, int total, byte[] justWrite);
}
