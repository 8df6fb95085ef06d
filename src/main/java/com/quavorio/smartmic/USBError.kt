/*
 * Reasons a USB device could not be found, permitted or opened.
 */
package com.quavorio.smartmic

enum class USBError {
    CanNotFindUsbDevice,
    NoUsbPermission,
    OpenUsbDeviceFail
}
