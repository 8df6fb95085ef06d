/*
 * JNI bridge to a native USB library, loaded the first time the object is used. It exposes
 * interface setup, bulk reads and writes, a callback-driven isochronous stream and a UAC1 format
 * query. Callers treat a 0 return from init, switchAlternateSetting and startFillIsoTransfer as
 * success.
 */
package com.quavorio.libusb

object LibUsb {
    init {
        System.loadLibrary("usb1.0")
    }

    external fun init(fd: Int, interfaceId: Int): Int

    external fun switchAlternateSetting(interfaceId: Int, altSetting: Int): Int

    external fun release(interfaceId: Int)

    external fun bulkTransferWrite(
        fd: Int,
        ep: Int,
        buf: ByteArray,
        length: Int,
        timeout: Int
    ): Int
    external fun bulkTransferRead(
        fd: Int,
        ep: Int,
        buf: ByteArray,
        length: Int,
        timeout: Int
    ): Int

    external fun startFillIsoTransfer(
        ep: Int,
        transferNum: Int,
        packNumber: Int,
        packSize: Int,
        callback: DataCallback
    ): Int

    external fun stopFillIsoTransfer()

    /**
     * Passed to startFillIsoTransfer, which is the only call here that takes it.
     */
    interface DataCallback {
        fun onDataReceived(data: ByteArray)
    }

    external fun getUAC1AudioFormatInfo(interfaceId: Int): UACAudioFormatInfo

}
