/*
 * Exception that keeps the Bluetooth device and the raw bytes being written.
 */
package com.quavorio.command

import com.quavorio.discover.bean.bt.BaseBTDevice

class WriteBytesCharacteristicException(val device: BaseBTDevice<*, *>, val bytes: ByteArray) : Exception("Write Bytes to Characteristic Exception")
