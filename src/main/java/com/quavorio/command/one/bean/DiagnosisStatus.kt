/*
 * Holds the two diagnosis status strings, success and fail, as constants.
 */
package com.quavorio.command.one.bean

object DiagnosisStatus  {
    // 成功
    const val SUCCESS = "success"
    // 失败
    const val FAIL = "fail"

}
