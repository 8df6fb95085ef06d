/*
 * DefaultItemAnimator whose durations, in milliseconds, are set in the constructor: 120 for add
 * and remove and 250 for move and change by default.
 */
package com.quavorio.product.list

import androidx.recyclerview.widget.DefaultItemAnimator

class CustomItemAnimator(
    supportAnimations: Boolean = true,
    addDuration: Long = 120,
    removeDuration: Long = 120,
    moveDuration: Long = 250,
    changeDuration: Long = 250,
): DefaultItemAnimator() {

    init {
        // Passing false turns off change cross-fades, so updated items rebind in place.
        this.supportsChangeAnimations = supportAnimations
        this.addDuration = addDuration
        this.removeDuration = removeDuration
        this.moveDuration = moveDuration
        this.changeDuration = changeDuration
    }
}
