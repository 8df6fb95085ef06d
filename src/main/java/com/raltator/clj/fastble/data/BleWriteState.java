package com.raltator.clj.fastble.data;

/**
 * <p>描述:写蓝牙设备数据的操作状态</p>
 * 主要功能:用来标识一次写蓝牙数据操作的状态。<br>
 */
public class BleWriteState {

    // 单次写数据
    public static final int DATA_WRITE_SINGLE = 0X01;

}
