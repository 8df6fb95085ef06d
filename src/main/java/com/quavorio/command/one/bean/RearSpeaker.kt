/*
 * Strings that Rear matches exactly; battery is shown only when undocked and online.
 */
package com.quavorio.command.one.bean

fun Rear.displayBattery() = !docked && isOnline
const val channelLeft = "left"
const val channelRight = "right"

const val statusOnline = "online"
const val statusOffline = "offline"
