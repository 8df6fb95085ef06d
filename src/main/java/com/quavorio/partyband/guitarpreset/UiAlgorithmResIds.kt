/*
 * Holds image, knob-image and name ids; subtitle stays null unless given.
 */
package com.quavorio.partyband.guitarpreset

data class UiAlgorithmResIds(
    val img: Int,
    val imgWithKnob: Int,
    val name: Int,
    val subtitle: Int? = null
)
