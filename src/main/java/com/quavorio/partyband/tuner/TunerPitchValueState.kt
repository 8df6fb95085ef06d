/*
 * Holds one snapshot of the shown pitch: its label, whether it differs from 4400, and the value.
 */
package com.quavorio.partyband.tuner

import com.quavorio.v5protocol.bean.devinfofeat.V5TunerTempo

data class TunerPitchValueState(val valueString: String, val isChanged: Boolean, val value: V5TunerTempo)
