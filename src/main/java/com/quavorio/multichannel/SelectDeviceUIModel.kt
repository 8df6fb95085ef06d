package com.quavorio.multichannel

import com.quavorio.discover.bean.OneDevice

class SelectDeviceUIModel {
  var imageUrl: String? = null
  var deviceName: String? = null
  var isEntryPoint: Boolean = false
  var dataType: DataType? = null
  var text: String? = null
  var textResId: Int? = null
  var selected: Boolean = false
  var device: OneDevice? = null

  /**
   * Equal unless both sides carry a device and those devices differ. All other fields are ignored.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SelectDeviceUIModel

    if (device != null && other.device != null && !device!!.equals(other.device)) return false

    return true
  }

  // A model with no device equals any other, so every model shares one hash code
  override fun hashCode(): Int = SelectDeviceUIModel::class.java.hashCode()

}
