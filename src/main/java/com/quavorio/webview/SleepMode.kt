/*
 * Only enable is required; soundTimer defaults to 0 and the other fields to null.
 */
package com.quavorio.webview

data class SleepMode(val enable:Boolean , val soundTimer:Int = 0, val soundSource:String?=null, val soundType: Int? = null, val soundId: Int? = null)
