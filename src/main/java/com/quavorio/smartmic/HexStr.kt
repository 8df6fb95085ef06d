/*
 * String extension that forwards to HexUtil.hexStr2Bytes.
 */
package com.quavorio.smartmic

import com.raltator.ble.utils.HexUtil

internal fun String.hexStr2Bytes(): ByteArray = HexUtil.hexStr2Bytes(this)
