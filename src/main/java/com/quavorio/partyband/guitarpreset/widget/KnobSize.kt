/*
 * Knob sizes from smallest to largest; each maps to a Decoration.
 */
package com.quavorio.partyband.guitarpreset.widget

enum class KnobSize {
    XS,
    S,
    M,
    L,
}
