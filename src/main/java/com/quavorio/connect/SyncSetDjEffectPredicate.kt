/*
 * True only when isTargetCommand matches the exception to code 0x55 and isDjEffectTone or
 * isDjEffectVoice is true.
 */
package com.quavorio.connect

class SyncSetDjEffectPredicate(private val isDjEffectTone: Boolean, private val isDjEffectVoice: Boolean) :
    (java.lang.Exception) -> Boolean {
    override fun invoke(e: java.lang.Exception): Boolean {
        return e.isTargetCommand(0x55.toByte()) && isDjEffectTone ||
                e.isTargetCommand(0x55.toByte()) && isDjEffectVoice
    }
}
