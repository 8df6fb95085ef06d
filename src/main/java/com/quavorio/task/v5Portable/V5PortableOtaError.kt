package com.quavorio.task.v5Portable

/**
 * Renaming a constant changes its name() string; reordering changes its ordinal.
 */
enum class V5PortableOtaError {
    BleConnctFail,      // Ble连接失败
    PrepareOtaPathFail, // 准备OTA环境失败
    CanNotFindUsbDevice,// 找不到USB设备
    NoUsbPermission,    // 没有USB权限
    OpenUsbDeviceFail,  // 打开USB设备失败
    ConfirmNetworkFail, // 确认网络失败
    DownloadFail,       // 下载失败
    TransferFail,       // 传输数据到设备失败
    InstallFail,        // 安装失败
    VerifyFail,         // 验证升级固件失败
}
