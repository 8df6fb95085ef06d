/*
 * Reads a string map of setting names to values and answers on, off or mode questions about it.
 * Each check looks up a ProdSetting key and compares the stored text case-insensitively with a
 * companion constant. A missing key makes every check return false, so "not on" does not imply
 * "off".
 */
package com.quavorio.command.one.bean

class ProdSettingResponse(initialCapability: Int = 16) : HashMap<String, String>(initialCapability) {
    fun isPureVoiceOn(): Boolean {
        return get(ProdSetting.PureVoice.value)?.equals(ON, true) == true
    }

    fun isPureVoiceOff(): Boolean {
        return get(ProdSetting.PureVoice.value)?.equals(OFF, true) == true
    }

    fun isFlexListeningStereo(): Boolean {
        // The int constant is turned into text, so only a stored "2" counts as stereo and "1"
        // counts as mono.
        return get(ProdSetting.FlexListening.value)?.equals(FLEX_LISTENING_STEREO.toString(), true) == true
    }

    fun isFlexListeningMono(): Boolean {
        return get(ProdSetting.FlexListening.value)?.equals(FLEX_LISTENING_MONO.toString(), true) == true
    }

    fun isFlexListeningOff(): Boolean {
        return get(ProdSetting.FlexListening.value)?.equals(OFF, true) == true
    }

    fun isDeepSleepOn(): Boolean {
        return get(ProdSetting.DeepSleep.value)?.equals(ON, true) == true
    }

    fun isDeepSleepOff(): Boolean {
        return get(ProdSetting.DeepSleep.value)?.equals(OFF, true) == true
    }

    companion object {
        const val ON = "1"
        const val OFF = "0"

        const val FLEX_LISTENING_MONO = 1
        const val FLEX_LISTENING_STEREO = 2
    }
}
