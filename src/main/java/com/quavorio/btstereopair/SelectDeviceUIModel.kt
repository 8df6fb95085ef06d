package com.quavorio.btstereopair

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.multichannel.DataType

class SelectDeviceUIModel {

  var dataType: DataType? = null

  // TODO: assign a type to device
  var device: BaseDevice<*,*,*,*,*,*>? = null

  var selected: Boolean = false

  var textResId: Int? = null
  var text: String? = null
  var deviceName: String? = null
  var imageUrl: String? = null

  var isEntryPoint: Boolean = false

  /**
   * A model with no device equals every other SelectDeviceUIModel, and fields such as selected or
   * deviceName never affect equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SelectDeviceUIModel
    // Models are only told apart when both carry a device
    if (device != null && other.device != null) {
      if (device != other.device) return false
    }

    return true
  }

  // A model with no device equals any other, so every model shares one hash code
  override fun hashCode(): Int = SelectDeviceUIModel::class.java.hashCode()

}
