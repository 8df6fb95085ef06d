/*
 * Receives remote command clicks and exposes a View.OnTouchListener.
 */
package com.quavorio.control.controller

import android.view.View

/**
 * 遥控器点击事件
 */
interface IRemoteControllerClickListener {

    fun onClick(command: EnumRemoteControllerCmd)

    val touchListener: View.OnTouchListener
}
