/*
 * Lists two breakpoint modes, each with a byte code and a label.
 */
package com.quavorio.command.partybox.bean

enum class EnumBtType(val value: Byte, val desc: String) {
    RESUME_FROM_BREAKPOINT(0x01, "Resume from breakpoint"),
    RESET_BREAKPOINT(0x02, "Reset breakpoint")
}
