/*
 * Turns tuner protocol values into display text. The two name functions map each enum constant to
 * a string resource. Their when expressions have no else branch, so adding a constant requires a
 * new branch. stringToneText picks the name of one string for a tuning mode.
 */
package com.quavorio.partyband.tuner

import android.content.Context
import com.quavorio.bar.app.R
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerBassMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString

fun getTunerBassModeName(context: Context, mode: V5TunerBassMode.Mode): String {
    return when (mode) {
        V5TunerBassMode.Mode.Guitar33 -> context.getString(R.string.guitar_33)
        V5TunerBassMode.Mode.Guitar6InLine -> context.getString(R.string.guitar_6_in_line)
        V5TunerBassMode.Mode.Bass4String -> context.getString(R.string.bass_4_string)
        V5TunerBassMode.Mode.Ukulele -> context.getString(R.string.ukulele)
    }
}

fun getTunerStringTypeName(context: Context, type: V5TunerString.StringType): String {
    return when (type) {
        V5TunerString.StringType.Guitar -> context.getString(R.string.guitar)
        V5TunerString.StringType.Bass4String -> context.getString(R.string.bass_4_string)
        V5TunerString.StringType.Ukulele -> context.getString(R.string.ukulele)
    }
}

// String modes count from the last entry of stringNames backwards
fun stringToneText(stringsDefined: V5TunerString.TString, stringMode: V5TunerMode.Mode): String? {
    // Exactly four names count as a four-string set. Any other size is treated as six names, where
    // String1 maps to index 5.
    val index = when (stringsDefined.stringNames.size) {
        4 -> {
            when (stringMode) {
                V5TunerMode.Mode.String1 -> 3
                V5TunerMode.Mode.String2 -> 2
                V5TunerMode.Mode.String3 -> 1
                V5TunerMode.Mode.String4 -> 0
                else -> null
            }
        }
        else -> {
            when (stringMode) {
                V5TunerMode.Mode.String1 -> 5
                V5TunerMode.Mode.String2 -> 4
                V5TunerMode.Mode.String3 -> 3
                V5TunerMode.Mode.String4 -> 2
                V5TunerMode.Mode.String5 -> 1
                V5TunerMode.Mode.String6 -> 0
                else -> null
            }
        }
    } ?: return null
    // getOrNull returns null rather than throwing when the list is shorter than the index. For
    // example, a six-string mode on a five-name list yields null for String1, since index 5 does
    // not exist.
    return stringsDefined.stringNames.getOrNull(index)
}
