/*
 * Asks the device for its firmware-check response through the timeout-bounded helper, passing the
 * tag WiFiOOBEViewModel.
 */
package com.quavorio.oobe.wifi

import com.quavorio.discover.bean.OneDevice
import com.quavorio.getFwCheckRspWithTimeout

internal suspend fun checkFwRsp(device: OneDevice) = device.getFwCheckRspWithTimeout("WiFiOOBEViewModel")
