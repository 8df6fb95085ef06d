/*
 * One drum-type row: its type and whether it is shown checked.
 */
package com.quavorio.partyband.drummetronome

import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence

data class DrumTimeSignatureItemState(val type: V5DrumSequence.Type, val checked: Boolean)
