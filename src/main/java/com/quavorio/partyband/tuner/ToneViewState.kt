/*
 * Three display states that ToneView maps to a background drawable and a text color.
 */
package com.quavorio.partyband.tuner

enum class ToneViewState {
    Normal,
    Active,
    Highlight
}
