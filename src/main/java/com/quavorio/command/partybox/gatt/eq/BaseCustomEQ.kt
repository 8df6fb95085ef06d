/*
 * Base type for custom EQ bands that holds a frequency; its toString yields "frequency[value]" and
 * a newline, which subclass text starts with.
 */
package com.quavorio.command.partybox.gatt.eq

abstract class BaseCustomEQ(
    val frequency: Float
){
    override fun toString(): String {
        val tempS = StringBuilder()
        tempS.append("frequency[").append(frequency).append("]\n")
        return tempS.toString()
    }
}
