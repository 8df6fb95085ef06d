package com.quavorio.ota.partylight

/**
 * Display style of one list item; desc gives each style a readable name.
 */
enum class EnumItemViewStyle(val desc:String) {
    // 待升级 或者 升级异常
    IDLE("Idle"),
    // 加入队列
    QUEUE("Queue"),
    // 传输中
    TRANSFER("Transfer"),
    // 安装中
    WAITING("Waiting"),
    // 失败
    FAIL("Fail"),
    // 成功
    COMPLETE("Complete")
}
