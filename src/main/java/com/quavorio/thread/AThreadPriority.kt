/*
 * Three priority levels, declared in ascending order from LOW to HIGH.
 */
package com.quavorio.thread

enum class AThreadPriority {
    LOW,
    NORMAL,
    HIGH,
}
