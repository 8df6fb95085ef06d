/*
 * Keeps a shared set of devices and calls triggerCastLED on each of them again and again. start()
 * runs a pass at once and then repeats it 3 seconds after each pass ends. add() triggers the new
 * device immediately instead of waiting for the next pass. stop() empties the list and shuts the
 * executor down.
 */
package com.quavorio.multichannel

import com.quavorio.discover.bean.OneDevice
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object TriggerCastLedUtil {

    /**
     * Copy-on-write, so a pass iterates a snapshot while add or remove change the list from other
     * threads; a device removed during a pass may still be triggered in that pass.
     */
    private val list: MutableList<OneDevice> = CopyOnWriteArrayList()
    private var ses: ScheduledExecutorService? = Executors.newScheduledThreadPool(5)

    /**
     * Creates a fresh executor each time, so start() works again after stop().
     */
    fun start() {
        ses = Executors.newScheduledThreadPool(5)
        ses?.scheduleWithFixedDelay(
            {
                list.forEach {
                    triggerCastLED(it)
                }
            }, 0, 3, TimeUnit.SECONDS
        )
    }

    /**
     * Clears the devices before shutting down, so an interrupted pass has nothing new to pick up.
     */
    fun stop() {
        list.clear()
        ses?.shutdownNow()
        ses = null
    }

    fun add(device: OneDevice) {
        list.add(device)
        triggerCastLED(device)
    }

    fun remove(device: OneDevice) {
        list.remove(device)
    }

    private fun triggerCastLED(device: OneDevice) {
        device.triggerCastLED()
    }
}
