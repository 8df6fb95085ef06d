package com.quavorio.task.partyband

/**
 * Only failure kinds are listed; there is no none or success entry.
 */
enum class PartyBandOtaError {
    BleConnctFail,//BLE蓝牙连接异常
    PrepareOtaPathFail,//准备OTA路径失败
    CanNotFindUsbDevice,//找不到USB设备
    NoUsbPermission,//没有USB权限
    OpenUsbDeviceFail,//打开USB设备失败
    ConfirmNetworkFail,//用户确认网络失败
    DownloadFail,//下载失败
    TransferFail,//传输失败
    InstallFail,//安装失败
    VerifyFail,//校验失败
}
