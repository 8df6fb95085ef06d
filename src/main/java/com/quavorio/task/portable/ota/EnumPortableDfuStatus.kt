/*
 * Status values for a portable update, declared IDLE through FINISH.
 */
package com.quavorio.task.portable.ota

enum class EnumPortableDfuStatus {
    IDLE,
    INFO,
    PREPARE,
    START,
    DATA,
    APPLY,
    FINISH,
}
