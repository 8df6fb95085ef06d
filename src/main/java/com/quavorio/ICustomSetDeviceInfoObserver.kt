/*
 * Callback that receives device info content as a hex string.
 */
package com.quavorio

interface ICustomSetDeviceInfoObserver {

    fun onContent(contentHex: String)
}
