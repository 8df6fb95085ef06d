/*
 * Pairs a scan result with a parser's accept flag and extracted payload.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult

data class Result(val scanResult : ScanResult?, val ableToParse : Boolean, val payload : ByteArray?)
