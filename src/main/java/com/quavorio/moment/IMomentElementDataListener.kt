/*
 * Two callbacks, each receiving an element id and a progress value.
 */
package com.quavorio.moment

interface IMomentElementDataListener {
    fun onStopTrackingTouch(elementId: Int, progress: Int)

    fun onChanged(elementId: Int, progress: Int)
}
