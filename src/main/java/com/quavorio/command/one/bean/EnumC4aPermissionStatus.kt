/*
 * Pairs OFF with 0 and ON with 1 through the value field.
 */
package com.quavorio.command.one.bean

enum class EnumC4aPermissionStatus(val value:Int){
    OFF(0),
    ON(1)
}
