/*
 * Debug switch whose value holds the wire strings "enabled" or "disabled".
 */
package com.quavorio.command.one.bean

enum class DebugMode(val value: String) {
    ENABLE("enabled"),
    DISABLE("disabled"),
}
