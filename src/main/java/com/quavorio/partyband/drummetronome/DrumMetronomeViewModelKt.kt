/*
 * Global flag: the drum/metronome view model sets it in init and clears it in onCleared.
 */
@file:JvmName("DrumMetronomeViewModelKt")

package com.quavorio.partyband.drummetronome

var isUsingDrumMetron = false
