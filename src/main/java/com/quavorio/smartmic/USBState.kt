/*
 * States a USB connection can be in.
 */
package com.quavorio.smartmic

enum class USBState {
    Idle,
    USBPrepared,
    Stopped
}
