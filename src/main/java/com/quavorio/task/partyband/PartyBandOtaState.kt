package com.quavorio.task.partyband

/**
 * Reordering these entries changes their ordinal and compareTo results.
 */
enum class PartyBandOtaState {
    Idle,                //闲置状态
    BleConnChecking,     //检查BLE连接状态
    ModeSwitching,      //模式切换
    USBPreparing,        //准备OTA升级的USB设备
    NetWorkChecking,     //检查网络状态
    Downloading,         //下载OTA文件
    Transferring,        //传输OTA文件
    Installing,          //安装OTA文件
    Verifying,           //校验OTA结果
}
