/*
 * Shorthand builders for Result: toDisable rejects with no payload, and toEnable accepts with any
 * given payload.
 */
@file:JvmName("ResultKt")

package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult

fun ScanResult?.toDisable() =
    Result(this, false, null)

fun ScanResult?.toEnable(payload : ByteArray? = null) =
    Result(this, true, payload)
