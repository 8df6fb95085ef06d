/*
 * Each audio sample format carries an integer code and its bit depth.
 */
package com.quavorio.jblrecord

enum class JblAudioFormat(val value: Int, val bitValue: Int) {
    I16(1, 16),
    I24(3, 24),
    I32(4, 32),
}
