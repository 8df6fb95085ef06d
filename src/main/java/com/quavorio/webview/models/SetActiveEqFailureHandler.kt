/*
 * Completion callback that unregisters its GATT listener from the device.
 */
package com.quavorio.webview.models

import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.bean.OneDevice

/** setActiveEQ 结束回调：注销设备监听（返回 Unit） */
private class SetActiveEqFailureHandler(
  private val device: OneDevice,
  private val listener: IGattListener
) : (Throwable?) -> Unit {
  /**
   * cause is not read, so the listener is removed on success and on failure alike.
   */
  override fun invoke(cause: Throwable?) {
    device.unregisterDeviceListener(listener)
  }
}
