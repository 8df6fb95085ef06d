/*
 * Turns remote-control button commands into requests sent to a OneDevice. handleClickEvent maps
 * each EnumRemoteControllerCmd either to a fixed SendAppControllerRequest or to one of five
 * abstract hooks, which subclasses fill with model-specific request strings. PAUSE works
 * differently: onPause counts presses during a one-second window run on the given coroutine scope,
 * then sends one request chosen by that count. Because of this, clickCount and clickDelayJob are
 * state shared across calls.
 */
package com.quavorio.control.controller

import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sealed, so direct subclasses must be declared in this package and module, as BaseController is.
 */
sealed class AbsController(
    protected val device: OneDevice,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Number of PAUSE presses since the current window opened; it is set back to 0 once the
     * window's request is sent.
     */
    private var clickCount = 0
    /**
     * Job for the open pause window; while it is active, further PAUSE presses only raise
     * clickCount.
     */
    private var clickDelayJob: Job? = null

    abstract fun onHDMI()

    abstract fun onAtoms()

    abstract fun onTV()

    abstract fun onBT()

    abstract fun onFavourite()

    /**
     * Commands without a branch here, such as TV_BT, VOLUME and BT_HDMI, fall to the empty else
     * and send nothing.
     */
    fun handleClickEvent(command: EnumRemoteControllerCmd) {
        when (command) {
            EnumRemoteControllerCmd.POWER_ON_OFF -> {
                //电源
                device.sendAppController(SendAppControllerRequest("power"))
            }
            EnumRemoteControllerCmd.MUTE -> {
                //静音
                device.sendAppController(SendAppControllerRequest("mute"))
            }
            EnumRemoteControllerCmd.TV -> {
                onTV()
            }
            EnumRemoteControllerCmd.BT -> {
                onBT()
            }
            EnumRemoteControllerCmd.HDMI -> {
                //hdmi
                onHDMI()
            }
            EnumRemoteControllerCmd.PAUSE -> {
                //播放，暂停
                onPause()
            }
            // Both commands reach the same hook, so each subclass decides the single request they
            // send.
            EnumRemoteControllerCmd.ATMOS, EnumRemoteControllerCmd.DOLBY -> {
                //atmos
                onAtoms()
            }
            EnumRemoteControllerCmd.FAVOURITE -> {
                onFavourite()
            }
            EnumRemoteControllerCmd.BASS -> {
                //重低音
                device.sendAppController(SendAppControllerRequest("bassboost"))
            }
            EnumRemoteControllerCmd.CALIBR -> {
                //校正
                device.sendAppController(SendAppControllerRequest("calibration"))
            }
            EnumRemoteControllerCmd.REAR -> {
                //后声道
                device.sendAppController(SendAppControllerRequest("keyRear"))
            }
            EnumRemoteControllerCmd.VOLUME_UP -> {
                device.sendAppController(SendAppControllerRequest("volumeUp"))
            }
            EnumRemoteControllerCmd.VOLUME_DOWN -> {
                device.sendAppController(SendAppControllerRequest("volumeDown"))
            }
            EnumRemoteControllerCmd.SURROUND -> {
                device.sendAppController(SendAppControllerRequest("surround"))
            }
            else -> {
            }
        }
    }

    private fun onPause() {
        clickCount += 1
        // A press inside a running window is only counted; returning here keeps one pending job
        // per window.
        clickDelayJob?.apply {
            if (isActive) {
                return
            }
        }

        clickDelayJob = coroutineScope.launch(DISPATCHER_FAST_MAIN) {
            delay(DEBOUNCE_PAUSE_BTN_CLICK_MILLS)
            // Example: three presses within 1000 ms give clickCount 3 and send "pre", as does any
            // count above 2.
            when (clickCount) {
                0 -> {
                }
                //播放/暂停
                1 -> {
                    device.sendAppController(SendAppControllerRequest("musicPlayPause"))
                }
                //下一曲
                2 -> {
                    device.sendAppController(SendAppControllerRequest("next"))
                }
                //上一曲
                else -> {
                    device.sendAppController(SendAppControllerRequest("pre"))
                }
            }
            // Reset after sending so the next window starts counting from zero.
            clickCount = 0
        }
    }

    companion object {
        private const val DEBOUNCE_PAUSE_BTN_CLICK_MILLS = 1000L
    }
}
