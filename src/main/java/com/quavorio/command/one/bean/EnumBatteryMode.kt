/*
 * Names the two modes, AC and DC, with no values attached to them.
 */
package com.quavorio.command.one.bean

enum class EnumBatteryMode{
    AC,DC
}
