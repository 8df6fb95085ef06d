/*
 * A slot parameter holds a float value that converts to and from a UI integer. The compressor
 * ratio type is scaled by ten, and every other type maps one to one.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.io.Serializable

data class SlotValue(val id: Byte, var value: Float, val type: SlotValueTypeEnum) : Serializable  {

    /**
     * toInt truncates toward zero, so a ratio of 2.57 gives 25 and another type's 3.9 gives 3.
     */
    fun valueToUiInt() : Int {
        val newVal = when (type) {
            SlotValueTypeEnum.ACID_FX_COMPRESSOR_RATIO -> 10 * value
            else -> value
        }
        return newVal.toInt()
    }


    /**
     * A ratio keeps its fraction, so 2.5 prints as "2.5". Other types are truncated, so 3.7 prints
     * as "3".
     */
    fun valueString() : String {
        return when (type) {
            SlotValueTypeEnum.ACID_FX_COMPRESSOR_RATIO -> value.toString()
            else -> value.toInt().toString()
        }
    }

    companion object {

        /**
         * This is the inverse of valueToUiInt: a ratio UI value of 25 becomes 2.5f.
         */
        fun Int.uiIntValueToFloat(type: SlotValueTypeEnum) : Float {
            val newVal = when (type) {
                SlotValueTypeEnum.ACID_FX_COMPRESSOR_RATIO -> this / 10f
                else -> this.toFloat()
            }
            return newVal
        }
    }

}
