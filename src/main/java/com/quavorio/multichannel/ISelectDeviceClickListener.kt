/*
 * Click callback receiving a device's UI model, possibly null.
 */
package com.quavorio.multichannel

interface ISelectDeviceClickListener {
    fun onClick(device: SelectDeviceUIModel?)
}
