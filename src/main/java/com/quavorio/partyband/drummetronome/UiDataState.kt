/*
 * Returns the display name of a drum style, taken from the type's name.
 */
package com.quavorio.partyband.drummetronome

import android.content.Context
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence

fun getDrumStyleName(context: Context, type: V5DrumSequence.Type): String {
    return type.name
}
