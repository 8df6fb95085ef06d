/*
 * Three fixed algorithm kinds: Classic, Amp and Cab.
 */
package com.quavorio.partyband.guitarpreset

enum class UiAlgorithmType { Classic, Amp, Cab }
