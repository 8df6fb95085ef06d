/*
 * Wraps a DeviceInfo value as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.DeviceInfo

data class DeviceInfoTs(val deviceInfo: DeviceInfo): ParamTs()
