/*
 * A serializable record of a looper's tempo and its drum and metronome sequences, any of which may
 * be null.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence
import java.io.Serializable

data class LooperDrumData(var bpm: Int?, var drumSequence: V5DrumSequence.Type?, var metronomeSequence: V5MetronomeSequence.MBeat?): Serializable
