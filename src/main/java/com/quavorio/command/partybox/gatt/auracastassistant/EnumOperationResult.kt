package com.quavorio.command.partybox.gatt.auracastassistant

/***
 * 蓝牙连接策略：00：正常连接，01：密码错误连接，02：触发超时 03：未知错误
 */
enum class EnumOperationResult{
    /**
     * Declared in the same order as codes 00 to 03 in the header.
     */
    Success,
    WrongAccessCode,//密码错误连接
    Timeout,//连接超时
    UnknownError,//未知错误
}
