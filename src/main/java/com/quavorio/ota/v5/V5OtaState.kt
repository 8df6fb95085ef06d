package com.quavorio.ota.v5

/**
 * Idle comes first; reordering entries changes ordinals and any comparison based on them.
 */
enum class V5OtaState {
    Idle,               //空闲
    BleConnChecking,    //蓝牙连接检查
    ModeSwitching,      //模式切换
    USBPreparing,       //USB准备中
    NetWorkChecking,    //检查网络
    Downloading,        //下载中
    Transferring,       //向设备传输数据
    Installing,         //安装中
    Verifying,          //验证中
}
