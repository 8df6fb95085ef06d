/*
 * Declares reporting callbacks that take Boolean outcomes, plus a Long start timestamp for the
 * authentication result.
 */
package com.quavorio.connect

/**
 * describe：统计类回调接口。
 * 主要包括：连接成功/失败，开始鉴权，鉴权结果
 */
interface IConnectReport {
    fun onConnectResultReport(result: Boolean)

    fun onStartAuthReport()
    fun onAuthResultReport(result: Boolean, authStartTs: Long)
}
