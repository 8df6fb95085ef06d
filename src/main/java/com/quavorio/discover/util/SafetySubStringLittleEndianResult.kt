/*
 * Returns the given string itself, unchanged, as its CharSequence result.
 */
package com.quavorio.discover.util

object SafetySubStringLittleEndianResult : (String) -> CharSequence {
    override fun invoke(x: String): CharSequence {
        return x
    }
}
