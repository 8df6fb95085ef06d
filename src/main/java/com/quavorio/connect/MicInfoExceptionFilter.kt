package com.quavorio.connect

/**
 * Tests exceptions against either of two command bytes, -62 or -61.
 */
internal val MicInfoExceptionFilter: (exception: Exception) -> Boolean = {
    isTargetCommand(it, (-62).toByte())
            || isTargetCommand(it, (-61).toByte())
}
