/*
 * Constants for enabled and disabled; SmartBtnConfigVolume compares its status against ENABLED
 * ignoring case.
 */
package com.quavorio.command.one.bean

object Status {
    const val DISABLED = "disabled"
    const val ENABLED = "enabled"
}
