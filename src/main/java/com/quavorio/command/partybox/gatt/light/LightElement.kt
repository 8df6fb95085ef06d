/*
 * Resolves an element code to All, Subwoofer or Satellite, where null, 0 or unknown codes give
 * All.
 */
package com.quavorio.command.partybox.gatt.light

enum class LightElement(val value :Int?){
    All(1),
    Subwoofer(2),
    Satellite(3),
    ;

    companion object {
        fun getLightElementBy(value :Int? = 0) = values().firstOrNull { it.value == value} ?: All
    }
}
