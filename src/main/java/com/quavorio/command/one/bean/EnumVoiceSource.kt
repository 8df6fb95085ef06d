/*
 * Voice assistant sources, each paired with its lower-case string key.
 */
package com.quavorio.command.one.bean

enum class EnumVoiceSource(val value: String) {

    ALEXA("alexa"),

    GOOGLE("google")

}
