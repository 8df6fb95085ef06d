package com.quavorio.ota.v5

/**
 * Order follows the V5OtaState stages; reordering entries changes their ordinal values.
 */
enum class V5OtaError {
    BleConnctFail,          // bleConnect异常
    PrepareOtaPathFail,
    CanNotFindUsbDevice,    // 没找到 USB 设备
    NoUsbPermission,        // no usb permission
    OpenUsbDeviceFail,      // open USB Device fail
    ConfirmNetworkFail,
    DownloadFail,
    TransferFail,
    InstallFail,
    VerifyFail
}
