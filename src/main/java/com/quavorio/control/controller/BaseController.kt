/*
 * Supplies the TV, Bluetooth and favourite requests shared by the generation controllers, leaving
 * HDMI and Atmos to each subclass.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

abstract class BaseController(
    device: OneDevice,
    coroutineScope: CoroutineScope
) : AbsController(device, coroutineScope) {

    override fun onTV() {
        //TV源
        device.sendAppController(SendAppControllerRequest("source-tv"))
    }

    override fun onBT() {
        device.sendAppController(SendAppControllerRequest("bluetooth"))
    }

    /**
     * FAVOURITE presses send this fixed string for every controller built on this class, unless a
     * subclass overrides it.
     */
    override fun onFavourite() {
        device.sendAppController(SendAppControllerRequest("smart_triger"))
    }
}
