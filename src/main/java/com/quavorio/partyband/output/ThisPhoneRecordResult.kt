/*
 * Holds a PCM file path together with WAV header bytes.
 */
package com.quavorio.partyband.output

data class ThisPhoneRecordResult(val pcmPath: String, val wavHeader: ByteArray)
