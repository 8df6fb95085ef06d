package com.quavorio.connect

/**
 * 默认 matcher：只认命令 id = 19 的 gatt 异常
 */
internal val SyncUnGroupMatcher: (Exception) -> Boolean = { e ->
    e.isTargetCommand(19.toByte())
}
