/*
 * Status values for a portable file transfer, declared IDLE through FINISH.
 */
package com.quavorio.task.portable.file

enum class EnumPortableTransFileStatus {
    IDLE,
    INFO,
    PREPARE,
    START,
    DATA,
    APPLY,
    FINISH;

    companion object
}
