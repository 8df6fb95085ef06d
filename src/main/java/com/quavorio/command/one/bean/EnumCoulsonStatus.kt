/*
 * Combines two nullable assistant flags into one of four states by treating them as a two-bit
 * number.
 */
package com.quavorio.command.one.bean

/**
 * ALEXA和GOOGLE开启状态枚举(关闭状态涵盖在这4个状态中老版本使用false/true来表达)
 */
enum class EnumCoulsonStatus(val value: Int) {
    //不开启
    NONE_SETUP(0),

    //仅GOOGLE开启
    ONLY_SETUP_GOOGLE(1),

    //仅ALEXA开启
    ONLY_SETUP_ALEXA(2),

    //全部开启
    ALL_SETUP(3);

    companion object {
        fun fromValue(alexaStatus: Boolean?, googleStatus: Boolean?): EnumCoulsonStatus {
            // Alexa is the high bit and Google the low bit: alexa=true with google=null gives (1
            // shl 1) + 0 = 2, which is ONLY_SETUP_ALEXA.
            val target = (getIntValue(alexaStatus) shl 1) + getIntValue(googleStatus)

            EnumCoulsonStatus.values().forEach { status ->
                if (status.value == target) return status
            }
            return NONE_SETUP
        }

        private fun getIntValue(flag: Boolean?): Int {
            // Null counts as off.
            return if (flag == true) 1 else 0
        }
    }
}
